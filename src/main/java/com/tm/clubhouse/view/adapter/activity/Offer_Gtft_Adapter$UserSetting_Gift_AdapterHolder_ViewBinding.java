/*
 * Looks up the gift row's three child views by resource id, casts each to its widget type and
 * stores it in the holder's fields; unbind later clears those fields. The constructor runs once
 * per holder before any field is read, and unbind may run only once after it.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Offer_Gtft_Adapter$UserSetting_Gift_AdapterHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null to mark the binding as cleared.
   */
  private Offer_Gtft_Adapter.UserSetting_Gift_AdapterHolder target;

  public Offer_Gtft_Adapter$UserSetting_Gift_AdapterHolder_ViewBinding(
      Offer_Gtft_Adapter.UserSetting_Gift_AdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type, so a layout mismatch shows up when the row is created.
    target.giftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    target.giftAdapterNameTv = Utils.findRequiredViewAsType(source, R.id.gift_adapter_name_tv, "field 'giftAdapterNameTv'", TextView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Offer_Gtft_Adapter.UserSetting_Gift_AdapterHolder target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftIv = null;
    target.giftAdapterNameTv = null;
    target.giftNumTv = null;
  }
}
