/*
 * Fills the circle item holder's six view fields from an inflated item view and clears them again
 * on unbind. The constructor looks each view up by resource id in source and casts it to the type
 * the field needs. unbind can succeed once per binding; a second call throws.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class UserSetting_Circle_Adapter$UserSetting_Circle_AdapterHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; a null value marks the bindings as already cleared.
   */
  private UserSetting_Circle_Adapter.UserSetting_Circle_AdapterHolder target;

  public UserSetting_Circle_Adapter$UserSetting_Circle_AdapterHolder_ViewBinding(UserSetting_Circle_Adapter.UserSetting_Circle_AdapterHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from source or the view has the wrong type, and uses the quoted
    // field name in the error message.
    target.uCircleImage = Utils.findRequiredViewAsType(source, R.id.u_circle_image, "field 'uCircleImage'", RoundImageView.class);
    target.circleNameTv = Utils.findRequiredViewAsType(source, R.id.circle_name_tv, "field 'circleNameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'classNameTv'", TextView.class);
    target.right_iv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'right_iv'", ImageView.class);
    target.room_t = Utils.findRequiredViewAsType(source, R.id.room_t, "field 'room_t'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSetting_Circle_Adapter.UserSetting_Circle_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the null check above.
    this.target = null;

    // Nulling each field drops the holder's references to the item's views.
    target.uCircleImage = null;
    target.circleNameTv = null;
    target.numTv = null;
    target.classNameTv = null;
    target.right_iv = null;
    target.room_t = null;
  }
}
