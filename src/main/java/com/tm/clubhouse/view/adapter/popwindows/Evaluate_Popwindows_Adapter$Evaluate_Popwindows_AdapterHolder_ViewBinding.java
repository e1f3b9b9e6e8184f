/*
 * Binds and releases the single TextView of an Evaluate_Popwindows_Adapter holder for ButterKnife.
 * The constructor looks up eva_pop_adapter_tv in the row view and assigns it to evaPopAdapterTv,
 * and fails if that view is missing or of another type. unbind clears both that field and the
 * stored target.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Evaluate_Popwindows_Adapter$Evaluate_Popwindows_AdapterHolder_ViewBinding implements Unbinder {
  private Evaluate_Popwindows_Adapter.Evaluate_Popwindows_AdapterHolder target;

  public Evaluate_Popwindows_Adapter$Evaluate_Popwindows_AdapterHolder_ViewBinding(
      Evaluate_Popwindows_Adapter.Evaluate_Popwindows_AdapterHolder target, View source) {
    this.target = target;

    target.evaPopAdapterTv = Utils.findRequiredViewAsType(source, R.id.eva_pop_adapter_tv, "field 'evaPopAdapterTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Evaluate_Popwindows_Adapter.Evaluate_Popwindows_AdapterHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaPopAdapterTv = null;
  }
}
