/*
 * Wires the category screen's views and its back-icon click in the ButterKnife style. The
 * constructor looks up each required view under the source view and stores it in the activity's
 * fields, and routes the left icon's clicks to onViewClicked. unbind clears those fields and
 * detaches the listener, and can succeed only once per binding.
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

public class Sausage_Category_Activity_ViewBinding implements Unbinder {
  private Sausage_Category_Activity target;

  /**
   * Kept only so unbind can detach the click listener from the left icon.
   */
  private View view23fe;

  public Sausage_Category_Activity_ViewBinding(Sausage_Category_Activity target) {
    // With no explicit source, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public Sausage_Category_Activity_ViewBinding(final Sausage_Category_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and this description names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view23fe = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.categRv = Utils.findRequiredViewAsType(source, R.id.categ_rv, "field 'categRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Sausage_Category_Activity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.categRv = null;

    // Removing the listener drops its reference back to the activity.
    view23fe.setOnClickListener(null);
    view23fe = null;
  }
}
