/*
 * Connects Sausage_Offer_Style_Activity's view fields to the views in its layout and routes clicks
 * on the title bar's left icon to onViewClicked. The constructor looks up each required view by id
 * and assigns it to the activity. unbind reverses this by clearing those fields and the click
 * listener, and it can succeed only once per binding.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Sausage_Offer_Style_Activity_ViewBinding implements Unbinder {
  private Sausage_Offer_Style_Activity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View leftIvView;

  public Sausage_Offer_Style_Activity_ViewBinding(Sausage_Offer_Style_Activity target) {
    // Uses the activity window's decor view as the root, so views are searched across all the
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public Sausage_Offer_Style_Activity_ViewBinding(final Sausage_Offer_Style_Activity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.offerRv = Utils.findRequiredViewAsType(source, R.id.offer_rv, "field 'offerRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Sausage_Offer_Style_Activity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.offerRv = null;

    // Removing the listener drops its captured reference to the activity.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
  }
}
