/*
 * Attaches the tab strip and view pager from a Fragment_ChatRoom_Star_Show layout to that
 * fragment's fields, then detaches them in unbind. Binding happens once in the constructor. Unbind
 * nulls its own target before clearing the fields, so a repeat call throws.
 */
package com.tm.clubhouse.view.fragment.main.chatchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.CustomViewPager;

public class Fragment_ChatRoom_Star_Show_ViewBinding implements Unbinder {
  private Fragment_ChatRoom_Star_Show target;

  @UiThread
  public Fragment_ChatRoom_Star_Show_ViewBinding(Fragment_ChatRoom_Star_Show target,
      View source) {
    this.target = target;

    target.chatRoomStartTl = Utils.findRequiredViewAsType(source, R.id.chat_room_start_tl, "field 'chatRoomStartTl'", SlidingTabLayout.class);
    // The view is requested as CustomViewPager, so the chat_room_vp view in the layout must be
    // that type or the lookup throws.
    target.chatroomVp = Utils.findRequiredViewAsType(source, R.id.chat_room_vp, "field 'chatroomVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_ChatRoom_Star_Show target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatRoomStartTl = null;
    target.chatroomVp = null;
  }
}
