// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views of MyHelp_Activity by id and routes clicks on the left title icon to the
 * activity's onViewClicked; unbind later clears them. Either constructor fills the activity's
 * fields from a root view: the one-argument form uses the window's decor view, so ids are looked
 * up across the whole activity layout. The clickable icon is also kept in a field so unbind can
 * detach its listener. unbind may run once only: a second call throws because target is already
 * null.
 */
public class MyHelp_Activity_ViewBinding implements Unbinder {
  private MyHelp_Activity target;

  /**
   * Holds the title's left icon so unbind can remove the click listener set on it.
   */
  private View view2131361991;

  @UiThread
  public MyHelp_Activity_ViewBinding(MyHelp_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHelp_Activity_ViewBinding(final MyHelp_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131361991 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.helpRecycle = Utils.findRequiredViewAsType(source, R.id.help_recycle, "field 'helpRecycle'", RecyclerView.class);
    target.helpBottomRv = Utils.findRequiredViewAsType(source, R.id.help_bottom_rv, "field 'helpBottomRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHelp_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the null check above instead of
    // clearing twice.
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.helpRecycle = null;
    target.helpBottomRv = null;

    view2131361991.setOnClickListener(null);
    view2131361991 = null;
  }
}
