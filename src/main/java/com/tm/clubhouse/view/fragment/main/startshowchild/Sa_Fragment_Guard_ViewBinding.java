/*
 * Assigns Sa_Fragment_Guard's guardRv and refreshFind from the inflated view by their ids, and
 * clears them on unbind. findRequiredViewAsType fails immediately if a view is absent or has
 * another type.
 */
package com.tm.clubhouse.view.fragment.main.startshowchild;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sa_Fragment_Guard_ViewBinding implements Unbinder {
  private Sa_Fragment_Guard target;

  public Sa_Fragment_Guard_ViewBinding(Sa_Fragment_Guard target, View source) {
    this.target = target;

    target.guardRv = Utils.findRequiredViewAsType(source, R.id.guard_rv, "field 'guardRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Sa_Fragment_Guard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first lets unbind run only once; a second call throws through the check
    // above.
    this.target = null;

    target.guardRv = null;
    target.refreshFind = null;
  }
}
