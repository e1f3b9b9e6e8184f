/*
 * Butter Knife view binding for the alternate row holder, which uses the layout whose ids end in
 * _1. The constructor finds each of the seven required views in the inflated row, casts it to the
 * field's type and assigns it to the holder. unbind clears the stored target and then nulls the
 * same fields. It is created by ButterKnife.bind in that holder's constructor.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Fragment_Frist_Child_Adapter$Fragment_Frist_Child_Two_AdapterHolder_ViewBinding implements Unbinder {
  private Fragment_Frist_Child_Adapter.Fragment_Frist_Child_Two_AdapterHolder target;

  public Fragment_Frist_Child_Adapter$Fragment_Frist_Child_Two_AdapterHolder_ViewBinding(Fragment_Frist_Child_Adapter.Fragment_Frist_Child_Two_AdapterHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the _1 id is missing from the alternate layout or has the
    // wrong view class, so layout and field types must stay in step.
    target.firstChildIv_1 = Utils.findRequiredViewAsType(source, R.id.first_child_iv_1, "field 'firstChildIv_1'", ImageView.class);
    target.firstTitleNameTv_1 = Utils.findRequiredViewAsType(source, R.id.first_title_name_tv_1, "field 'firstTitleNameTv_1'", TextView.class);
    target.firstChildBottomRightTv_1 = Utils.findRequiredViewAsType(source, R.id.first_child_bottom_right_tv_1, "field 'firstChildBottomRightTv_1'", TextView.class);
    target.firstChildTopRightIv_1 = Utils.findRequiredViewAsType(source, R.id.first_child_top_right_iv_1, "field 'firstChildTopRightIv_1'", ImageView.class);
    target.child_te_tv_1 = Utils.findRequiredViewAsType(source, R.id.child_te_tv_1, "field 'child_te_tv_1'", TextView.class);
    target.new_tv_1 = Utils.findRequiredViewAsType(source, R.id.new_tv_1, "field 'new_tv_1'", TextView.class);
    target.lock_iv_1 = Utils.findRequiredViewAsType(source, R.id.lock_iv_1, "field 'lock_iv_1'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_Frist_Child_Adapter.Fragment_Frist_Child_Two_AdapterHolder target = this.target;
    // The target is the state check: once it is null, any further unbind call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields bound in the constructor are reset here; the holder object itself is left in
    // place.
    target.firstChildIv_1 = null;
    target.firstTitleNameTv_1 = null;
    target.firstChildBottomRightTv_1 = null;
    target.firstChildTopRightIv_1 = null;
    target.child_te_tv_1 = null;
    target.new_tv_1 = null;
    target.lock_iv_1 = null;
  }
}
