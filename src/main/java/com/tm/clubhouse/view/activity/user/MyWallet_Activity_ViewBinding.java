/*
 * Binds the wallet screen's view fields on MyWallet_Activity to views found under a root view, and
 * sends clicks on seven of them to the activity's single onViewClicked method through debouncing
 * listeners. The one-argument constructor uses the activity window's decor view as that root, so
 * the activity's layout must be set before binding. Each required lookup stops binding with an
 * exception if the id is absent or the view has a different type. unbind reverses the work: it
 * nulls every bound field on the activity, then detaches each stored listener. A second unbind
 * throws.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class MyWallet_Activity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; unbind sets it to null, which also marks
   * the binding as cleared.
   */
  private MyWallet_Activity target;

  /**
   * These seven fields keep the views that got a click listener, so unbind can remove those
   * listeners after the activity's own fields are nulled.
   */
  private View view2131296322;

  private View view2131296815;

  private View view2131296632;

  private View view2131297778;

  private View view2131297934;

  private View view2131297935;

  private View view2131297779;

  @UiThread
  public MyWallet_Activity_ViewBinding(MyWallet_Activity target) {
    // The decor view covers the whole window, so ids are searched across every view in it, title
    // include and content alike.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWallet_Activity_ViewBinding(final MyWallet_Activity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // is not an ImageView.
    target.walletIv = Utils.findRequiredViewAsType(source, R.id.wallet_iv, "field 'walletIv'", ImageView.class);
    // A clickable view is looked up once as a plain View, then cast into the field and also kept
    // for listener removal, so both uses refer to the same instance.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // The debouncing listener drops a click that follows another too quickly; every listener here
    // calls the same onViewClicked, so the activity must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.walletLayout = Utils.findRequiredViewAsType(source, R.id.wallet_layout, "field 'walletLayout'", RelativeLayout.class);
    target.myBalanceTv = Utils.findRequiredViewAsType(source, R.id.my_balance_tv, "field 'myBalanceTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'balanceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.income_layout, "field 'incomeLayout' and method 'onViewClicked'");
    target.incomeLayout = Utils.castView(view, R.id.income_layout, "field 'incomeLayout'", RelativeLayout.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disburse_layout, "field 'disburseLayout' and method 'onViewClicked'");
    target.disburseLayout = Utils.castView(view, R.id.disburse_layout, "field 'disburseLayout'", RelativeLayout.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_up_layout, "field 'topUpLayout' and method 'onViewClicked'");
    target.topUpLayout = Utils.castView(view, R.id.top_up_layout, "field 'topUpLayout'", RelativeLayout.class);
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_layout, "field 'withdrawLayout' and method 'onViewClicked'");
    target.withdrawLayout = Utils.castView(view, R.id.withdraw_layout, "field 'withdrawLayout'", RelativeLayout.class);
    view2131297934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_tv, "field 'withdrawTv' and method 'onViewClicked'");
    target.withdrawTv = Utils.castView(view, R.id.withdraw_tv, "field 'withdrawTv'", TextView.class);
    view2131297935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_up_tv, "field 'topUpTv' and method 'onViewClicked'");
    target.topUpTv = Utils.castView(view, R.id.top_up_tv, "field 'topUpTv'", TextView.class);
    view2131297779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A separate field from walletLayout, bound to its own id; both are nulled in unbind.
    target.walletlayout = Utils.findRequiredViewAsType(source, R.id.walletlayout, "field 'walletlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWallet_Activity target = this.target;
    // Reading target into a local and nulling the field first means a repeated call fails here
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletIv = null;
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.walletLayout = null;
    target.myBalanceTv = null;
    target.balanceTv = null;
    target.balanceLayout = null;
    target.incomeLayout = null;
    target.disburseLayout = null;
    target.topUpLayout = null;
    target.withdrawLayout = null;
    target.withdrawTv = null;
    target.topUpTv = null;
    target.walletlayout = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable after unbind.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
    view2131297934.setOnClickListener(null);
    view2131297934 = null;
    view2131297935.setOnClickListener(null);
    view2131297935 = null;
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
  }
}
