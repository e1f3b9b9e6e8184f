// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the room management screen's title, tab strip and pager into Sausage_RoomManage_Activity
 * and routes back icon clicks to its onViewClicked.
 */
public class Sausage_RoomManage_Activity_ViewBinding implements Unbinder {
  private Sausage_RoomManage_Activity target;

  /**
   * Kept so unbind can remove the back icon's listener.
   */
  private View view2131361991;

  @UiThread
  public Sausage_RoomManage_Activity_ViewBinding(Sausage_RoomManage_Activity target) {
    // Looks views up from the decor view, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_RoomManage_Activity_ViewBinding(final Sausage_RoomManage_Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the back icon id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131361991 = view;
    // Debounced, so rapid repeated taps on back call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab strip and pager are looked up and cast without click handling.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.manageTl = Utils.findRequiredViewAsType(source, R.id.manage_tl, "field 'manageTl'", SlidingTabLayout.class);
    target.manageVp = Utils.findRequiredViewAsType(source, R.id.manage_vp, "field 'manageVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sausage_RoomManage_Activity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.manageTl = null;
    target.manageVp = null;

    // Removing the listener drops the handler's reference to the target activity.
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
  }
}
