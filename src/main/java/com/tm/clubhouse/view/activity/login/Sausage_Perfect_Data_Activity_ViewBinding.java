// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of Sausage_Perfect_Data_Activity's layout to its fields and sends taps on five
 * views to its onViewClicked. unbind later nulls the fields and removes those listeners. The
 * layout mixes phone and code inputs with profile inputs such as avatar, nickname, gender and
 * birthday, and all of them are bound at once.
 */
public class Sausage_Perfect_Data_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind. A null value means the bindings are
   * gone.
   */
  private Sausage_Perfect_Data_Activity target;

  /**
   * This field and the four after it keep the five click sources, so unbind can set their
   * listeners to null. Nothing else reads them.
   */
  private View view2131362074;

  private View view2131362145;

  private View view2131362241;

  private View view2131362259;

  private View view2131362263;

  @UiThread
  public Sausage_Perfect_Data_Activity_ViewBinding(Sausage_Perfect_Data_Activity target) {
    // Uses the window's decor view as the root, so the activity must have set its content view
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_Perfect_Data_Activity_ViewBinding(final Sausage_Perfect_Data_Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the id is absent. castView then
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131362074 = view;
    // The same forwarding listener shape is reused for all five click sources. onViewClicked
    // receives the tapped view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to login_phone_edt the views are lookups only. Unlike in the user info binding,
    // the right title icon gets no listener here.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.loginPhoneEdt = Utils.findRequiredViewAsType(source, R.id.login_phone_edt, "field 'loginPhoneEdt'", EditText.class);
    // The code text view is both a field and a click source, stored in view2131362145.
    view = Utils.findRequiredView(source, R.id.activity_login_code_tv, "field 'activityLoginCodeTv' and method 'onViewClicked'");
    target.activityLoginCodeTv = Utils.castView(view, R.id.activity_login_code_tv, "field 'activityLoginCodeTv'", TextView.class);
    view2131362145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCodeEdt = Utils.findRequiredViewAsType(source, R.id.login_code_edt, "field 'loginCodeEdt'", EditText.class);
    // loginCodeV is bound with findRequiredView and no cast, so the field keeps the plain View
    // type.
    target.loginCodeV = Utils.findRequiredView(source, R.id.login_code_v, "field 'loginCodeV'");
    target.loginCodeIv = Utils.findRequiredViewAsType(source, R.id.login_code_iv, "field 'loginCodeIv'", ImageView.class);
    // The field name phone_layout and the id topllllllll differ. The binding uses the id as
    // written, and the cast requires a LinearLayout.
    target.phone_layout = Utils.findRequiredViewAsType(source, R.id.topllllllll, "field 'phone_layout'", LinearLayout.class);
    // login_tv is the third click source and is stored in view2131362241.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    view2131362241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfect_layout = Utils.findRequiredViewAsType(source, R.id.perfect_layout, "field 'perfect_layout'", LinearLayout.class);
    // The found view must be a RoundImageView, the project's own widget, or castView throws.
    view = Utils.findRequiredView(source, R.id.perfect_image, "field 'perfectImage' and method 'onViewClicked'");
    target.perfectImage = Utils.castView(view, R.id.perfect_image, "field 'perfectImage'", RoundImageView.class);
    view2131362259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickNameEdt = Utils.findRequiredViewAsType(source, R.id.nick_name_edt, "field 'nickNameEdt'", EditText.class);
    // Both radio buttons are bound without listeners, so their state is read from the fields
    // rather than through onViewClicked.
    target.man_radiobtn = Utils.findRequiredViewAsType(source, R.id.man_radiobtn, "field 'man_radiobtn'", RadioButton.class);
    target.woman_radiobtn = Utils.findRequiredViewAsType(source, R.id.woman_radiobtn, "field 'woman_radiobtn'", RadioButton.class);
    // birthdayEdt is bound as a TextView rather than an EditText, so taps on it go to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.birthday_edt, "field 'birthdayEdt' and method 'onViewClicked'");
    target.birthdayEdt = Utils.castView(view, R.id.birthday_edt, "field 'birthdayEdt'", TextView.class);
    view2131362263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup. Once the constructor returns, every field listed in unbind is non-null.
    target.pas_layout = Utils.findRequiredViewAsType(source, R.id.pas_layout, "field 'pas_layout'", RelativeLayout.class);
  }

  /**
   * Undoes the constructor and must run only once. The stored click views are dereferenced without
   * checks, so a partly failed constructor leaves nothing to unbind safely.
   */
  @Override
  @CallSuper
  public void unbind() {
    Sausage_Perfect_Data_Activity target = this.target;
    // A second call throws, because the first call nulls this.target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references. Code that runs after
    // this sees null in each field.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.loginPhoneEdt = null;
    target.activityLoginCodeTv = null;
    target.loginCodeEdt = null;
    target.loginCodeV = null;
    target.loginCodeIv = null;
    target.phone_layout = null;
    target.loginTv = null;
    target.perfect_layout = null;
    target.perfectImage = null;
    target.nickNameEdt = null;
    target.man_radiobtn = null;
    target.woman_radiobtn = null;
    target.birthdayEdt = null;
    target.pas_layout = null;

    // Each listener captures the activity, so it is removed before the stored view reference is
    // dropped, for all five click sources.
    view2131362074.setOnClickListener(null);
    view2131362074 = null;
    view2131362145.setOnClickListener(null);
    view2131362145 = null;
    view2131362241.setOnClickListener(null);
    view2131362241 = null;
    view2131362259.setOnClickListener(null);
    view2131362259 = null;
    view2131362263.setOnClickListener(null);
    view2131362263 = null;
  }
}
