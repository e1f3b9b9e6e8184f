// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eleven views of the layout into the target's fields at construction and nulls each of them
 * again in unbind; the target must not use them after that call.
 */
public class Sau_Pack_PopWindows_ViewBinding implements Unbinder {
  private Sau_Pack_PopWindows target;

  @UiThread
  public Sau_Pack_PopWindows_ViewBinding(Sau_Pack_PopWindows target, View source) {
    this.target = target;

    target.can_get_iv = Utils.findRequiredViewAsType(source, R.id.can_get_iv, "field 'can_get_iv'", ImageView.class);
    // minus_tv and add_tv are looked up as ImageView, so the layout must give those ids an
    // ImageView or a subclass, or construction throws IllegalStateException.
    target.minus_tv = Utils.findRequiredViewAsType(source, R.id.minus_tv, "field 'minus_tv'", ImageView.class);
    target.add_tv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'add_tv'", ImageView.class);
    target.u_head_image = Utils.findRequiredViewAsType(source, R.id.u_head_image, "field 'u_head_image'", ImageView.class);
    target.can_get_tv = Utils.findRequiredViewAsType(source, R.id.can_get_tv, "field 'can_get_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.open_more_tv = Utils.findRequiredViewAsType(source, R.id.open_more_tv, "field 'open_more_tv'", TextView.class);
    target.open_one_tv = Utils.findRequiredViewAsType(source, R.id.open_one_tv, "field 'open_one_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
    // pack_pop_layout must be a RelativeLayout in the layout; another container type fails the
    // cast check.
    target.pack_pop_layout = Utils.findRequiredViewAsType(source, R.id.pack_pop_layout, "field 'pack_pop_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sau_Pack_PopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail at the null check above.
    this.target = null;

    target.can_get_iv = null;
    target.minus_tv = null;
    target.add_tv = null;
    target.u_head_image = null;
    target.can_get_tv = null;
    target.num_tv = null;
    target.open_more_tv = null;
    target.open_one_tv = null;
    target.content_tv = null;
    target.more_tv = null;
    target.pack_pop_layout = null;
  }
}
