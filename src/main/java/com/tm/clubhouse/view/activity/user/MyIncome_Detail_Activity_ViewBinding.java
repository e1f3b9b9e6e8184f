// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven view fields of MyIncome_Detail_Activity and sends clicks on the back icon and on the
 * month row to the same onViewClicked, which tells them apart by view id.
 */
public class MyIncome_Detail_Activity_ViewBinding implements Unbinder {
  private MyIncome_Detail_Activity target;

  /**
   * This field and the next keep the two clickable views, so unbind can clear their listeners
   * after the target's fields are nulled.
   */
  private View view2131361991;

  private View view2131362243;

  @UiThread
  public MyIncome_Detail_Activity_ViewBinding(MyIncome_Detail_Activity target) {
    // Uses the window's decor view as the root, so the whole activity view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncome_Detail_Activity_ViewBinding(final MyIncome_Detail_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131361991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
    // The month row is bound to incomeDLayout and also given a click listener; a missing id or a
    // wrong view type fails here, naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.income_D_layout, "field 'incomeDLayout' and method 'onViewClicked'");
    target.incomeDLayout = Utils.castView(view, R.id.income_D_layout, "field 'incomeDLayout'", RelativeLayout.class);
    view2131362243 = view;
    // Debounced like the back icon: taps that arrive before clicks are re-enabled on the main
    // thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.incomeDRv = Utils.findRequiredViewAsType(source, R.id.income_D_rv, "field 'incomeDRv'", RecyclerView.class);
    target.incomeDetailLayout = Utils.findRequiredViewAsType(source, R.id.income_detail_layout, "field 'incomeDetailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncome_Detail_Activity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.monthTv = null;
    target.incomeDLayout = null;
    target.incomeDRv = null;
    target.incomeDetailLayout = null;

    // Listeners are detached through the kept references, since the target's fields were already
    // nulled above.
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
    view2131362243.setOnClickListener(null);
    view2131362243 = null;
  }
}
