/*
 * Connects the views of Sausage_LabelActivity to its fields and click handler through ButterKnife.
 * The constructor finds each required view by id in the source view, which defaults to the
 * window's decor view, and stores it in the activity's field. It sends clicks on the left image
 * and the right text to target.onViewClicked. unbind undoes this: it clears the fields, removes
 * both listeners and drops the views it kept. A second call to unbind throws.
 */
package com.tm.clubhouse.view.activity.msg;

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

public class Sausage_LabelActivity_ViewBinding implements Unbinder {
  private Sausage_LabelActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View leftIvView;

  private View rightTvView;

  @UiThread
  public Sausage_LabelActivity_ViewBinding(Sausage_LabelActivity target) {
    // Uses the decor view as the search root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_LabelActivity_ViewBinding(final Sausage_LabelActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id, which names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.labelRv = Utils.findRequiredViewAsType(source, R.id.label_rv, "field 'labelRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sausage_LabelActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.labelRv = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
