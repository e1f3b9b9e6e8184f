/*
 * Connects Sausage_Login_Activity's fields and clicks to its layout. The constructors find each
 * required view id in a source view, store it in the activity's fields, and attach debouncing
 * listeners to the five clickable views, all of which call onViewClicked. The clickable views are
 * also kept here so that unbind can detach their listeners after clearing the activity's fields.
 * unbind may run only once.
 */
package com.tm.clubhouse.view.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Sausage_Login_Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that to detect a second call.
   */
  private Sausage_Login_Activity target;

  /**
   * The clickable views are held only so unbind can remove their listeners; the activity's own
   * fields are cleared separately.
   */
  private View activityTitleIncludeLeftIvView;

  private View activityLoginCodeTvView;

  private View loginTvView;

  private View userXieyiTvView;

  private View userSxieyiTvView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set, or the
   * required lookups fail.
   */
  public Sausage_Login_Activity_ViewBinding(Sausage_Login_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is absent from source, and its description string
   * names the field or method that needed the view. castView and findRequiredViewAsType also fail
   * if the view is not of the expected type.
   */
  public Sausage_Login_Activity_ViewBinding(final Sausage_Login_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    activityTitleIncludeLeftIvView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. The clicked view is passed on so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.loginPhoneEdt = Utils.findRequiredViewAsType(source, R.id.login_phone_edt, "field 'loginPhoneEdt'", EditText.class);
    target.loginCodeIv = Utils.findRequiredViewAsType(source, R.id.login_code_iv, "field 'loginCodeIv'", ImageView.class);
    // loginCodeV is fetched as a plain View, so no type check applies.
    target.loginCodeV = Utils.findRequiredView(source, R.id.login_code_v, "field 'loginCodeV'");
    target.loginCodeEdt = Utils.findRequiredViewAsType(source, R.id.login_code_edt, "field 'loginCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_code_tv, "field 'activityLoginCodeTv' and method 'onViewClicked'");
    target.activityLoginCodeTv = Utils.castView(view, R.id.activity_login_code_tv, "field 'activityLoginCodeTv'", TextView.class);
    activityLoginCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_xieyi_tv, "field 'user_xieyi_tv' and method 'onViewClicked'");
    target.user_xieyi_tv = Utils.castView(view, R.id.user_xieyi_tv, "field 'user_xieyi_tv'", TextView.class);
    userXieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.login_layout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'login_layout'", LinearLayout.class);
    target.xy_box = Utils.findRequiredViewAsType(source, R.id.xy_box, "field 'xy_box'", CheckBox.class);
    // user_sxieyi_tv has no field in the activity. Only its listener is bound, and onViewClicked
    // recognizes it by id.
    view = Utils.findRequiredView(source, R.id.user_sxieyi_tv, "method 'onViewClicked'");
    userSxieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Sausage_Login_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.loginPhoneEdt = null;
    target.loginCodeIv = null;
    target.loginCodeV = null;
    target.loginCodeEdt = null;
    target.activityLoginCodeTv = null;
    target.loginTv = null;
    target.user_xieyi_tv = null;
    target.login_layout = null;
    target.xy_box = null;

    activityTitleIncludeLeftIvView.setOnClickListener(null);
    activityTitleIncludeLeftIvView = null;
    activityLoginCodeTvView.setOnClickListener(null);
    activityLoginCodeTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    userXieyiTvView.setOnClickListener(null);
    userXieyiTvView = null;
    userSxieyiTvView.setOnClickListener(null);
    userSxieyiTvView = null;
  }
}
