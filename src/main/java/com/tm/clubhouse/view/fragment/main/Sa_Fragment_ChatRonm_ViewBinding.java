/*
 * Wires a chat-room fragment to its layout: the constructor looks up each required view in the
 * given root by id, stores it in the fragment's fields, and forwards taps on the add icon to the
 * fragment's onViewClicked. unbind reverses this by nulling those fields and detaching the
 * listener. It must follow the constructor and may run only once per binding.
 */
package com.tm.clubhouse.view.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.CustomViewPager;

public class Sa_Fragment_ChatRonm_ViewBinding implements Unbinder {
  private Sa_Fragment_ChatRonm target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is cleared.
   */
  private View viewChatRoomAddIv;

  public Sa_Fragment_ChatRonm_ViewBinding(final Sa_Fragment_ChatRonm target, View source) {
    this.target = target;

    View view;
    target.chatRoomTl = Utils.findRequiredViewAsType(source, R.id.chat_room_tl, "field 'chatRoomTl'", SlidingTabLayout.class);
    // Looked up untyped so the same view can get both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.chat_room_add_iv, "field 'chatRoomAddIv' and method 'onViewClicked'");
    target.chatRoomAddIv = Utils.castView(view, R.id.chat_room_add_iv, "field 'chatRoomAddIv'", ImageView.class);
    viewChatRoomAddIv = view;
    // The debouncing listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.firstVp = Utils.findRequiredViewAsType(source, R.id.chat_room_Start_vp, "field 'firstVp'", CustomViewPager.class);
    target.chat_room_layout = Utils.findRequiredViewAsType(source, R.id.chat_room_layout, "field 'chat_room_layout'", RelativeLayout.class);
    target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
    target.chat_layout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chat_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Sa_Fragment_ChatRonm target = this.target;
    // Nulling target before clearing makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatRoomTl = null;
    target.chatRoomAddIv = null;
    target.firstVp = null;
    target.chat_room_layout = null;
    target.line_v = null;
    target.chat_layout = null;

    // Detaching the listener releases its captured reference to the fragment.
    viewChatRoomAddIv.setOnClickListener(null);
    viewChatRoomAddIv = null;
  }
}
