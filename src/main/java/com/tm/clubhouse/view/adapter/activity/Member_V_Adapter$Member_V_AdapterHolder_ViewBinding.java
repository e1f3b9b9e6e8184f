/*
 * ButterKnife view binder for Member_V_AdapterHolder. The constructor fills the holder's view
 * fields from the item view by id, and unbind sets them back to null. findRequiredViewAsType
 * throws if an id is missing or the view has the wrong type. A second unbind call throws
 * IllegalStateException because target is already null.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Member_V_Adapter$Member_V_AdapterHolder_ViewBinding implements Unbinder {
  private Member_V_Adapter.Member_V_AdapterHolder target;

  public Member_V_Adapter$Member_V_AdapterHolder_ViewBinding(Member_V_Adapter.Member_V_AdapterHolder target,
      View source) {
    this.target = target;

    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", ImageView.class);
    target.sfTv = Utils.findRequiredViewAsType(source, R.id.sf_tv, "field 'sfTv'", TextView.class);
    target.miashuTv = Utils.findRequiredViewAsType(source, R.id.miashu_tv, "field 'miashuTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Member_V_Adapter.Member_V_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIv = null;
    target.sfTv = null;
    target.miashuTv = null;
  }
}
