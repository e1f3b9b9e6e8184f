/*
 * Puts the income detail screen's views into fields of the target activity and sends taps on five
 * of them to its one onViewClicked handler. The constructor finds each view by resource id inside
 * the source hierarchy and fails at once if a view is missing or has the wrong type. It keeps the
 * five clickable views so that unbind can later remove their listeners. unbind may run only once,
 * and afterwards the activity's view fields are null.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sausage_Income_Detail_Activity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value means the bindings are already cleared.
   */
  private Sausage_Income_Detail_Activity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the activity's own
   * fields are cleared separately.
   */
  private View leftIvView;
  private View rightTvView;
  private View searchIvView;
  private View startTimeView;
  private View endTimeView;

  public Sausage_Income_Detail_Activity_ViewBinding(Sausage_Income_Detail_Activity target) {
    // The search root is the window's decor view, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public Sausage_Income_Detail_Activity_ViewBinding(final Sausage_Income_Detail_Activity target,
      View source) {
    this.target = target;

    View view;
    // If the id is not found under source, the exception message includes this description string.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // The listener is debounced, so a second tap that arrives before the first is handled is
    // dropped; all five clickable views call target.onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start and end time labels are clickable too; both go to the same onViewClicked, each
    // with its own id.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTimes' and method 'onViewClicked'");
    target.startTimes = Utils.castView(view, R.id.start_time, "field 'startTimes'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTimes' and method 'onViewClicked'");
    target.endTimes = Utils.castView(view, R.id.end_time, "field 'endTimes'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, refresh layout, total price label and income layout are bound without listeners,
    // so unbind only needs to null their fields.
    target.incomeDRv = Utils.findRequiredViewAsType(source, R.id.income_d_rv, "field 'incomeDRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.all_price_tv = Utils.findRequiredViewAsType(source, R.id.all_price_tv, "field 'all_price_tv'", TextView.class);
    target.income_layout = Utils.findRequiredViewAsType(source, R.id.income_layout, "field 'income_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Sausage_Income_Detail_Activity target = this.target;
    // A second call throws rather than doing nothing, so each binding must be paired with exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the view hierarchy be released even while the activity
    // object is still referenced.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.searchEdt = null;
    target.searchIv = null;
    target.startTimes = null;
    target.endTimes = null;
    target.incomeDRv = null;
    target.refreshFind = null;
    target.all_price_tv = null;
    target.income_layout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
