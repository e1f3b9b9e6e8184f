// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six view fields of MyTop_Uping_Activity and sends clicks on the back icon and on the
 * commit button to onViewClicked, which switches on the view id.
 */
public class MyTop_Uping_Activity_ViewBinding implements Unbinder {
  private MyTop_Uping_Activity target;

  /**
   * Keeps the back-icon view; the next field keeps the commit button. unbind needs both to remove
   * their listeners.
   */
  private View view2131361991;

  private View view2131362039;

  @UiThread
  public MyTop_Uping_Activity_ViewBinding(MyTop_Uping_Activity target) {
    // Uses the activity's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTop_Uping_Activity_ViewBinding(final MyTop_Uping_Activity target, View source) {
    this.target = target;

    View view;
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
    target.myBalanceTv = Utils.findRequiredViewAsType(source, R.id.my_balance_tv, "field 'myBalanceTv'", TextView.class);
    target.topUpingRv = Utils.findRequiredViewAsType(source, R.id.top_uping_rv, "field 'topUpingRv'", RecyclerView.class);
    // The commit button is looked up once, cast to TextView for commitTv, and then reused for the
    // listener, so the field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view2131362039 = view;
    // Debounced: taps that arrive before clicks are re-enabled on the main thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topUpingLayout = Utils.findRequiredViewAsType(source, R.id.top_uping_layout, "field 'topUpingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTop_Uping_Activity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.myBalanceTv = null;
    target.topUpingRv = null;
    target.commitTv = null;
    target.topUpingLayout = null;

    // Listeners are removed through the kept references, since the target's fields were already
    // nulled above.
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
  }
}
