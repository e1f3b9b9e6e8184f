// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Copies views from the inflated layout into the target's fields when constructed and sets those
 * fields back to null in unbind, so after unbind the target sees null there.
 */
public class Microphone_On_wheat_Popwindows_ViewBinding implements Unbinder {
  private Microphone_On_wheat_Popwindows target;

  @UiThread
  public Microphone_On_wheat_Popwindows_ViewBinding(Microphone_On_wheat_Popwindows target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when source lacks the id or the
    // view is not a TextView, so a layout mismatch fails at binding time.
    target.queue_tv = Utils.findRequiredViewAsType(source, R.id.queue_tv, "field 'queue_tv'", TextView.class);
    target.boss_tv = Utils.findRequiredViewAsType(source, R.id.boss_tv, "field 'boss_tv'", TextView.class);
    target.patching_tv = Utils.findRequiredViewAsType(source, R.id.patching_tv, "field 'patching_tv'", TextView.class);
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    // close_v only has to exist in the layout; it is kept as a plain View with no type check.
    target.close_v = Utils.findRequiredView(source, R.id.close_v, "field 'close_v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Microphone_On_wheat_Popwindows target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queue_tv = null;
    target.boss_tv = null;
    target.patching_tv = null;
    target.confirm_tv = null;
    target.close_v = null;
  }
}
