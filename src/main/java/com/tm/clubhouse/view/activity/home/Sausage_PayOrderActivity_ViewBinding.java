// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the pay screen's views, stores them in Sausage_PayOrderActivity fields and routes
 * clicks on the back icon and the pay text to its onViewClicked; unbind reverses all of it.
 */
public class Sausage_PayOrderActivity_ViewBinding implements Unbinder {
  private Sausage_PayOrderActivity target;

  /**
   * Keeps the back icon view so unbind can remove its listener after the target fields are
   * cleared.
   */
  private View view2131361991;

  /**
   * Keeps the pay text view for the same reason.
   */
  private View view2131362808;

  @UiThread
  public Sausage_PayOrderActivity_ViewBinding(Sausage_PayOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_PayOrderActivity_ViewBinding(final Sausage_PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // the method for that error.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131361991 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked, which
    // the pay text relies on as much as the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and type-checked against the given class.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.payOrderLayout = Utils.findRequiredViewAsType(source, R.id.pay_order_layout, "field 'payOrderLayout'", LinearLayout.class);
    target.offerImage = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offerImage'", RoundImageView.class);
    target.offerNameTv = Utils.findRequiredViewAsType(source, R.id.offer_name_tv, "field 'offerNameTv'", TextView.class);
    target.skillTv = Utils.findRequiredViewAsType(source, R.id.skill_tv, "field 'skillTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.payRg = Utils.findRequiredViewAsType(source, R.id.pay_rg, "field 'payRg'", RadioGroup.class);
    // pay_tv is both a bound field and a click source, so it goes through findRequiredView and
    // castView like the back icon.
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onViewClicked'");
    target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", TextView.class);
    view2131362808 = view;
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
    Sausage_PayOrderActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.payOrderLayout = null;
    target.offerImage = null;
    target.offerNameTv = null;
    target.skillTv = null;
    target.timeTv = null;
    target.numTv = null;
    target.remarkTv = null;
    target.priceTv = null;
    target.balanceTv = null;
    target.payRg = null;
    target.payTv = null;

    // Detaching the listeners stops the views from keeping references to the target through the
    // anonymous click handlers.
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
    view2131362808.setOnClickListener(null);
    view2131362808 = null;
  }
}
