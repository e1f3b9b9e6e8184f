/*
 * Puts the ranking screen's six views into the activity's fields and sends taps on the title back
 * arrow to onViewClicked. The constructor finds each id inside the source view and throws if a
 * view is missing or has the wrong type. unbind clears those fields and the arrow's listener, and
 * it may run only once.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sausage_LuckList_Activity_ViewBinding implements Unbinder {
  private Sausage_LuckList_Activity target;

  /**
   * Only the back arrow has a click listener, so it is the one view kept for unbind.
   */
  private View leftIvView;

  public Sausage_LuckList_Activity_ViewBinding(Sausage_LuckList_Activity target) {
    // The decor view is used as the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public Sausage_LuckList_Activity_ViewBinding(final Sausage_LuckList_Activity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // The listener is debounced, so a repeat tap that arrives before the first is handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.familyMsgRv = Utils.findRequiredViewAsType(source, R.id.family_msg_rv, "field 'familyMsgRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Sausage_LuckList_Activity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.familyMsgRv = null;
    target.refreshFind = null;

    // Removing the listener means the view no longer holds the anonymous listener that captures
    // target.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
  }
}
