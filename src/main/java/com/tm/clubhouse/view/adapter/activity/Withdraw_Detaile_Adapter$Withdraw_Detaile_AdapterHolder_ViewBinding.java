/*
 * Connects the four text fields of a withdrawal-detail row holder to the TextViews with ids
 * content_tv, time_tv, price_name_tv and wiht_tv, and nulls them on unbind.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Withdraw_Detaile_Adapter$Withdraw_Detaile_AdapterHolder_ViewBinding implements Unbinder {
  private Withdraw_Detaile_Adapter.Withdraw_Detaile_AdapterHolder target;

  @UiThread
  public Withdraw_Detaile_Adapter$Withdraw_Detaile_AdapterHolder_ViewBinding(
      Withdraw_Detaile_Adapter.Withdraw_Detaile_AdapterHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not a TextView;
    // the quoted field name appears in that error.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.priceNameTv = Utils.findRequiredViewAsType(source, R.id.price_name_tv, "field 'priceNameTv'", TextView.class);
    target.wiht_tv = Utils.findRequiredViewAsType(source, R.id.wiht_tv, "field 'wiht_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Withdraw_Detaile_Adapter.Withdraw_Detaile_AdapterHolder target = this.target;
    // target is nulled on the first unbind, so any second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.timeTv = null;
    target.priceNameTv = null;
    target.wiht_tv = null;
  }
}
