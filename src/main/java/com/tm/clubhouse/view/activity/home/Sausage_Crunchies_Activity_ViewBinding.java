/*
 * Sets Sausage_Crunchies_Activity's view fields from views found by id and sends clicks on the
 * back icon to onViewClicked; unbind undoes both. The one-argument constructor searches the
 * activity's whole decor view, while the two-argument one searches whatever root it is given. Each
 * binding object can be unbound only once.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.CustomViewPager;

public class Sausage_Crunchies_Activity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it and uses the resulting null to detect a second call.
   */
  private Sausage_Crunchies_Activity target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View view2131296322;

  @UiThread
  public Sausage_Crunchies_Activity_ViewBinding(Sausage_Crunchies_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_Crunchies_Activity_ViewBinding(final Sausage_Crunchies_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and its message names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // A DebouncingOnClickListener drops further clicks until the main thread's next pass, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatRoomTl = Utils.findRequiredViewAsType(source, R.id.chat_room_tl, "field 'chatRoomTl'", SlidingTabLayout.class);
    target.chatRoomLayout = Utils.findRequiredViewAsType(source, R.id.chat_room_layout, "field 'chatRoomLayout'", RelativeLayout.class);
    target.lineV = Utils.findRequiredView(source, R.id.line_v, "field 'lineV'");
    target.crunVp = Utils.findRequiredViewAsType(source, R.id.crun_vp, "field 'crunVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sausage_Crunchies_Activity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.chatRoomTl = null;
    target.chatRoomLayout = null;
    target.lineV = null;
    target.crunVp = null;

    // Removing the listener drops its reference to the activity, which it captured as target.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
