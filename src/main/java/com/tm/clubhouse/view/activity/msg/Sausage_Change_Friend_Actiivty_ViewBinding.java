/*
 * Connects Sausage_Change_Friend_Actiivty to its layout by looking up each view by id and writing
 * it into the activity's fields, including a ListView and a SmartRefreshLayout. Three views get
 * click listeners: the back icon, the right title text and the commit text. All three call the
 * same onViewClicked with the clicked view, so that method has to tell them apart by id. unbind
 * clears the fields and detaches all three listeners, and it may run only once per binding.
 */
package com.tm.clubhouse.view.activity.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sausage_Change_Friend_Actiivty_ViewBinding implements Unbinder {
  private Sausage_Change_Friend_Actiivty target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131296322;

  private View view2131296324;

  private View view2131296550;

  public Sausage_Change_Friend_Actiivty_ViewBinding(Sausage_Change_Friend_Actiivty target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public Sausage_Change_Friend_Actiivty_ViewBinding(final Sausage_Change_Friend_Actiivty target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes this throw, and the quoted text names the field and the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored.
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
    target.sortlist = Utils.findRequiredViewAsType(source, R.id.sortlist, "field 'sortlist'", ListView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    // The commit text shares the same handler; debouncing drops a rapid second tap, so one press
    // gives one call.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Sausage_Change_Friend_Actiivty target = this.target;
    // A second unbind finds target null and throws here rather than detaching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.invite_no_layout = null;
    target.sortlist = null;
    target.refreshFind = null;
    target.commitTv = null;

    // The listeners are removed after the fields are nulled, because these private fields still
    // reach the views until each one is cleared.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
