/*
 * Binds and releases the two TextViews of MyServer_Style_Adapter's row holder by view id. The
 * constructor fills styleIv and voiceNumTv from the row view; unbind clears them and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.tm.clubhouse.bean.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class MyServer_Style_Adapter$Server_Style_AdapterHolder_ViewBinding implements Unbinder {
  private MyServer_Style_Adapter.Server_Style_AdapterHolder target;

  @UiThread
  public MyServer_Style_Adapter$Server_Style_AdapterHolder_ViewBinding(
      MyServer_Style_Adapter.Server_Style_AdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView; the
    // quoted name appears in that error.
    target.styleIv = Utils.findRequiredViewAsType(source, R.id.style_iv, "field 'styleIv'", TextView.class);
    target.voiceNumTv = Utils.findRequiredViewAsType(source, R.id.voice_num_tv, "field 'voiceNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyServer_Style_Adapter.Server_Style_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.styleIv = null;
    target.voiceNumTv = null;
  }
}
