/*
 * Looks up the six views of a Family_Msg_Adapter row holder by resource id and stores them in the
 * holder's fields, then sets those fields back to null on unbind. The constructor does every
 * lookup at once, so a layout that lacks one of these ids, or holds a view of another type there,
 * fails when the holder is created rather than at first use.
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

public class Family_Msg_Adapter$Family_Msg_AdapterHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private Family_Msg_Adapter.Family_Msg_AdapterHolder target;

  @UiThread
  public Family_Msg_Adapter$Family_Msg_AdapterHolder_ViewBinding(
      Family_Msg_Adapter.Family_Msg_AdapterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.attentionImage = Utils.findRequiredViewAsType(source, R.id.attention_image, "field 'attentionImage'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.neglectTv = Utils.findRequiredViewAsType(source, R.id.neglect_tv, "field 'neglectTv'", TextView.class);
    target.consentTv = Utils.findRequiredViewAsType(source, R.id.consent_tv, "field 'consentTv'", TextView.class);
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Family_Msg_Adapter.Family_Msg_AdapterHolder target = this.target;
    // Each binding can be unbound once; a repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionImage = null;
    target.nameTv = null;
    target.neglectTv = null;
    target.consentTv = null;
    target.age_tv = null;
    target.levelTv = null;
  }
}
