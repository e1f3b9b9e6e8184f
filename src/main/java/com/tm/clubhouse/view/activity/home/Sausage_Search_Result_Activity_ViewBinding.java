/*
 * Binds an activity's title bar, result list, refresh layout and empty-state layout to fields on
 * that activity, and removes those bindings later. The constructor looks up each view by id under
 * a source view, casts it to the field's type, and stores it on the target. It also routes clicks
 * on the left title icon to the target's onViewClicked. The fields are only filled once a
 * constructor returns, and unbind() clears them and may run just once per binding.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sausage_Search_Result_Activity_ViewBinding implements Unbinder {
  private Sausage_Search_Result_Activity target;

  private View viewActivityTitleIncludeLeftIv;

  /**
   * Searches under the window's decor view, so the activity's layout must already be set or the
   * required lookups fail.
   */
  @UiThread
  public Sausage_Search_Result_Activity_ViewBinding(Sausage_Search_Result_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_Search_Result_Activity_ViewBinding(final Sausage_Search_Result_Activity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    // Kept so unbind() can detach the click listener later, since the target field is cleared
    // first.
    viewActivityTitleIncludeLeftIv = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one finishes
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'searchResultRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sausage_Search_Result_Activity target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.searchResultRv = null;
    target.refreshFind = null;
    target.invite_no_layout = null;

    // Removing the listener drops the anonymous class's hold on the former target.
    viewActivityTitleIncludeLeftIv.setOnClickListener(null);
    viewActivityTitleIncludeLeftIv = null;
  }
}
