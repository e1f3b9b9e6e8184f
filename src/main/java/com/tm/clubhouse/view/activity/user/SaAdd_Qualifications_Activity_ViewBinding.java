/*
 * Binds the views of SaAdd_Qualifications_Activity into its fields and routes taps on the back
 * icon to the activity's onViewClicked; unbind reverses all of it. The one-argument constructor
 * searches the window's decor view, so the activity's content must already be set; the
 * two-argument form accepts any root view. Each lookup throws an exception naming the field when
 * the id is missing or the view has the wrong type. unbind may run once only, because a second
 * call finds target already null and throws.
 */
package com.tm.clubhouse.view.activity.user;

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

import com.tm.clubhouse.R;

public class SaAdd_Qualifications_Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null marks the binding
   * as spent.
   */
  private SaAdd_Qualifications_Activity target;

  /**
   * Kept so unbind can detach the back icon's click listener. This is the only view in this class
   * that gets a listener.
   */
  private View view2131296322;

  @UiThread
  public SaAdd_Qualifications_Activity_ViewBinding(SaAdd_Qualifications_Activity target) {
    // Uses the whole window as the search root, so every id below must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaAdd_Qualifications_Activity_ViewBinding(final SaAdd_Qualifications_Activity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // The debouncing listener drops rapid repeat clicks, so a burst of taps reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.hadLayout = Utils.findRequiredViewAsType(source, R.id.had_layout, "field 'hadLayout'", LinearLayout.class);
    target.classifyRv = Utils.findRequiredViewAsType(source, R.id.classify_rv, "field 'classifyRv'", RecyclerView.class);
    target.qualification_rv = Utils.findRequiredViewAsType(source, R.id.qualification_rv, "field 'qualification_rv'", RecyclerView.class);
    target.hadOneTv = Utils.findRequiredViewAsType(source, R.id.had_one_tv, "field 'hadOneTv'", TextView.class);
    target.hadOneLayout = Utils.findRequiredViewAsType(source, R.id.had_one_layout, "field 'hadOneLayout'", LinearLayout.class);
    target.hadTwoTv = Utils.findRequiredViewAsType(source, R.id.had_two_tv, "field 'hadTwoTv'", TextView.class);
    target.hadTwoLayout = Utils.findRequiredViewAsType(source, R.id.had_two_layout, "field 'hadTwoLayout'", LinearLayout.class);
    target.classifytwoRv = Utils.findRequiredViewAsType(source, R.id.classifytwo_rv, "field 'classifytwoRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaAdd_Qualifications_Activity target = this.target;
    // Rejects a second unbind, which would otherwise call setOnClickListener on the view2131296322
    // field after it was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above rejects every later call.
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.hadLayout = null;
    target.classifyRv = null;
    target.qualification_rv = null;
    target.hadOneTv = null;
    target.hadOneLayout = null;
    target.hadTwoTv = null;
    target.hadTwoLayout = null;
    target.classifytwoRv = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view
    // stops holding it.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
