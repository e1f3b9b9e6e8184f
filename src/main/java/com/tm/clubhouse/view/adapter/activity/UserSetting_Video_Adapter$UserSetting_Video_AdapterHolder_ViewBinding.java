/*
 * Connects the video row holder's player field to the IjkVideoView with id back_play_player in the
 * row layout, and sets that field back to null on unbind.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.tm.clubhouse.R;

public class UserSetting_Video_Adapter$UserSetting_Video_AdapterHolder_ViewBinding implements Unbinder {
  private UserSetting_Video_Adapter.UserSetting_Video_AdapterHolder target;

  @UiThread
  public UserSetting_Video_Adapter$UserSetting_Video_AdapterHolder_ViewBinding(
      UserSetting_Video_Adapter.UserSetting_Video_AdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view is not an
    // IjkVideoView; the quoted field name is used in that error message.
    target.backPlayPlayer = Utils.findRequiredViewAsType(source, R.id.back_play_player, "field 'backPlayPlayer'", IjkVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSetting_Video_Adapter.UserSetting_Video_AdapterHolder target = this.target;
    // Clearing target to null on the first unbind makes any second call fail here, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backPlayPlayer = null;
  }
}
