// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds Manage_Friend_Actiivty's title bar, empty-state layout, list and refresh layout, and sends
 * clicks on the back icon and the right-hand title text to onViewClicked. Each of those two views
 * gets its own debouncing listener and is held in a field so unbind can remove it. unbind then
 * sets every bound field on the activity to null and may run only once.
 */
public class Manage_Friend_Actiivty_ViewBinding implements Unbinder {
  private Manage_Friend_Actiivty target;

  /**
   * Holds the back icon bound below, while view2131362083 holds the right title text. Both fields
   * exist only so unbind can clear their listeners.
   */
  private View view2131361991;

  private View view2131362083;

  @UiThread
  public Manage_Friend_Actiivty_ViewBinding(Manage_Friend_Actiivty target) {
    // Searches under the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Manage_Friend_Actiivty_ViewBinding(final Manage_Friend_Actiivty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this id. castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131361991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    view2131362083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invite_no_layout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'invite_no_layout'", LinearLayout.class);
    target.sortlist = Utils.findRequiredViewAsType(source, R.id.sortlist, "field 'sortlist'", ListView.class);
    // Binding fails at start-up if the view with this id is not a SmartRefreshLayout.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Manage_Friend_Actiivty target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.invite_no_layout = null;
    target.sortlist = null;
    target.refreshFind = null;

    // Only these two views received listeners, so only they need clearing.
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
    view2131362083.setOnClickListener(null);
    view2131362083 = null;
  }
}
