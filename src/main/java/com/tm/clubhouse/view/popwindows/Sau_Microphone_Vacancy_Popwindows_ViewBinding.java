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
 * Binds eight views of the layout into the target's fields when built and clears all of them in
 * unbind; each instance serves one target and one unbind.
 */
public class Sau_Microphone_Vacancy_Popwindows_ViewBinding implements Unbinder {
  private Sau_Microphone_Vacancy_Popwindows target;

  @UiThread
  public Sau_Microphone_Vacancy_Popwindows_ViewBinding(Sau_Microphone_Vacancy_Popwindows target,
      View source) {
    this.target = target;

    // Missing ids or views of the wrong class make this lookup throw IllegalStateException, with
    // the quoted field description in the message, before the target ever sees a null field.
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    target.self_up_tv = Utils.findRequiredViewAsType(source, R.id.self_up_tv, "field 'self_up_tv'", TextView.class);
    target.up_tv = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'up_tv'", TextView.class);
    target.close_tv = Utils.findRequiredViewAsType(source, R.id.close_tv, "field 'close_tv'", TextView.class);
    target.reset_tv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'reset_tv'", TextView.class);
    target.stop_tv = Utils.findRequiredViewAsType(source, R.id.stop_tv, "field 'stop_tv'", TextView.class);
    // The view under vacanu_layout must be a RelativeLayout or a subclass of it; any other
    // container fails the cast check with IllegalStateException.
    target.vacanu_layout = Utils.findRequiredViewAsType(source, R.id.vacanu_layout, "field 'vacanu_layout'", RelativeLayout.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sau_Microphone_Vacancy_Popwindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later unbind call hits the check above and throws
    // instead of silently repeating the work.
    this.target = null;

    target.confirm_tv = null;
    target.self_up_tv = null;
    target.up_tv = null;
    target.close_tv = null;
    target.reset_tv = null;
    target.stop_tv = null;
    target.vacanu_layout = null;
    target.time_tv = null;
  }
}
