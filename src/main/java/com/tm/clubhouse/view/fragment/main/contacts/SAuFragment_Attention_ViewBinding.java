/*
 * Looks up a fragment's list, empty-state layout and refresh container in its inflated view and
 * stores them in its fields, then clears those fields on unbind. A binding can be unbound only
 * once, because the second call finds target already null.
 */
package com.tm.clubhouse.view.fragment.main.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class SAuFragment_Attention_ViewBinding implements Unbinder {
  private SAuFragment_Attention target;

  public SAuFragment_Attention_ViewBinding(SAuFragment_Attention target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // shows up at bind time rather than as a later null.
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", RecyclerView.class);
    target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SAuFragment_Attention target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionIv = null;
    target.invite_no_layout = null;
    target.refreshFind = null;
  }
}
