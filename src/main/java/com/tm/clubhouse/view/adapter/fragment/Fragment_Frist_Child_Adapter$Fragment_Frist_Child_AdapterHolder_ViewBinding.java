/*
 * Butter Knife view binding for the default row holder. The constructor looks up seven views by id
 * inside the inflated row, casts each to its field's type and stores it on the holder, and unbind
 * clears them again. ButterKnife.bind in the holder's constructor creates this object, so every
 * field is set before the adapter's show method reads it.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Fragment_Frist_Child_Adapter$Fragment_Frist_Child_AdapterHolder_ViewBinding implements Unbinder {
  private Fragment_Frist_Child_Adapter.Fragment_Frist_Child_AdapterHolder target;

  public Fragment_Frist_Child_Adapter$Fragment_Frist_Child_AdapterHolder_ViewBinding(Fragment_Frist_Child_Adapter.Fragment_Frist_Child_AdapterHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type;
    // the quoted field name is used only in that error message.
    target.firstChildIv = Utils.findRequiredViewAsType(source, R.id.first_child_iv, "field 'firstChildIv'", ImageView.class);
    target.firstTitleNameTv = Utils.findRequiredViewAsType(source, R.id.first_title_name_tv, "field 'firstTitleNameTv'", TextView.class);
    target.firstChildBottomRightTv = Utils.findRequiredViewAsType(source, R.id.first_child_bottom_right_tv, "field 'firstChildBottomRightTv'", TextView.class);
    target.firstChildTopRightIv = Utils.findRequiredViewAsType(source, R.id.first_child_top_right_iv, "field 'firstChildTopRightIv'", ImageView.class);
    target.child_te_tv = Utils.findRequiredViewAsType(source, R.id.child_te_tv, "field 'child_te_tv'", TextView.class);
    target.new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'new_tv'", TextView.class);
    target.lock_iv = Utils.findRequiredViewAsType(source, R.id.lock_iv, "field 'lock_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_Frist_Child_Adapter.Fragment_Frist_Child_AdapterHolder target = this.target;
    // A second unbind fails here, because the stored target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping references to the row's views after
    // unbinding.
    target.firstChildIv = null;
    target.firstTitleNameTv = null;
    target.firstChildBottomRightTv = null;
    target.firstChildTopRightIv = null;
    target.child_te_tv = null;
    target.new_tv = null;
    target.lock_iv = null;
  }
}
