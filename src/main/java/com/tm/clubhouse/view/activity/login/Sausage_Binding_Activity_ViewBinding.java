/*
 * Connects the views of Sausage_Binding_Activity to its fields and sends clicks on three of them
 * to onViewClicked. The constructor looks up each view by id under the given root, casts it to the
 * field's type and assigns it. It keeps the three clickable views so that unbind can detach their
 * listeners. unbind clears every field and listener and may run only once.
 */
package com.tm.clubhouse.view.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Sausage_Binding_Activity_ViewBinding implements Unbinder {
  private Sausage_Binding_Activity target;

  /**
   * The three clickable views are kept here so that unbind can still reach them after the target's
   * fields are nulled.
   */
  private View view2131296322;

  private View view2131296320;

  private View view2131296403;

  public Sausage_Binding_Activity_ViewBinding(Sausage_Binding_Activity target) {
    // Uses the window's decor view as the root, so every id must already be present in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public Sausage_Binding_Activity_ViewBinding(final Sausage_Binding_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.loginPhoneEdt = Utils.findRequiredViewAsType(source, R.id.login_phone_edt, "field 'loginPhoneEdt'", EditText.class);
    target.loginCodeIv = Utils.findRequiredViewAsType(source, R.id.login_code_iv, "field 'loginCodeIv'", ImageView.class);
    // loginCodeV is declared as a plain View, so no cast is needed.
    target.loginCodeV = Utils.findRequiredView(source, R.id.login_code_v, "field 'loginCodeV'");
    target.loginCodeEdt = Utils.findRequiredViewAsType(source, R.id.login_code_edt, "field 'loginCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_code_tv, "field 'activityLoginCodeTv' and method 'onViewClicked'");
    target.activityLoginCodeTv = Utils.castView(view, R.id.activity_login_code_tv, "field 'activityLoginCodeTv'", TextView.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_tv, "field 'bindingTv' and method 'onViewClicked'");
    target.bindingTv = Utils.castView(view, R.id.binding_tv, "field 'bindingTv'", TextView.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Sausage_Binding_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second call fail the check above instead of
    // running again.
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.loginPhoneEdt = null;
    target.loginCodeIv = null;
    target.loginCodeV = null;
    target.loginCodeEdt = null;
    target.activityLoginCodeTv = null;
    target.bindingTv = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}
