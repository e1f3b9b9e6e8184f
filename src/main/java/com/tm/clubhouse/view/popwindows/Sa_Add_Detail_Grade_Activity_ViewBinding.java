/*
 * Binds the grade screen's views by id into the activity's fields and routes taps on the left
 * title icon to onViewClicked. The one-argument constructor searches the activity's decor view;
 * the two-argument one takes any root view. unbind clears those fields and the click listener. It
 * may run only once, since a second call finds target null and throws.
 */
package com.tm.clubhouse.view.popwindows;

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

public class Sa_Add_Detail_Grade_Activity_ViewBinding implements Unbinder {
  private Sa_Add_Detail_Grade_Activity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f090042;

  @UiThread
  public Sa_Add_Detail_Grade_Activity_ViewBinding(Sa_Add_Detail_Grade_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sa_Add_Detail_Grade_Activity_ViewBinding(final Sa_Add_Detail_Grade_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is not in the layout, so every
    // bound id must exist there.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view7f090042 = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.gradeRv = Utils.findRequiredViewAsType(source, R.id.grade_rv, "field 'gradeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sa_Add_Detail_Grade_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.gradeRv = null;

    view7f090042.setOnClickListener(null);
    view7f090042 = null;
  }
}
