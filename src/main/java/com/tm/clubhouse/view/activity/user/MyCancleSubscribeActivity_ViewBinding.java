/*
 * Connects a MyCancleSubscribeActivity to its layout. The constructor finds eight views under a
 * root view and stores them in the activity's fields. Only the back arrow gets a debounced click
 * listener, which calls onViewClicked(View). unbind() nulls the fields, removes that one listener
 * and drops the activity reference, and it throws on a second call.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class MyCancleSubscribeActivity_ViewBinding implements Unbinder {
  private MyCancleSubscribeActivity target;

  /**
   * The one clickable view, kept so unbind() can clear its listener.
   */
  private View view2131296322;

  @UiThread
  public MyCancleSubscribeActivity_ViewBinding(MyCancleSubscribeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCancleSubscribeActivity_ViewBinding(final MyCancleSubscribeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // Debounced: repeat taps arriving before the main thread re-enables the listener are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view and the rest below, confirmTv included, are bound without listeners, so taps on
    // them reach nothing through this class.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.cancleRv = Utils.findRequiredViewAsType(source, R.id.cancle_rv, "field 'cancleRv'", RecyclerView.class);
    target.cancleEdt = Utils.findRequiredViewAsType(source, R.id.cancle_edt, "field 'cancleEdt'", EditText.class);
    target.edtNumTv = Utils.findRequiredViewAsType(source, R.id.edt_num_tv, "field 'edtNumTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCancleSubscribeActivity target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.cancleRv = null;
    target.cancleEdt = null;
    target.edtNumTv = null;
    target.confirmTv = null;

    // Removing the listener stops back-arrow clicks that arrive after unbind from reaching the
    // activity.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
