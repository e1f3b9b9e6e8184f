/*
 * Binds the fragment's list and refresh views by id from the inflated layout and clears them again
 * on unbind.
 */
package com.tm.clubhouse.view.fragment.main.usermanagement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sa_Fragment_Shutup_ViewBinding implements Unbinder {
  private Sa_Fragment_Shutup target;

  public Sa_Fragment_Shutup_ViewBinding(Sa_Fragment_Shutup target, View source) {
    this.target = target;

    // These are required lookups: a missing view or a wrong type throws, naming the field in the
    // message.
    target.onlineRv = Utils.findRequiredViewAsType(source, R.id.online_rv, "field 'onlineRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Sa_Fragment_Shutup target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineRv = null;
    target.refreshFind = null;
  }
}
