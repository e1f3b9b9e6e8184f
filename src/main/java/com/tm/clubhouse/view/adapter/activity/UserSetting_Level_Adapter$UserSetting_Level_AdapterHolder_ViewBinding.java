/*
 * Fills the level item holder's three view fields from an inflated item view and clears them on
 * unbind. Each view is looked up by id and cast to its field's type, and unbind works only once
 * per binding.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class UserSetting_Level_Adapter$UserSetting_Level_AdapterHolder_ViewBinding implements Unbinder {
  private UserSetting_Level_Adapter.UserSetting_Level_AdapterHolder target;

  public UserSetting_Level_Adapter$UserSetting_Level_AdapterHolder_ViewBinding(UserSetting_Level_Adapter.UserSetting_Level_AdapterHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type, and names the field in the
    // message.
    target.levelImage = Utils.findRequiredViewAsType(source, R.id.level_image, "field 'levelImage'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSetting_Level_Adapter.UserSetting_Level_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind fails at the null check.
    this.target = null;

    target.levelImage = null;
    target.nameTv = null;
    target.numTv = null;
  }
}
