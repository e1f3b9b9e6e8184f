// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for Microphone_Manage_User_Popwindows. The constructor assigns thirteen
 * views found in source to the target's fields, twelve TextViews and one RelativeLayout, and
 * unbind clears the same thirteen fields.
 */
public class Microphone_Manage_User_Popwindows_ViewBinding implements Unbinder {
  private Microphone_Manage_User_Popwindows target;

  @UiThread
  public Microphone_Manage_User_Popwindows_ViewBinding(Microphone_Manage_User_Popwindows target,
      View source) {
    // target is kept only so that unbind can clear its fields; the views themselves are not held
    // here.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the layout must contain all thirteen ids.
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.voice_tv = Utils.findRequiredViewAsType(source, R.id.voice_tv, "field 'voice_tv'", TextView.class);
    target.banned_tv = Utils.findRequiredViewAsType(source, R.id.banned_tv, "field 'banned_tv'", TextView.class);
    target.kick_tv = Utils.findRequiredViewAsType(source, R.id.kick_tv, "field 'kick_tv'", TextView.class);
    target.close_tv = Utils.findRequiredViewAsType(source, R.id.close_tv, "field 'close_tv'", TextView.class);
    target.down_tv = Utils.findRequiredViewAsType(source, R.id.down_tv, "field 'down_tv'", TextView.class);
    target.person_tv = Utils.findRequiredViewAsType(source, R.id.person_tv, "field 'person_tv'", TextView.class);
    target.manage_tv = Utils.findRequiredViewAsType(source, R.id.manage_tv, "field 'manage_tv'", TextView.class);
    target.reception_tv = Utils.findRequiredViewAsType(source, R.id.reception_tv, "field 'reception_tv'", TextView.class);
    target.reset_tv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'reset_tv'", TextView.class);
    target.ds_tv = Utils.findRequiredViewAsType(source, R.id.ds_tv, "field 'ds_tv'", TextView.class);
    // This is the only binding that is not a TextView, so the layout element must be a
    // RelativeLayout or a subclass of it.
    target.mic_manage_layout = Utils.findRequiredViewAsType(source, R.id.mic_manage_layout, "field 'mic_manage_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Microphone_Manage_User_Popwindows target = this.target;
    // This guards against a double unbind: the first call clears target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, every bound field of the popup is null, so any later use of these views
    // must check for null first.
    target.confirm_tv = null;
    target.time_tv = null;
    target.voice_tv = null;
    target.banned_tv = null;
    target.kick_tv = null;
    target.close_tv = null;
    target.down_tv = null;
    target.person_tv = null;
    target.manage_tv = null;
    target.reception_tv = null;
    target.reset_tv = null;
    target.ds_tv = null;
    target.mic_manage_layout = null;
  }
}
