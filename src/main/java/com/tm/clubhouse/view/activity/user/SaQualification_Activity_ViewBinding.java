/*
 * Binds SaQualification_Activity's title bar, list, refresh layout and setting_layout from the
 * layout. Taps on the back icon and on the right title text both go to the same onViewClicked,
 * which tells them apart by id. Construction throws if any id is missing or refers to a view of
 * the wrong type. unbind sets all bound fields to null and detaches both listeners; a second call
 * throws IllegalStateException.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class SaQualification_Activity_ViewBinding implements Unbinder {
  private SaQualification_Activity target;

  /**
   * Back icon, kept so unbind can clear its listener.
   */
  private View view2131296322;

  /**
   * Right title text, kept for the same reason.
   */
  private View view2131296324;

  @UiThread
  public SaQualification_Activity_ViewBinding(SaQualification_Activity target) {
    // Uses the decor view as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaQualification_Activity_ViewBinding(final SaQualification_Activity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View so the same reference is cast into the field and given a listener.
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
    // The right title text gets its own debouncing listener. Both listeners pass on the tapped
    // view so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.qualificationRv = Utils.findRequiredViewAsType(source, R.id.qualification_rv, "field 'qualificationRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    // The activity later shows or hides this layout depending on whether the skill list is empty.
    target.setting_layout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'setting_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaQualification_Activity target = this.target;
    // Rejects a second call because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.qualificationRv = null;
    target.refreshFind = null;
    target.setting_layout = null;

    // Both listeners are cleared so neither view keeps a reference to the activity through its
    // anonymous listener.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
