/*
 * Binds the four TextViews of a Disburse_Detail_AdapterHolder to their views in an inflated row
 * and later detaches them. The constructor looks up each view by id inside the given source view
 * and fails if a view is missing or has the wrong type. unbind can run only once: a second call
 * throws, because the stored target is already null.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Disburse_Detail_Adapter$Disburse_Detail_AdapterHolder_ViewBinding implements Unbinder {
  private Disburse_Detail_Adapter.Disburse_Detail_AdapterHolder target;

  @UiThread
  public Disburse_Detail_Adapter$Disburse_Detail_AdapterHolder_ViewBinding(
      Disburse_Detail_Adapter.Disburse_Detail_AdapterHolder target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceNameTv = Utils.findRequiredViewAsType(source, R.id.price_name_tv, "field 'priceNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Disburse_Detail_Adapter.Disburse_Detail_AdapterHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.timeTv = null;
    target.priceTv = null;
    target.priceNameTv = null;
  }
}
