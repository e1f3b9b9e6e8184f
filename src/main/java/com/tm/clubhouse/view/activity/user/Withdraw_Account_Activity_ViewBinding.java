/*
 * Binds the withdraw-account screen's views to fields of a Withdraw_Account_Activity and routes
 * clicks on four of them to its onViewClicked method, using ButterKnife. The constructor looks up
 * every view by id under a root view, casts it and stores it on the activity. unbind later clears
 * those fields and detaches the click listeners. unbind may run only once per binding.
 */
package com.tm.clubhouse.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Withdraw_Account_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private Withdraw_Account_Activity target;

  /**
   * This and the three fields below hold the clickable views, so unbind can detach their listeners
   * after the activity's fields are gone.
   */
  private View view2131296322;

  private View view2131296352;

  private View view2131297917;

  private View view2131296384;

  /**
   * Searches from the window's decor view, so this form works only after the activity's content
   * view is set.
   */
  public Withdraw_Account_Activity_ViewBinding(Withdraw_Account_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Withdraw_Account_Activity_ViewBinding(final Withdraw_Account_Activity target,
      View source) {
    this.target = target;

    View view;
    // The string only names the field and method for ButterKnife's error when the view is missing,
    // so a layout without this id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // The debouncing listener drops a quick repeat click before calling onViewClicked. All four
    // listeners call the same method, so it must tell the views apart, for example by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are only looked up and cast, in one call.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.toNextIv1 = Utils.findRequiredViewAsType(source, R.id.to_next_iv1, "field 'toNextIv1'", ImageView.class);
    target.alipayTv = Utils.findRequiredViewAsType(source, R.id.alipay_tv, "field 'alipayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onViewClicked'");
    target.alipayLayout = Utils.castView(view, R.id.alipay_layout, "field 'alipayLayout'", RelativeLayout.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toNextIv2 = Utils.findRequiredViewAsType(source, R.id.to_next_iv2, "field 'toNextIv2'", ImageView.class);
    target.weichatTv = Utils.findRequiredViewAsType(source, R.id.weichat_tv, "field 'weichatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weichat_layout, "field 'weichatLayout' and method 'onViewClicked'");
    target.weichatLayout = Utils.castView(view, R.id.weichat_layout, "field 'weichatLayout'", RelativeLayout.class);
    view2131297917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toNextIv3 = Utils.findRequiredViewAsType(source, R.id.to_next_iv3, "field 'toNextIv3'", ImageView.class);
    target.bankTv = Utils.findRequiredViewAsType(source, R.id.bank_tv, "field 'bankTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bank_layout, "field 'bankLayout' and method 'onViewClicked'");
    target.bankLayout = Utils.castView(view, R.id.bank_layout, "field 'bankLayout'", RelativeLayout.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Withdraw_Account_Activity target = this.target;
    // Because target is cleared just after this check, a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.toNextIv1 = null;
    target.alipayTv = null;
    target.alipayLayout = null;
    target.toNextIv2 = null;
    target.weichatTv = null;
    target.weichatLayout = null;
    target.toNextIv3 = null;
    target.bankTv = null;
    target.bankLayout = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131297917.setOnClickListener(null);
    view2131297917 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
