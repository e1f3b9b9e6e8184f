/*
 * Connects the two view fields of the skill-category holder to views in its row layout, and clears
 * them again. The constructor looks each view up by id and casts it to the field's type. unbind
 * may run only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class AllClassify_Child_Adapter$AllClassify_Child_AdapterHolder_ViewBinding implements Unbinder {
  private AllClassify_Child_Adapter.AllClassify_Child_AdapterHolder target;

  @UiThread
  public AllClassify_Child_Adapter$AllClassify_Child_AdapterHolder_ViewBinding(AllClassify_Child_Adapter.AllClassify_Child_AdapterHolder target,
      View source) {
    this.target = target;

    // The description string names the field in the error that Utils raises if
    // R.id.classify_child_image is missing or is not a RoundImageView.
    target.classifyChildImage = Utils.findRequiredViewAsType(source, R.id.classify_child_image, "field 'classifyChildImage'", RoundImageView.class);
    target.classChildeNameTv = Utils.findRequiredViewAsType(source, R.id.class_childe_name_tv, "field 'classChildeNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClassify_Child_Adapter.AllClassify_Child_AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyChildImage = null;
    target.classChildeNameTv = null;
  }
}
