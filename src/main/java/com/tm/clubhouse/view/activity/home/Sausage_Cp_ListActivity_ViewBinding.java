/*
 * Binds the CP list screen's title bar, RecyclerView, SmartRefreshLayout and a LinearLayout to the
 * activity's fields. Clicks on the left title icon and the right title text go to onViewClicked.
 * The constructor must run on the UI thread with the layout in place. unbind undoes this once by
 * nulling the fields and detaching both listeners.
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

public class Sausage_Cp_ListActivity_ViewBinding implements Unbinder {
  private Sausage_Cp_ListActivity target;

  private View view7f090042;

  private View view7f090044;

  @UiThread
  public Sausage_Cp_ListActivity_ViewBinding(Sausage_Cp_ListActivity target) {
    // This relies on the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_Cp_ListActivity_ViewBinding(final Sausage_Cp_ListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view7f090042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    // The right title text is clickable here, so it is found with findRequiredView and castView
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    view7f090044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    // These three views have no listeners and need only nulling in unbind.
    target.cRv = Utils.findRequiredViewAsType(source, R.id.c_rv, "field 'cRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.cp_layout = Utils.findRequiredViewAsType(source, R.id.cp_layout, "field 'cp_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sausage_Cp_ListActivity target = this.target;
    // A second unbind throws here, before it can reach the listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.cRv = null;
    target.refreshFind = null;
    target.cp_layout = null;

    // Clearing the listeners drops the references they hold to target.
    view7f090042.setOnClickListener(null);
    view7f090042 = null;
    view7f090044.setOnClickListener(null);
    view7f090044 = null;
  }
}
