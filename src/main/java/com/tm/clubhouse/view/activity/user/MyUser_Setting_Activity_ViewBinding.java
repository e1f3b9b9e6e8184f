/*
 * Binds the views of a settings screen to fields of a MyUser_Setting_Activity and sends clicks on
 * twelve of them to its onViewClicked. The constructor finds each view by resource id under a root
 * view and checks its type as it assigns it. Each clickable view gets a debouncing listener and is
 * also kept in a private field of this class. unbind may run once only: it nulls every field it
 * bound on the activity, then removes the listeners recorded during construction.
 */
package com.tm.clubhouse.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.tm.clubhouse.R;

public class MyUser_Setting_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats a null here as a second call and throws.
   */
  private MyUser_Setting_Activity target;

  /**
   * Each of these view fields records one view whose click listener was set in the constructor,
   * kept only so unbind can remove that listener later.
   */
  private View view2131231340;

  private View view2131231167;

  private View view2131230901;

  private View view2131231273;

  private View view2131230902;

  private View view2131231241;

  private View view2131297620;

  private View view2131231142;

  private View view2131231240;

  private View view2131231057;

  private View view2131231203;

  /**
   * This view field is the only reference kept to the logout view, since no activity field
   * receives it.
   */
  private View view2131231239;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise every required lookup below throws.
   */
  public MyUser_Setting_Activity_ViewBinding(MyUser_Setting_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order, and any failure throws out of the constructor midway, leaving
   * target, the fields bound so far and their listeners already in place.
   */
  public MyUser_Setting_Activity_ViewBinding(final MyUser_Setting_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when no view with this id is under source; the
    // description string names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a widget type changed in the
    // layout fails here at binding rather than later at use.
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131231340 = view;
    // Every listener calls the same onViewClicked, so the activity must tell sources apart by the
    // passed view's id. The debouncing base drops a click that arrives while an earlier click from
    // any debouncing listener is still pending, so a double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call and are not recorded in this
    // class, so unbind only has to null their activity fields.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.toNextTv1 = Utils.findRequiredViewAsType(source, R.id.to_next_tv1, "field 'toNextTv1'", ImageView.class);
    target.authenticationTv = Utils.findRequiredViewAsType(source, R.id.authentication_tv, "field 'authenticationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authentication_layout, "field 'authenticationLayout' and method 'onViewClicked'");
    target.authenticationLayout = Utils.castView(view, R.id.authentication_layout, "field 'authenticationLayout'", RelativeLayout.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_layout, "field 'withdrawLayout' and method 'onViewClicked'");
    target.withdrawLayout = Utils.castView(view, R.id.withdraw_layout, "field 'withdrawLayout'", RelativeLayout.class);
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toNextTv2 = Utils.findRequiredViewAsType(source, R.id.to_next_tv2, "field 'toNextTv2'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toNextTv3 = Utils.findRequiredViewAsType(source, R.id.to_next_tv3, "field 'toNextTv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weichat_layout, "field 'weichatLayout' and method 'onViewClicked'");
    target.weichatLayout = Utils.castView(view, R.id.weichat_layout, "field 'weichatLayout'", RelativeLayout.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QQ_layout, "field 'QQLayout' and method 'onViewClicked'");
    target.QQLayout = Utils.castView(view, R.id.QQ_layout, "field 'QQLayout'", RelativeLayout.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toNextTvserver = Utils.findRequiredViewAsType(source, R.id.to_next_tvserver, "field 'toNextTvserver'", ImageView.class);
    target.serverTv = Utils.findRequiredViewAsType(source, R.id.server_tv, "field 'serverTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.server_layout, "field 'serverLayout' and method 'onViewClicked'");
    target.serverLayout = Utils.castView(view, R.id.server_layout, "field 'serverLayout'", RelativeLayout.class);
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "field 'aboutLayout' and method 'onViewClicked'");
    target.aboutLayout = Utils.castView(view, R.id.about_layout, "field 'aboutLayout'", RelativeLayout.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_tv, "field 'quitTv' and method 'onViewClicked'");
    target.quitTv = Utils.castView(view, R.id.quit_tv, "field 'quitTv'", TextView.class);
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Of the five SwitchViews, only this one gets a click listener; the other four are bound as
    // fields only, so their taps never reach onViewClicked through this class.
    view = Utils.findRequiredView(source, R.id.message_SwitchView, "field 'message_SwitchView' and method 'onViewClicked'");
    target.message_SwitchView = Utils.castView(view, R.id.message_SwitchView, "field 'message_SwitchView'", SwitchView.class);
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_setting_layout = Utils.findRequiredViewAsType(source, R.id.user_setting_layout, "field 'user_setting_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.conference_layout, "field 'conferenceLayout' and method 'onViewClicked'");
    target.conferenceLayout = Utils.castView(view, R.id.conference_layout, "field 'conferenceLayout'", RelativeLayout.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.piazzaSwitchView = Utils.findRequiredViewAsType(source, R.id.piazza_SwitchView, "field 'piazzaSwitchView'", SwitchView.class);
    target.inviteSwitchView = Utils.findRequiredViewAsType(source, R.id.invite_SwitchView, "field 'inviteSwitchView'", SwitchView.class);
    target.receptionSwitchView = Utils.findRequiredViewAsType(source, R.id.reception_SwitchView, "field 'receptionSwitchView'", SwitchView.class);
    target.shieldingSwitchView = Utils.findRequiredViewAsType(source, R.id.shielding_SwitchView, "field 'shieldingSwitchView'", SwitchView.class);
    target.withdraw_tv = Utils.findRequiredViewAsType(source, R.id.withdraw_tv, "field 'withdraw_tv'", TextView.class);
    // The logout view is looked up only to attach a listener, with no activity field assigned, so
    // the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.logout_layout, "method 'onViewClicked'");
    view2131231239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call throws even if a later step in this
   * method fails.
   */
  @Override
  public void unbind() {
    MyUser_Setting_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that touches these fields once unbound will meet
    // null.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.toNextTv1 = null;
    target.authenticationTv = null;
    target.authenticationLayout = null;
    target.withdrawLayout = null;
    target.toNextTv2 = null;
    target.phoneTv = null;
    target.phoneLayout = null;
    target.toNextTv3 = null;
    target.weichatLayout = null;
    target.QQLayout = null;
    target.toNextTvserver = null;
    target.serverTv = null;
    target.serverLayout = null;
    target.aboutLayout = null;
    target.quitTv = null;
    target.message_SwitchView = null;
    target.user_setting_layout = null;
    target.conferenceLayout = null;
    target.piazzaSwitchView = null;
    target.inviteSwitchView = null;
    target.receptionSwitchView = null;
    target.shieldingSwitchView = null;
    target.withdraw_tv = null;

    // Detaching listeners drops the anonymous classes that capture the activity, so views that
    // outlive it no longer keep it reachable.
    view2131231340.setOnClickListener(null);
    view2131231340 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
  }
}
