/*
 * Binds the six views of one banned-list row into a Fragment_Banned_AdapterHolder using
 * butterknife's Unbinder contract. The constructor looks each view up by id inside the row and
 * writes it straight into the holder's package-visible fields. unbind() nulls those fields and
 * drops its own target, so it can run only once per binding.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class Fragment_Banned_Adapter$Fragment_Banned_AdapterHolder_ViewBinding implements Unbinder {
  private Fragment_Banned_Adapter.Fragment_Banned_AdapterHolder target;

  public Fragment_Banned_Adapter$Fragment_Banned_AdapterHolder_ViewBinding(
      Fragment_Banned_Adapter.Fragment_Banned_AdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class; the quoted field name appears only in that error message.
    target.onlineImage = Utils.findRequiredViewAsType(source, R.id.online_image, "field 'onlineImage'", RoundImageView.class);
    target.onlineImageTv = Utils.findRequiredViewAsType(source, R.id.online_image_tv, "field 'onlineImageTv'", TextView.class);
    target.vipNumTv = Utils.findRequiredViewAsType(source, R.id.vip_num_tv, "field 'vipNumTv'", TextView.class);
    target.agTv = Utils.findRequiredViewAsType(source, R.id.ag_tv, "field 'agTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.bannedTimeTv = Utils.findRequiredViewAsType(source, R.id.banned_time_tv, "field 'bannedTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_Banned_Adapter.Fragment_Banned_AdapterHolder target = this.target;
    // Clearing target first makes any second unbind() fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineImage = null;
    target.onlineImageTv = null;
    target.vipNumTv = null;
    target.agTv = null;
    target.timeTv = null;
    target.bannedTimeTv = null;
  }
}
