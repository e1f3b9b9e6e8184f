/*
 * Links a Frament_Log_AdapterHolder's view fields to views found by id in its row view, and breaks
 * that link again. The constructor looks up each id with Utils.findRequiredViewAsType, which fails
 * when the view is absent or of another type and names the field in its message. unbind sets every
 * field to null and forgets the holder, so a second unbind throws IllegalStateException.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Frament_Log_Adapter$Frament_Log_AdapterHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private Frament_Log_Adapter.Frament_Log_AdapterHolder target;

  public Frament_Log_Adapter$Frament_Log_AdapterHolder_ViewBinding(
      Frament_Log_Adapter.Frament_Log_AdapterHolder target, View source) {
    this.target = target;

    target.manageUserNameTv = Utils.findRequiredViewAsType(source, R.id.manage_user_name_tv, "field 'manageUserNameTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.kickTv = Utils.findRequiredViewAsType(source, R.id.kick_tv, "field 'kickTv'", TextView.class);
    target.logLayout = Utils.findRequiredViewAsType(source, R.id.log_layout, "field 'logLayout'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.do_tv = Utils.findRequiredViewAsType(source, R.id.do_tv, "field 'do_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the views still be cleared while any later
    // unbind call is caught by the null check.
    Frament_Log_Adapter.Frament_Log_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manageUserNameTv = null;
    target.userNameTv = null;
    target.kickTv = null;
    target.logLayout = null;
    target.timeTv = null;
    target.do_tv = null;
  }
}
