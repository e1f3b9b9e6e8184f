/*
 * Binds the three views of a Help_Bottom_Adapter row, an image plus title and content text, into
 * the holder by resource id, and clears them on unbind. All lookups run in the constructor, so a
 * missing id or a view of the wrong type fails as soon as the holder is created.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Help_Bottom_Adapter$Help_Bottom_AdapterHolder_ViewBinding implements Unbinder {
  private Help_Bottom_Adapter.Help_Bottom_AdapterHolder target;

  @UiThread
  public Help_Bottom_Adapter$Help_Bottom_AdapterHolder_ViewBinding(
      Help_Bottom_Adapter.Help_Bottom_AdapterHolder target, View source) {
    this.target = target;

    target.helpBIv = Utils.findRequiredViewAsType(source, R.id.help_b_iv, "field 'helpBIv'", ImageView.class);
    target.helpTitleTv = Utils.findRequiredViewAsType(source, R.id.help_title_tv, "field 'helpTitleTv'", TextView.class);
    // help_content_iv must be a TextView in the layout for this typed lookup to pass.
    target.helpContentIv = Utils.findRequiredViewAsType(source, R.id.help_content_iv, "field 'helpContentIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Help_Bottom_Adapter.Help_Bottom_AdapterHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpBIv = null;
    target.helpTitleTv = null;
    target.helpContentIv = null;
  }
}
