/*
 * Looks up eight views of Sausage_Income_Activity by id and assigns them to its fields. Clicks on
 * the left title icon and the right title text are sent to onViewClicked, which switches on the
 * view id. unbind clears every field and removes both listeners, and it can run only once for each
 * binding object.
 */
package com.tm.clubhouse.view.activity.home;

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

public class Sausage_Income_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null afterwards makes a repeat call
   * throw.
   */
  private Sausage_Income_Activity target;

  /**
   * The back-icon view, kept so unbind can clear its listener.
   */
  private View view2131296322;

  /**
   * The right title text view, kept for the same reason.
   */
  private View view2131296324;

  @UiThread
  public Sausage_Income_Activity_ViewBinding(Sausage_Income_Activity target) {
    // The lookup root is the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_Income_Activity_ViewBinding(final Sausage_Income_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if wallet_iv is missing or is not an ImageView, and the
    // message names the field.
    target.walletIv = Utils.findRequiredViewAsType(source, R.id.wallet_iv, "field 'walletIv'", ImageView.class);
    // Bound as a field and as a click source in one lookup; the message names both uses.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    // The right title text is clickable here and opens the detail screen through onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    view2131296324 = view;
    // Debounced so a fast double tap starts the detail screen once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.walletLayout = Utils.findRequiredViewAsType(source, R.id.wallet_layout, "field 'walletLayout'", RelativeLayout.class);
    target.myBalanceTv = Utils.findRequiredViewAsType(source, R.id.my_balance_tv, "field 'myBalanceTv'", TextView.class);
    target.incomeLayout = Utils.findRequiredViewAsType(source, R.id.income_layout, "field 'incomeLayout'", LinearLayout.class);
    target.incomeRv = Utils.findRequiredViewAsType(source, R.id.income_rv, "field 'incomeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sausage_Income_Activity target = this.target;
    // Prevents a second unbind from touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletIv = null;
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.walletLayout = null;
    target.myBalanceTv = null;
    target.incomeLayout = null;
    target.incomeRv = null;

    // Both listeners are detached, because each one captured the activity as target.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
