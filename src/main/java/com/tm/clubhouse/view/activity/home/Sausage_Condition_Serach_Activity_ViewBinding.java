/*
 * Binds the search-condition screen's views to fields of the activity through ButterKnife. The
 * two-argument constructor looks up each view by id under a source view and stores it on the
 * target. It routes clicks from eight of these views to the target's single onViewClicked handler.
 * Views that get a listener are also kept in private fields so that unbind can detach them.
 * Construction must run on the UI thread after the layout exists, and unbind may run once, after
 * which the target's view fields are null.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.rangseekbar.RangeSeekBar;

/**
 * One binding serves one activity, and target stays non-null from construction until unbind.
 */
public class Sausage_Condition_Serach_Activity_ViewBinding implements Unbinder {
  private Sausage_Condition_Serach_Activity target;

  /**
   * This and the other View fields below hold the views that have click listeners; unbind uses
   * them only to remove those listeners.
   */
  private View view7f090042;

  private View view7f09053d;

  private View view7f0902c6;

  private View view7f090691;

  private View view7f090064;

  private View view7f090051;

  private View view7f090050;

  private View view7f09010a;

  @UiThread
  public Sausage_Condition_Serach_Activity_ViewBinding(Sausage_Condition_Serach_Activity target) {
    // The window's decor view is the lookup root, so the content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_Condition_Serach_Activity_ViewBinding(final Sausage_Condition_Serach_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent
    // under source; castView throws in the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view7f090042 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once. Every handler here calls the same
    // method, which has to branch on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name_Tv, "field 'classNameTv'", TextView.class);
    // The range seek bar is bound only as a field, and no listener is attached to it here.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    view7f09053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.man_tv, "field 'man_tv' and method 'onViewClicked'");
    target.man_tv = Utils.castView(view, R.id.man_tv, "field 'man_tv'", TextView.class);
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.woman_tv, "field 'woman_tv' and method 'onViewClicked'");
    target.woman_tv = Utils.castView(view, R.id.woman_tv, "field 'woman_tv'", TextView.class);
    view7f090691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_sex_tv, "field 'all_sex_tv' and method 'onViewClicked'");
    target.all_sex_tv = Utils.castView(view, R.id.all_sex_tv, "field 'all_sex_tv'", TextView.class);
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three age views are plain field bindings with no listener, so unbind only nulls them.
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.min_age_tv = Utils.findRequiredViewAsType(source, R.id.min_age_tv, "field 'min_age_tv'", TextView.class);
    target.max_age_tv = Utils.findRequiredViewAsType(source, R.id.max_age_tv, "field 'max_age_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_no_tv, "field 'address_no_tv' and method 'onViewClicked'");
    target.address_no_tv = Utils.castView(view, R.id.address_no_tv, "field 'address_no_tv'", TextView.class);
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_city_tv, "field 'address_city_tv' and method 'onViewClicked'");
    target.address_city_tv = Utils.castView(view, R.id.address_city_tv, "field 'address_city_tv'", TextView.class);
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The class layout is looked up only for its click. No target field receives it, but a missing
    // id still throws.
    view = Utils.findRequiredView(source, R.id.class_layout, "method 'onViewClicked'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local first so that a second call sees null and throws instead of
    // clearing twice.
    Sausage_Condition_Serach_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that touches these fields gets a NullPointerException instead of a
    // released view.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.classNameTv = null;
    target.searchBar = null;
    target.searchTv = null;
    target.man_tv = null;
    target.woman_tv = null;
    target.all_sex_tv = null;
    target.age_tv = null;
    target.min_age_tv = null;
    target.max_age_tv = null;
    target.address_no_tv = null;
    target.address_city_tv = null;

    // Each anonymous listener captures target, so leaving it set would keep the activity reachable
    // through its views.
    view7f090042.setOnClickListener(null);
    view7f090042 = null;
    view7f09053d.setOnClickListener(null);
    view7f09053d = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
    view7f090691.setOnClickListener(null);
    view7f090691 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
  }
}
