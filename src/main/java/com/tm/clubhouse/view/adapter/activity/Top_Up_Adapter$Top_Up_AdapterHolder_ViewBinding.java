/*
 * Connects a Top_Up_AdapterHolder's three text fields to views in its row layout, and clears them
 * again on unbind.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Top_Up_Adapter$Top_Up_AdapterHolder_ViewBinding implements Unbinder {
  private Top_Up_Adapter.Top_Up_AdapterHolder target;

  public Top_Up_Adapter$Top_Up_AdapterHolder_ViewBinding(Top_Up_Adapter.Top_Up_AdapterHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, and the
    // error names the field.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.priceNameTv = Utils.findRequiredViewAsType(source, R.id.price_name_tv, "field 'priceNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Top_Up_Adapter.Top_Up_AdapterHolder target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.timeTv = null;
    target.priceNameTv = null;
  }
}
