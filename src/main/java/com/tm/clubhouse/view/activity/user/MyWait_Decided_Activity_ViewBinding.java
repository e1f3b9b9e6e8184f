/*
 * Binds the views of a MyWait_Decided_Activity screen to its fields and sends clicks on six views
 * to its onViewClicked: the back arrow, the image, the chat icon, the refund text, the bottom text
 * and the gift icon. The constructor searches under a root view and checks each view's type as it
 * binds it. It also keeps every clickable view in a private field. unbind may run once only: it
 * nulls the activity's fields, then removes those listeners.
 */
package com.tm.clubhouse.view.activity.user;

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

public class MyWait_Decided_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which reads a null here as a second call and
   * throws.
   */
  private MyWait_Decided_Activity target;

  /**
   * These six fields hold the views that were given click listeners, kept only so unbind can
   * detach them.
   */
  private View view2131231340;

  private View view2131230944;

  private View view2131230851;

  private View view2131231259;

  private View view2131230782;

  private View view2131230946;

  /**
   * Searches the window's decor view, so the layout must be set on the activity before binding.
   */
  public MyWait_Decided_Activity_ViewBinding(MyWait_Decided_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or mistyped view throws out of this constructor midway, with target, the fields
   * bound so far and their listeners already attached.
   */
  public MyWait_Decided_Activity_ViewBinding(final MyWait_Decided_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, with a
    // message that names the field and method. castView then throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131231340 = view;
    // All six listeners share onViewClicked, so the activity must branch on the clicked view's id.
    // Debouncing drops a click that arrives while another from any debounced listener is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.decided_image, "field 'decidedImage' and method 'onViewClicked'");
    // The cast succeeds only if the layout declares RoundImageView or a subclass of it for this
    // id.
    target.decidedImage = Utils.castView(view, R.id.decided_image, "field 'decidedImage'", RoundImageView.class);
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and need no cleanup beyond nulling their
    // fields.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_iv, "field 'chatIv' and method 'onViewClicked'");
    target.chatIv = Utils.castView(view, R.id.chat_iv, "field 'chatIv'", ImageView.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    target.styleTv = Utils.findRequiredViewAsType(source, R.id.style_tv, "field 'styleTv'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.decided_layout = Utils.findRequiredViewAsType(source, R.id.decided_layout, "field 'decided_layout'", RelativeLayout.class);
    target.decided_bottom_layout = Utils.findRequiredViewAsType(source, R.id.decided_bottom_layout, "field 'decided_bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refund_tv, "field 'refund_tv' and method 'onViewClicked'");
    target.refund_tv = Utils.castView(view, R.id.refund_tv, "field 'refund_tv'", TextView.class);
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_tv, "field 'bottom_tv' and method 'onViewClicked'");
    target.bottom_tv = Utils.castView(view, R.id.bottom_tv, "field 'bottom_tv'", TextView.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accomplish_layout = Utils.findRequiredViewAsType(source, R.id.accomplish_layout, "field 'accomplish_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gift_iv, "field 'gift_iv' and method 'onViewClicked'");
    target.gift_iv = Utils.castView(view, R.id.gift_iv, "field 'gift_iv'", ImageView.class);
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gift_num_tv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'gift_num_tv'", TextView.class);
    target.gift_adapter_name_tv = Utils.findRequiredViewAsType(source, R.id.gift_adapter_name_tv, "field 'gift_adapter_name_tv'", TextView.class);
    target.user_posture_rb = Utils.findRequiredViewAsType(source, R.id.user_posture_rb, "field 'user_posture_rb'", RatingBar.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.commit_layout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'commit_layout'", LinearLayout.class);
    // The cast targets the support-library RecyclerView class, so the layout must declare that
    // class or a subclass of it for this id.
    target.label_rv = Utils.findRequiredViewAsType(source, R.id.label_rv, "field 'label_rv'", RecyclerView.class);
    target.reason_tv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reason_tv'", TextView.class);
  }

  /**
   * Clears target before the rest of the method, so a second call always reaches the throw.
   */
  @Override
  public void unbind() {
    MyWait_Decided_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, the activity's view fields are null, so its code must not use them afterwards.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.decidedImage = null;
    target.nameTv = null;
    target.levelTv = null;
    target.chatIv = null;
    target.stateTv = null;
    target.classTv = null;
    target.styleTv = null;
    target.remark = null;
    target.remarkTv = null;
    target.timeTv = null;
    target.decided_layout = null;
    target.decided_bottom_layout = null;
    target.refund_tv = null;
    target.bottom_tv = null;
    target.accomplish_layout = null;
    target.gift_iv = null;
    target.gift_num_tv = null;
    target.gift_adapter_name_tv = null;
    target.user_posture_rb = null;
    target.content_tv = null;
    target.commit_layout = null;
    target.label_rv = null;
    target.reason_tv = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so a view
    // kept alive elsewhere no longer holds the activity.
    view2131231340.setOnClickListener(null);
    view2131231340 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
  }
}
