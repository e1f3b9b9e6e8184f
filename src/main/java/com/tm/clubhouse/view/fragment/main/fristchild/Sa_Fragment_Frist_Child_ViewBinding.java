/*
 * Binds the first-child fragment's RecyclerView, SmartRefreshLayout and Banner from the inflated
 * view into its fields, and clears all three on unbind so the fragment no longer holds the views.
 */
package com.tm.clubhouse.view.fragment.main.fristchild;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;
import com.youth.banner.Banner;

public class Sa_Fragment_Frist_Child_ViewBinding implements Unbinder {
  private Sa_Fragment_Frist_Child target;

  public Sa_Fragment_Frist_Child_ViewBinding(Sa_Fragment_Frist_Child target, View source) {
    this.target = target;

    target.firstChildRv = Utils.findRequiredViewAsType(source, R.id.first_child_rv, "field 'firstChildRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    // Like the two lookups above, a missing banner id or a view of another type throws here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    Sa_Fragment_Frist_Child target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.firstChildRv = null;
    target.refreshFind = null;
    target.banner = null;
  }
}
