// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the five views of ZFJActivity and sends taps on the back icon and the throw button to its
 * onViewClicked. unbind undoes this, and only once.
 */
public class ZFJActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null to detect a repeated call.
   */
  private ZFJActivity target;

  /**
   * This field and view2131362858 are kept only so unbind can remove the listeners set below.
   */
  private View view2131361991;

  private View view2131362858;

  @UiThread
  public ZFJActivity_ViewBinding(ZFJActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run already.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFJActivity_ViewBinding(final ZFJActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with this description in the message, if the layout has no
    // such view.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131361991 = view;
    // The listener holds the final target and forwards the tapped view. onViewClicked then uses
    // the view's id to choose between finishing and sending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text, the input box and the counter label are bound without listeners. ZFJActivity
    // attaches its TextWatcher to zfjEdt itself in initData.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.zfjEdt = Utils.findRequiredViewAsType(source, R.id.zfj_edt, "field 'zfjEdt'", EditText.class);
    target.edtNumTv = Utils.findRequiredViewAsType(source, R.id.edt_num_tv, "field 'edtNumTv'", TextView.class);
    // The throw button is bound as a TextView that also acts as a click source.
    view = Utils.findRequiredView(source, R.id.throw_tv, "field 'throwTv' and method 'onViewClicked'");
    target.throwTv = Utils.castView(view, R.id.throw_tv, "field 'throwTv'", TextView.class);
    view2131362858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, after a completed constructor, because the stored views are used
   * without null checks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZFJActivity target = this.target;
    // A repeated call throws here, since the first call nulled this.target right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.zfjEdt = null;
    target.edtNumTv = null;
    target.throwTv = null;

    // Each listener is cleared before its reference is dropped, which ends the view's hold on the
    // activity.
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
    view2131362858.setOnClickListener(null);
    view2131362858 = null;
  }
}
