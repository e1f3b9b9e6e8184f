/*
 * Connects Sau_Sys_Help_Activity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields and sends back-icon clicks to onViewClicked, and unbind undoes all
 * of this. Binding from the activity alone uses its window's decor view as the root, so the layout
 * must already be set.
 */
package com.tm.clubhouse.view.activity.msg;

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

public class Sau_Sys_Help_Activity_ViewBinding implements Unbinder {
  private Sau_Sys_Help_Activity target;

  /**
   * Kept only so unbind can detach the click listener from the back icon.
   */
  private View view2131296322;

  public Sau_Sys_Help_Activity_ViewBinding(Sau_Sys_Help_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Sau_Sys_Help_Activity_ViewBinding(final Sau_Sys_Help_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the quoted text names the field and the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // The debouncing listener drops clicks that follow too closely after one it has handled, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.orderMsgRv = Utils.findRequiredViewAsType(source, R.id.order_msg_rv, "field 'orderMsgRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.orderListLayout = Utils.findRequiredViewAsType(source, R.id.order_list_layout, "field 'orderListLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Sau_Sys_Help_Activity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.orderMsgRv = null;
    target.refreshFind = null;
    target.orderListLayout = null;

    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
