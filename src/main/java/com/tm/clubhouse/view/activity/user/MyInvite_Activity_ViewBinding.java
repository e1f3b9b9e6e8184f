/*
 * Connects MyInvite_Activity to its views. The constructor looks up each view by ID, stores it in
 * the activity's matching field and hooks the back icon's click to onViewClicked. unbind later
 * clears those fields and the listener. Construction must come after the activity's content view
 * is set, and unbind works only once.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class MyInvite_Activity_ViewBinding implements Unbinder {
  private MyInvite_Activity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been nulled.
   */
  private View activityTitleIncludeLeftIvView;

  @UiThread
  public MyInvite_Activity_ViewBinding(MyInvite_Activity target) {
    // Uses the window's decor view as the search root, so IDs are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvite_Activity_ViewBinding(final MyInvite_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is absent, naming both the field and the method in the message. The view
    // found is cast for the field and also reused for the click listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    activityTitleIncludeLeftIvView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.contactsTabHost = Utils.findRequiredViewAsType(source, R.id.contacts_tabHost, "field 'contactsTabHost'", TabLayout.class);
    target.contactsViewpager = Utils.findRequiredViewAsType(source, R.id.contacts_viewpager, "field 'contactsViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvite_Activity target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.contactsTabHost = null;
    target.contactsViewpager = null;

    activityTitleIncludeLeftIvView.setOnClickListener(null);
    activityTitleIncludeLeftIvView = null;
  }
}
