/*
 * Butter Knife view binding for AppLoading: the constructor looks up five views in the given root
 * and stores them in the activity's fields, then wires two text views to the activity's
 * onViewClicked. References to those two views are kept so unbind can detach their listeners and
 * null every bound field. A binding is meant to be unbound once, after construction.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardViewPager;
import com.tm.clubhouse.R;
import com.tm.clubhouse.utils.RoundProgressBar;

public class AppLoading_ViewBinding implements Unbinder {
  private AppLoading target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View userXieyiTvView;

  private View userSxieyiTvView;

  @UiThread
  public AppLoading_ViewBinding(AppLoading target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLoading_ViewBinding(final AppLoading target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, naming the field in the message.
    target.imgGg = Utils.findRequiredViewAsType(source, R.id.img_gg, "field 'imgGg'", ImageView.class);
    target.loadGotoGg = Utils.findRequiredViewAsType(source, R.id.load_goto_gg, "field 'loadGotoGg'", RoundProgressBar.class);
    target.f_load_gg = Utils.findRequiredViewAsType(source, R.id.f_load_gg, "field 'f_load_gg'", RelativeLayout.class);
    target.load_pager = Utils.findRequiredViewAsType(source, R.id.load_pager, "field 'load_pager'", CardViewPager.class);
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.user_xieyi_tv, "method 'onViewClicked'");
    userXieyiTvView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sxieyi_tv, "method 'onViewClicked'");
    userSxieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLoading target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGg = null;
    target.loadGotoGg = null;
    target.f_load_gg = null;
    target.load_pager = null;
    target.next_tv = null;

    userXieyiTvView.setOnClickListener(null);
    userXieyiTvView = null;
    userSxieyiTvView.setOnClickListener(null);
    userSxieyiTvView = null;
  }
}
