/*
 * Binds the views of one row holder of Call_okami_Adapter to its fields, and clears them again.
 * The constructor runs when the holder calls ButterKnife.bind. ButterKnife finds this class by the
 * holder's binary name followed by _ViewBinding, so the class name must keep that form. unbind
 * reverses each assignment and may run only once.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class Call_okami_Adapter$Call_okami_AdapterHlder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, and that null is how a second unbind
   * call is detected.
   */
  private Call_okami_Adapter.Call_okami_AdapterHlder target;

  @UiThread
  public Call_okami_Adapter$Call_okami_AdapterHlder_ViewBinding(
      Call_okami_Adapter.Call_okami_AdapterHlder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given type. If a view is
    // missing or has another type, an exception is thrown whose message names the field in quotes,
    // so every id must exist in the row layout.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.receivingTv = Utils.findRequiredViewAsType(source, R.id.receiving_tv, "field 'receivingTv'", TextView.class);
    target.postureRb = Utils.findRequiredViewAsType(source, R.id.posture_rb, "field 'postureRb'", RatingBar.class);
    target.postureTv = Utils.findRequiredViewAsType(source, R.id.posture_tv, "field 'postureTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.voiceTv = Utils.findRequiredViewAsType(source, R.id.voice_tv, "field 'voiceTv'", TextView.class);
    target.userContentTv = Utils.findRequiredViewAsType(source, R.id.user_content_tv, "field 'userContentTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Call_okami_Adapter.Call_okami_AdapterHlder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the null check above and
    // throws.
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.headImage = null;
    target.nameTv = null;
    target.receivingTv = null;
    target.postureRb = null;
    target.postureTv = null;
    target.priceTv = null;
    target.voiceTv = null;
    target.userContentTv = null;
    target.addressTv = null;
    target.age_tv = null;
  }
}
