/*
 * Links the single IjkVideoView of a Server_Detail_Video_AdapterHolder row to its video_player
 * field and clears it on unbind.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.tm.clubhouse.R;

public class Server_Detail_Video_Adapter$Server_Detail_Video_AdapterHolder_ViewBinding implements Unbinder {
  private Server_Detail_Video_Adapter.Server_Detail_Video_AdapterHolder target;

  public Server_Detail_Video_Adapter$Server_Detail_Video_AdapterHolder_ViewBinding(Server_Detail_Video_Adapter.Server_Detail_Video_AdapterHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no video_player view, or if that view is not an IjkVideoView.
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", IjkVideoView.class);
  }

  @Override
  public void unbind() {
    Server_Detail_Video_Adapter.Server_Detail_Video_AdapterHolder target = this.target;
    // A second unbind throws, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_player = null;
  }
}
