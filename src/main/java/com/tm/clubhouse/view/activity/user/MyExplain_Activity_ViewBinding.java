/*
 * Binds an activity's views to its fields and wires two click handlers, following ButterKnife's
 * Unbinder contract. The constructor finds each required view by id in a source view tree, casts
 * it to the field's type and stores it on the target. It gives the back image and the commit text
 * debounced click listeners that both call the target's onViewClicked. The binding keeps the
 * target and those two views so that unbind can later clear the target's fields and remove the
 * listeners, and unbind may run only once.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.MyGridView;

public class MyExplain_Activity_ViewBinding implements Unbinder {
  private MyExplain_Activity target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's own field has
   * been nulled.
   */
  private View activityTitleIncludeLeftIvView;
  private View commitTvView;

  @UiThread
  public MyExplain_Activity_ViewBinding(MyExplain_Activity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExplain_Activity_ViewBinding(final MyExplain_Activity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that is raised if this id is missing from the
    // tree.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    activityTitleIncludeLeftIvView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, which guards the handler against
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'noScrollgridview'", MyGridView.class);
    target.evaluteEdt = Utils.findRequiredViewAsType(source, R.id.evalute_edt, "field 'evaluteEdt'", EditText.class);
    target.edtNumTv = Utils.findRequiredViewAsType(source, R.id.edt_num_tv, "field 'edtNumTv'", TextView.class);
    target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
    // Both listeners pass the clicked view to the same onViewClicked handler, so the handler
    // receives which view was tapped.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExplain_Activity target = this.target;
    // A second call throws here because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.noScrollgridview = null;
    target.evaluteEdt = null;
    target.edtNumTv = null;
    target.edtLayout = null;
    target.commitTv = null;

    // Removing the listeners releases the anonymous listeners' reference to the target, so the
    // activity is not held after unbinding.
    activityTitleIncludeLeftIvView.setOnClickListener(null);
    activityTitleIncludeLeftIvView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
