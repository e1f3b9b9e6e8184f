/*
 * Connects the six view fields of Fragment_Nobility_Adapter's row holder to views found by id in
 * the row, and clears them again in unbind. It is the ButterKnife binding used by ButterKnife.bind
 * in the holder's constructor.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class Fragment_Nobility_Adapter$Fragment_Nobility_AdapterHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which marks the bindings as cleared.
   */
  private Fragment_Nobility_Adapter.Fragment_Nobility_AdapterHolder target;

  @UiThread
  public Fragment_Nobility_Adapter$Fragment_Nobility_AdapterHolder_ViewBinding(
      Fragment_Nobility_Adapter.Fragment_Nobility_AdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message. levelTv is bound to v_class_tv.
    target.nobilityImage = Utils.findRequiredViewAsType(source, R.id.nobility_image, "field 'nobilityImage'", RoundImageView.class);
    target.nobilityNameTv = Utils.findRequiredViewAsType(source, R.id.nobility_name_tv, "field 'nobilityNameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.v_class_tv, "field 'levelTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    target.memberRvImage = Utils.findRequiredViewAsType(source, R.id.member_rv_image, "field 'memberRvImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_Nobility_Adapter.Fragment_Nobility_AdapterHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the holder no longer points at the row's views.
    target.nobilityImage = null;
    target.nobilityNameTv = null;
    target.levelTv = null;
    target.signTv = null;
    target.onlineTv = null;
    target.memberRvImage = null;
  }
}
