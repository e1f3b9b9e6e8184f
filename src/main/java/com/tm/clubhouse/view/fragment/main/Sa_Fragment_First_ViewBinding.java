// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.example.library.banner.BannerLayout;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for Sa_Fragment_First: the constructor finds each annotated view in source
 * by its id and assigns it to the target's field, and unbind clears them.
 */
public class Sa_Fragment_First_ViewBinding implements Unbinder {
  private Sa_Fragment_First target;

  @UiThread
  public Sa_Fragment_First_ViewBinding(Sa_Fragment_First target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field when the id is missing from source or the
    // view has another type.
    target.firstBanner = Utils.findRequiredViewAsType(source, R.id.first_banner, "field 'firstBanner'", BannerLayout.class);
    target.firstTl = Utils.findRequiredViewAsType(source, R.id.first_tl, "field 'firstTl'", TabLayout.class);
    target.firstVp = Utils.findRequiredViewAsType(source, R.id.first_vp, "field 'firstVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sa_Fragment_First target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this firstBanner is null, which the banner callback in Sa_Fragment_First checks before
    // using it.
    target.firstBanner = null;
    target.firstTl = null;
    target.firstVp = null;
  }
}
