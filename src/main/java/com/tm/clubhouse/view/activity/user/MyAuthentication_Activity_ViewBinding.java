/*
 * Connects a MyAuthentication_Activity to its layout. The constructor looks up fifteen views under
 * a root view and stores each one in the activity's fields. Five of them get a debounced click
 * listener that forwards to the activity's single onViewClicked(View), which must branch on the
 * view id: the back arrow, idCardZImage, idCardFImage, zpImage and commitTv. Those five are also
 * kept in this object's own fields so that unbind() can remove their listeners later. unbind() may
 * run once: it nulls the activity's view fields, detaches the listeners and drops the activity
 * reference, and a second call throws.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class MyAuthentication_Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind() sets it to null and later reads that null to
   * tell the bindings are already cleared.
   */
  private MyAuthentication_Activity target;

  /**
   * Kept only so unbind() can clear the back arrow's listener; the other four View fields below do
   * the same for their clickable views.
   */
  private View view2131296322;

  private View view2131296797;

  private View view2131296796;

  private View view2131297947;

  private View view2131296550;

  @UiThread
  public MyAuthentication_Activity_ViewBinding(MyAuthentication_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // inflated and must contain every id bound here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuthentication_Activity_ViewBinding(final MyAuthentication_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in this message,
    // when the id is absent from source. A layout change that drops the view therefore fails here
    // rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and type-checked in one call; they get no listener
    // and no field in this class.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.explainRv = Utils.findRequiredViewAsType(source, R.id.explain_rv, "field 'explainRv'", RecyclerView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.idCardEdt = Utils.findRequiredViewAsType(source, R.id.id_card_edt, "field 'idCardEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_card_z_image, "field 'idCardZImage' and method 'onViewClicked'");
    target.idCardZImage = Utils.castView(view, R.id.id_card_z_image, "field 'idCardZImage'", RoundImageView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_f_image, "field 'idCardFImage' and method 'onViewClicked'");
    target.idCardFImage = Utils.castView(view, R.id.id_card_f_image, "field 'idCardFImage'", RoundImageView.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zp_image, "field 'zpImage' and method 'onViewClicked'");
    target.zpImage = Utils.castView(view, R.id.zp_image, "field 'zpImage'", RoundImageView.class);
    view2131297947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each lookup is independent, so their order has no effect. A missing id aborts the
    // constructor after the earlier fields have already been assigned.
    target.aithentication_layout = Utils.findRequiredViewAsType(source, R.id.aithentication_layout, "field 'aithentication_layout'", RelativeLayout.class);
    target.img_idcard_iv = Utils.findRequiredViewAsType(source, R.id.img_idcard_iv, "field 'img_idcard_iv'", ImageView.class);
    target.img_idcard_fm_iv = Utils.findRequiredViewAsType(source, R.id.img_idcard_fm_iv, "field 'img_idcard_fm_iv'", ImageView.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.cd_card_tv = Utils.findRequiredViewAsType(source, R.id.cd_card_tv, "field 'cd_card_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAuthentication_Activity target = this.target;
    // Guards against a second unbind, since target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor so the activity no longer holds its view
    // hierarchy through them.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.explainRv = null;
    target.nameEdt = null;
    target.idCardEdt = null;
    target.idCardZImage = null;
    target.idCardFImage = null;
    target.zpImage = null;
    target.commitTv = null;
    target.aithentication_layout = null;
    target.img_idcard_iv = null;
    target.img_idcard_fm_iv = null;
    target.head_iv = null;
    target.cd_card_tv = null;

    // Each listener captures target, so removing it stops clicks after unbind and ends the views'
    // link back to the activity.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131297947.setOnClickListener(null);
    view2131297947 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
