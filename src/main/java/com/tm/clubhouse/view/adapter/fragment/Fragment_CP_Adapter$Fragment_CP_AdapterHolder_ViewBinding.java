/*
 * Binds the six views of one CP-list row into a Fragment_CP_Adapter.Fragment_CP_AdapterHolder
 * through butterknife's Unbinder contract. The constructor finds each view by id and stores it in
 * the holder's fields. unbind() clears them all and can run only once.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class Fragment_CP_Adapter$Fragment_CP_AdapterHolder_ViewBinding implements Unbinder {
  private Fragment_CP_Adapter.Fragment_CP_AdapterHolder target;

  public Fragment_CP_Adapter$Fragment_CP_AdapterHolder_ViewBinding(
      Fragment_CP_Adapter.Fragment_CP_AdapterHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has the wrong class; the quoted name is
    // used only to build that message.
    target.cpLeftImage = Utils.findRequiredViewAsType(source, R.id.cp_left_image, "field 'cpLeftImage'", RoundImageView.class);
    target.leftNameTv = Utils.findRequiredViewAsType(source, R.id.left_name_tv, "field 'leftNameTv'", TextView.class);
    target.cpRightImage = Utils.findRequiredViewAsType(source, R.id.cp_right_image, "field 'cpRightImage'", RoundImageView.class);
    target.rightNameTv = Utils.findRequiredViewAsType(source, R.id.right_name_tv, "field 'rightNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.cp_iv = Utils.findRequiredViewAsType(source, R.id.cp_iv, "field 'cp_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_CP_Adapter.Fragment_CP_AdapterHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind() is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpLeftImage = null;
    target.leftNameTv = null;
    target.cpRightImage = null;
    target.rightNameTv = null;
    target.timeTv = null;
    target.cp_iv = null;
  }
}
