/*
 * Assigns Sa_Fragment_CP's cpRv and refreshFind from the inflated view by their ids, and sets them
 * back to null on unbind. A missing view or a wrong type fails at bind time.
 */
package com.tm.clubhouse.view.fragment.main.startshowchild;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sa_Fragment_CP_ViewBinding implements Unbinder {
  private Sa_Fragment_CP target;

  public Sa_Fragment_CP_ViewBinding(Sa_Fragment_CP target, View source) {
    this.target = target;

    target.cpRv = Utils.findRequiredViewAsType(source, R.id.cp_rv, "field 'cpRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Sa_Fragment_CP target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes unbind usable once; a repeat call throws.
    this.target = null;

    target.cpRv = null;
    target.refreshFind = null;
  }
}
