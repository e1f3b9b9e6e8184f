/*
 * Binds the refresh layout and the recycler view of Sa_Fragment_True_Love by id from source into
 * the fragment's fields, and unbind clears both fields once, rejecting any repeated call.
 */
package com.tm.clubhouse.view.fragment.main.startshowchild;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sa_Fragment_True_Love_ViewBinding implements Unbinder {
  private Sa_Fragment_True_Love target;

  public Sa_Fragment_True_Love_ViewBinding(Sa_Fragment_True_Love target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another class, so a
    // layout lacking refresh_find or true_love_rv cannot be bound.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.trueLoveRv = Utils.findRequiredViewAsType(source, R.id.true_love_rv, "field 'trueLoveRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Sa_Fragment_True_Love target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFind = null;
    target.trueLoveRv = null;
  }
}
