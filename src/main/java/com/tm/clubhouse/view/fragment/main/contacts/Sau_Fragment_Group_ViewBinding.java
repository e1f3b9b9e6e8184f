/*
 * Binds three views of the Sau_Fragment_Group fragment: the constructor finds each by id in the
 * source view and stores it in the fragment's fields, and unbind nulls those fields again.
 */
package com.tm.clubhouse.view.fragment.main.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sau_Fragment_Group_ViewBinding implements Unbinder {
  private Sau_Fragment_Group target;

  public Sau_Fragment_Group_ViewBinding(Sau_Fragment_Group target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.attentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'attentionIv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Sau_Fragment_Group target = this.target;
    // Clearing the reference below makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionIv = null;
    target.refreshFind = null;
    target.invite_no_layout = null;
  }
}
