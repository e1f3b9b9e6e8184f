/*
 * ButterKnife view binder for Member_H_AdapterHolder. The constructor fills the holder's view
 * fields from the item view by id, and unbind sets them back to null. findRequiredViewAsType
 * throws if an id is missing or the view has the wrong type, and names the field in the message.
 * unbind may run only once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Member_H_Adapter$Member_H_AdapterHolder_ViewBinding implements Unbinder {
  private Member_H_Adapter.Member_H_AdapterHolder target;

  public Member_H_Adapter$Member_H_AdapterHolder_ViewBinding(Member_H_Adapter.Member_H_AdapterHolder target,
      View source) {
    this.target = target;

    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vipIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Member_H_Adapter.Member_H_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipIv = null;
    target.priceTv = null;
    target.contentTv = null;
  }
}
