/*
 * Connects the views of a Change_Music_Adapter row holder to its fields when ButterKnife.bind runs
 * in the holder's constructor. unbind clears them again and may run only once.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Change_Music_Adapter$Change_Music_AdapterHolder_ViewBinding implements Unbinder {
  private Change_Music_Adapter.Change_Music_AdapterHolder target;

  @UiThread
  public Change_Music_Adapter$Change_Music_AdapterHolder_ViewBinding(
      Change_Music_Adapter.Change_Music_AdapterHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row, and typed lookups also throw
    // if the view has another type. The quoted text names the field in that message.
    target.musicIv = Utils.findRequiredViewAsType(source, R.id.music_iv, "field 'musicIv'", ImageView.class);
    target.musicTv = Utils.findRequiredViewAsType(source, R.id.music_tv, "field 'musicTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // music_v is bound as a plain View, so no cast is done.
    target.music_v = Utils.findRequiredView(source, R.id.music_v, "field 'music_v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Change_Music_Adapter.Change_Music_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat unbind fails the null check and throws.
    this.target = null;

    target.musicIv = null;
    target.musicTv = null;
    target.nameTv = null;
    target.stateIv = null;
    target.progressBar = null;
    target.music_v = null;
  }
}
