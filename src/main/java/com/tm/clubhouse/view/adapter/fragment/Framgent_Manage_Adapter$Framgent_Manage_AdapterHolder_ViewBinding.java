/*
 * Binds the five views of a Framgent_Manage_Adapter row holder by looking up each required id in
 * the row view and casting it, then clears them again on unbind. The constructor must run first;
 * unbind nulls the holder's fields and the stored target, so a second unbind throws instead of
 * touching the holder again.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class Framgent_Manage_Adapter$Framgent_Manage_AdapterHolder_ViewBinding implements Unbinder {
  private Framgent_Manage_Adapter.Framgent_Manage_AdapterHolder target;

  @UiThread
  public Framgent_Manage_Adapter$Framgent_Manage_AdapterHolder_ViewBinding(Framgent_Manage_Adapter.Framgent_Manage_AdapterHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and puts the
    // quoted field name in the message.
    target.onlineImage = Utils.findRequiredViewAsType(source, R.id.online_image, "field 'onlineImage'", RoundImageView.class);
    target.onlineImageTv = Utils.findRequiredViewAsType(source, R.id.online_image_tv, "field 'onlineImageTv'", TextView.class);
    target.vipNumTv = Utils.findRequiredViewAsType(source, R.id.vip_num_tv, "field 'vipNumTv'", TextView.class);
    target.agTv = Utils.findRequiredViewAsType(source, R.id.ag_tv, "field 'agTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Framgent_Manage_Adapter.Framgent_Manage_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineImage = null;
    target.onlineImageTv = null;
    target.vipNumTv = null;
    target.agTv = null;
    target.statusTv = null;
  }
}
