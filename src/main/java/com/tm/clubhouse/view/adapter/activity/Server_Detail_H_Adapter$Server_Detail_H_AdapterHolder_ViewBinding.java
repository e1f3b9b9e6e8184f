/*
 * Links the views of one Server_Detail_H_AdapterHolder row to its fields and clears them again
 * later; ButterKnife.bind in the holder's constructor creates it.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class Server_Detail_H_Adapter$Server_Detail_H_AdapterHolder_ViewBinding implements Unbinder {
  private Server_Detail_H_Adapter.Server_Detail_H_AdapterHolder target;

  /**
   * Looks up each view by id inside the inflated row and casts it to the field's type.
   * Utils.findRequiredViewAsType throws if an id is absent or the view has another type, and the
   * description string names the field in that error.
   */
  public Server_Detail_H_Adapter$Server_Detail_H_AdapterHolder_ViewBinding(Server_Detail_H_Adapter.Server_Detail_H_AdapterHolder target,
      View source) {
    this.target = target;

    target.serverCommentImage = Utils.findRequiredViewAsType(source, R.id.server_comment_image, "field 'serverCommentImage'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.serverHRb = Utils.findRequiredViewAsType(source, R.id.server_h_rb, "field 'serverHRb'", RatingBar.class);
    target.giftTv = Utils.findRequiredViewAsType(source, R.id.gift_tv, "field 'giftTv'", TextView.class);
    target.label_rv = Utils.findRequiredViewAsType(source, R.id.label_rv, "field 'label_rv'", RecyclerView.class);
    target.commentDetailTv = Utils.findRequiredViewAsType(source, R.id.comment_detail_tv, "field 'commentDetailTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Server_Detail_H_Adapter.Server_Detail_H_AdapterHolder target = this.target;
    // Each binding can be cleared only once; a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.serverCommentImage = null;
    target.nameTv = null;
    target.timeTv = null;
    target.serverHRb = null;
    target.giftTv = null;
    target.label_rv = null;
    target.commentDetailTv = null;
  }
}
