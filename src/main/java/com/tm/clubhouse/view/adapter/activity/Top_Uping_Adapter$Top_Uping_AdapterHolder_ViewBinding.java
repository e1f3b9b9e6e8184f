/*
 * Connects a Top_Uping_AdapterHolder's single text field to its view in the row layout, and clears
 * it on unbind, which may run only once.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Top_Uping_Adapter$Top_Uping_AdapterHolder_ViewBinding implements Unbinder {
  private Top_Uping_Adapter.Top_Uping_AdapterHolder target;

  public Top_Uping_Adapter$Top_Uping_AdapterHolder_ViewBinding(Top_Uping_Adapter.Top_Uping_AdapterHolder target,
      View source) {
    this.target = target;

    // Throws if top_up_tv is missing from source or is not a TextView.
    target.topUpTv = Utils.findRequiredViewAsType(source, R.id.top_up_tv, "field 'topUpTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Top_Uping_Adapter.Top_Uping_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topUpTv = null;
  }
}
