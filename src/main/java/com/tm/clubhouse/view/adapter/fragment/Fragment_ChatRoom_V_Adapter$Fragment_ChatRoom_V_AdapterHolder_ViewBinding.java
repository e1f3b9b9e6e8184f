/*
 * Implements the ButterKnife binding for the chat-room row holder. The constructor looks up six
 * views by resource id in the inflated row and stores them in the holder's fields. unbind() clears
 * those fields again, and it can run only once per binding.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Fragment_ChatRoom_V_Adapter$Fragment_ChatRoom_V_AdapterHolder_ViewBinding implements Unbinder {
  private Fragment_ChatRoom_V_Adapter.Fragment_ChatRoom_V_AdapterHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent from the source view
   * or has the wrong widget type.
   */
  public Fragment_ChatRoom_V_Adapter$Fragment_ChatRoom_V_AdapterHolder_ViewBinding(Fragment_ChatRoom_V_Adapter.Fragment_ChatRoom_V_AdapterHolder target,
      View source) {
    this.target = target;

    target.chatRoomVIv = Utils.findRequiredViewAsType(source, R.id.chat_room_v_iv, "field 'chatRoomVIv'", ImageView.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.hotNumTv = Utils.findRequiredViewAsType(source, R.id.hot_num_tv, "field 'hotNumTv'", TextView.class);
    target.lock_iv = Utils.findRequiredViewAsType(source, R.id.lock_iv, "field 'lock_iv'", ImageView.class);
    target.chaRoomClassTv = Utils.findRequiredViewAsType(source, R.id.cha_room_class_tv, "field 'chaRoomClassTv'", TextView.class);
    target.firstChildTopRightIv = Utils.findRequiredViewAsType(source, R.id.first_child_top_right_iv, "field 'firstChildTopRightIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_ChatRoom_V_Adapter.Fragment_ChatRoom_V_AdapterHolder target = this.target;
    // The binding's own target reference is nulled before the fields, so a second unbind call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatRoomVIv = null;
    target.roomNameTv = null;
    target.hotNumTv = null;
    target.lock_iv = null;
    target.chaRoomClassTv = null;
    target.firstChildTopRightIv = null;
  }
}
