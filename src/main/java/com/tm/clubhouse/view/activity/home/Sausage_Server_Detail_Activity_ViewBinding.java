// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills twenty-five fields of Sausage_Server_Detail_Activity from its layout and wires seven click
 * sources, all to the same onViewClicked. Because of that, the activity must tell the clicks apart
 * by view id.
 */
public class Sausage_Server_Detail_Activity_ViewBinding implements Unbinder {
  private Sausage_Server_Detail_Activity target;

  /**
   * Each of the seven view fields holds one click source, so unbind can detach its listener later.
   */
  private View view2131362044;

  private View view2131362291;

  private View view2131362297;

  private View view2131362300;

  private View view2131362254;

  private View view2131362307;

  private View view2131362309;

  @UiThread
  public Sausage_Server_Detail_Activity_ViewBinding(Sausage_Server_Detail_Activity target) {
    // The decor view is the lookup root, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_Server_Detail_Activity_ViewBinding(final Sausage_Server_Detail_Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if back_iv is missing; the message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onViewClicked'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    view2131362044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image is cast to RoundImageView, so the layout must use that widget for this id.
    view = Utils.findRequiredView(source, R.id.server_iv_image, "field 'serverIvImage' and method 'onViewClicked'");
    target.serverIvImage = Utils.castView(view, R.id.server_iv_image, "field 'serverIvImage'", RoundImageView.class);
    view2131362291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display fields are only looked up and type-checked; they get no listener.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", ImageView.class);
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.vipVIv = Utils.findRequiredViewAsType(source, R.id.vip_v_iv, "field 'vipVIv'", ImageView.class);
    target.vipNumTv = Utils.findRequiredViewAsType(source, R.id.vip_num_tv, "field 'vipNumTv'", TextView.class);
    target.attentionTv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attentionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.server_title_iv, "field 'serverTitleIv' and method 'onViewClicked'");
    target.serverTitleIv = Utils.castView(view, R.id.server_title_iv, "field 'serverTitleIv'", ImageView.class);
    view2131362297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.style_rv = Utils.findRequiredViewAsType(source, R.id.style_rv, "field 'style_rv'", RecyclerView.class);
    target.class_tv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'class_tv'", TextView.class);
    target.skill_name_tv = Utils.findRequiredViewAsType(source, R.id.skill_name_tv, "field 'skill_name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_iv, "field 'voice_iv' and method 'onViewClicked'");
    // voice_iv is bound as a TextView, so the activity field must be declared as TextView or one
    // of its supertypes.
    target.voice_iv = Utils.castView(view, R.id.voice_iv, "field 'voice_iv'", TextView.class);
    view2131362300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introduce_tv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduce_tv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // The rating widget must be a RatingBar in the layout, or the typed lookup throws.
    target.serverRb = Utils.findRequiredViewAsType(source, R.id.serverRb, "field 'serverRb'", RatingBar.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.server_im_rv = Utils.findRequiredViewAsType(source, R.id.server_im_rv, "field 'server_im_rv'", RecyclerView.class);
    // offer_tv is both a stored field and a click source.
    view = Utils.findRequiredView(source, R.id.offer_tv, "field 'offer_tv' and method 'onViewClicked'");
    target.offer_tv = Utils.castView(view, R.id.offer_tv, "field 'offer_tv'", TextView.class);
    view2131362254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole attention layout is clickable, not just the icon and text inside it.
    view = Utils.findRequiredView(source, R.id.attention_layout, "field 'attentionLayout' and method 'onViewClicked'");
    target.attentionLayout = Utils.castView(view, R.id.attention_layout, "field 'attentionLayout'", LinearLayout.class);
    view2131362307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentVRv = Utils.findRequiredViewAsType(source, R.id.comment_v_rv, "field 'commentVRv'", RecyclerView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    // connection_tv has a click handler but no activity field, so view2131362309 is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.connection_tv, "method 'onViewClicked'");
    view2131362309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Sausage_Server_Detail_Activity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound activity field is nulled so the activity no longer holds the views after
    // unbinding.
    target.back_iv = null;
    target.serverIvImage = null;
    target.nameTv = null;
    target.onlineTv = null;
    target.attentionIv = null;
    target.age_tv = null;
    target.vipVIv = null;
    target.vipNumTv = null;
    target.attentionTv = null;
    target.serverTitleIv = null;
    target.style_rv = null;
    target.class_tv = null;
    target.skill_name_tv = null;
    target.voice_iv = null;
    target.introduce_tv = null;
    target.bottomLayout = null;
    target.serverRb = null;
    target.numTv = null;
    target.commentNumTv = null;
    target.commentRv = null;
    target.server_im_rv = null;
    target.offer_tv = null;
    target.attentionLayout = null;
    target.commentVRv = null;
    target.video_layout = null;

    // All seven listeners are detached, including connection_tv's, which is reachable only through
    // this binding.
    view2131362044.setOnClickListener(null);
    view2131362044 = null;
    view2131362291.setOnClickListener(null);
    view2131362291 = null;
    view2131362297.setOnClickListener(null);
    view2131362297 = null;
    view2131362300.setOnClickListener(null);
    view2131362300 = null;
    view2131362254.setOnClickListener(null);
    view2131362254 = null;
    view2131362307.setOnClickListener(null);
    view2131362307 = null;
    view2131362309.setOnClickListener(null);
    view2131362309 = null;
  }
}
