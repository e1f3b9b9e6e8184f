/*
 * Binds the two views Sa_Fragment_Nobility needs from an inflated layout. The constructor looks
 * each one up by id in source and assigns it to the fragment's field, and unbind nulls those
 * fields again, allowing only one unbind per binding.
 */
package com.tm.clubhouse.view.fragment.main.startshowchild;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sa_Fragment_Nobility_ViewBinding implements Unbinder {
  private Sa_Fragment_Nobility target;

  public Sa_Fragment_Nobility_ViewBinding(Sa_Fragment_Nobility target, View source) {
    this.target = target;

    target.nobilityRv = Utils.findRequiredViewAsType(source, R.id.nobility_rv, "field 'nobilityRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Sa_Fragment_Nobility target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nobilityRv = null;
    target.refreshFind = null;
  }
}
