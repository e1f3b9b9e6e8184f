/*
 * Binds SaProfession_Activity's title bar views and its two lists from the layout, and routes taps
 * on the back icon to onViewClicked. Construction throws if any id is missing or refers to a view
 * of the wrong type. unbind sets every bound field to null and detaches the back icon's listener.
 * It may run only once; a second call throws IllegalStateException.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class SaProfession_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, and a null here means this binding is spent.
   */
  private SaProfession_Activity target;

  /**
   * The back icon is the only view given a listener, so it is the only view kept for unbind.
   */
  private View view2131296322;

  @UiThread
  public SaProfession_Activity_ViewBinding(SaProfession_Activity target) {
    // Searching the window's decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaProfession_Activity_ViewBinding(final SaProfession_Activity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // Debouncing swallows quick repeat taps, so back is handled once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    // The right title text view is bound without a click listener, so onViewClicked never receives
    // taps from it.
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.professionLeftRv = Utils.findRequiredViewAsType(source, R.id.profession_left_rv, "field 'professionLeftRv'", RecyclerView.class);
    target.professionRightRv = Utils.findRequiredViewAsType(source, R.id.profession_right_rv, "field 'professionRightRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaProfession_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.professionLeftRv = null;
    target.professionRightRv = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
