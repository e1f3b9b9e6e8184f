// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views into the target when built and nulls them in unbind, which may be called only
 * once.
 */
public class Sau_Open_Pack_Popwindows_ViewBinding implements Unbinder {
  private Sau_Open_Pack_Popwindows target;

  @UiThread
  public Sau_Open_Pack_Popwindows_ViewBinding(Sau_Open_Pack_Popwindows target, View source) {
    this.target = target;

    target.pack_layout = Utils.findRequiredViewAsType(source, R.id.pack_layout, "field 'pack_layout'", RelativeLayout.class);
    target.back_num_tv = Utils.findRequiredViewAsType(source, R.id.back_num_tv, "field 'back_num_tv'", TextView.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
    // open_rv must be the support-library RecyclerView imported here; a RecyclerView class from
    // another package in the layout fails the type check and throws.
    target.open_rv = Utils.findRequiredViewAsType(source, R.id.open_rv, "field 'open_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sau_Open_Pack_Popwindows target = this.target;
    // Guards against double unbind: the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pack_layout = null;
    target.back_num_tv = null;
    target.back_tv = null;
    target.open_rv = null;
  }
}
