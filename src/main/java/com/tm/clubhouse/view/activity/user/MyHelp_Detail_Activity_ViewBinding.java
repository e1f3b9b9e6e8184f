// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * Binds the four view fields of MyHelp_Detail_Activity from its layout and sends back-icon clicks
 * to onViewClicked; unbind undoes both.
 */
public class MyHelp_Detail_Activity_ViewBinding implements Unbinder {
  private MyHelp_Detail_Activity target;

  /**
   * Keeps the back-icon view so unbind can remove its click listener after the target's field has
   * been nulled.
   */
  private View view2131361991;

  @UiThread
  public MyHelp_Detail_Activity_ViewBinding(MyHelp_Detail_Activity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's view tree
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHelp_Detail_Activity_ViewBinding(final MyHelp_Detail_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names if the id is absent, so a
    // layout edit that drops this view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131361991 = view;
    // Debounced: taps that arrive before clicks are re-enabled on the main thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.helpTitleTv = Utils.findRequiredViewAsType(source, R.id.help_title_tv, "field 'helpTitleTv'", TextView.class);
    target.helpContentTv = Utils.findRequiredViewAsType(source, R.id.help_content_tv, "field 'helpContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHelp_Detail_Activity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.helpTitleTv = null;
    target.helpContentTv = null;

    view2131361991.setOnClickListener(null);
    view2131361991 = null;
  }
}
