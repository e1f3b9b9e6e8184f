/*
 * Assigns Sa_Fragment_SameCity's samecityRv and refreshFind from the inflated view by their ids,
 * and clears them on unbind. findRequiredViewAsType fails at once if a view is missing or has the
 * wrong type.
 */
package com.tm.clubhouse.view.fragment.main.fristchild;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sa_Fragment_SameCity_ViewBinding implements Unbinder {
  private Sa_Fragment_SameCity target;

  public Sa_Fragment_SameCity_ViewBinding(Sa_Fragment_SameCity target, View source) {
    this.target = target;

    target.samecityRv = Utils.findRequiredViewAsType(source, R.id.samecity_rv, "field 'samecityRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Sa_Fragment_SameCity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.samecityRv = null;
    target.refreshFind = null;
  }
}
