/*
 * Binds the three views the hot chat-room fragment needs by looking them up in its inflated layout
 * by resource id, and clears those fields again on unbind. The constructor must run against a view
 * that already contains all three ids, and unbind may run only once per binding.
 */
package com.tm.clubhouse.view.fragment.main.fristchild;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;
import com.youth.banner.Banner;

public class Sa_ChatRoom_Hot_Fragment_ViewBinding implements Unbinder {
  private Sa_ChatRoom_Hot_Fragment target;

  public Sa_ChatRoom_Hot_Fragment_ViewBinding(Sa_ChatRoom_Hot_Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted field
    // name is used in that error message.
    target.starShowListRv = Utils.findRequiredViewAsType(source, R.id.star_show_list_rv, "field 'starShowListRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    Sa_ChatRoom_Hot_Fragment target = this.target;
    // A second unbind call reaches this throw, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starShowListRv = null;
    target.refreshFind = null;
    target.banner = null;
  }
}
