/*
 * Binds the views in MyChange_User_Info_Activity's layout to that activity's fields. Clicks on six
 * of them go to its onViewClicked: the back icon, uHeadImage, labelLayout, birthdayLayout,
 * professionLayout and affirmTv. The constructor finds every view by id under a root view, checks
 * its type and keeps each clickable view in its own field. unbind clears the target once, nulls
 * every field it set and removes the six click listeners.
 */
package com.tm.clubhouse.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class MyChange_User_Info_Activity_ViewBinding implements Unbinder {
  private MyChange_User_Info_Activity target;

  /**
   * Each of these six fields holds one clickable view only so that unbind can take its listener
   * off. This one is the back icon; the constructor assigns them in a different order from the one
   * they are declared in.
   */
  private View view2131296322;

  private View view2131296890;

  private View view2131296406;

  private View view2131296342;

  private View view2131297193;

  private View view2131297833;

  /**
   * Searches from the decor view, so the activity's content view must already be in place.
   */
  public MyChange_User_Info_Activity_ViewBinding(MyChange_User_Info_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyChange_User_Info_Activity_ViewBinding(final MyChange_User_Info_Activity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    // The head image is a RoundImageView; castView checks the found view against that class and
    // throws if the layout holds another type.
    view = Utils.findRequiredView(source, R.id.u_head_image, "field 'uHeadImage' and method 'onViewClicked'");
    target.uHeadImage = Utils.castView(view, R.id.u_head_image, "field 'uHeadImage'", RoundImageView.class);
    view2131297833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field names and ids differ here: noScrollgridview is found under R.id.gridview, and below,
    // label is found under R.id.label_tv. A change to the layout must follow the id, not the field
    // name.
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'noScrollgridview'", GridView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // signTv is bound as an EditText, so the view with id sign_tv must be an EditText in the
    // layout or castView throws.
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.label_layout, "field 'labelLayout' and method 'onViewClicked'");
    target.labelLayout = Utils.castView(view, R.id.label_layout, "field 'labelLayout'", RelativeLayout.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sexLayout is bound only as a field; unlike labelLayout, birthdayLayout and professionLayout,
    // this class attaches no click listener to it.
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'onViewClicked'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", RelativeLayout.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profession_layout, "field 'professionLayout' and method 'onViewClicked'");
    target.professionLayout = Utils.castView(view, R.id.profession_layout, "field 'professionLayout'", RelativeLayout.class);
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.affirm_tv, "field 'affirmTv' and method 'onViewClicked'");
    target.affirmTv = Utils.castView(view, R.id.affirm_tv, "field 'affirmTv'", TextView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups are plain fields with no listener; each one still throws if its id is
    // absent from the layout.
    target.change_user_info_layout = Utils.findRequiredViewAsType(source, R.id.change_user_info_layout, "field 'change_user_info_layout'", RelativeLayout.class);
    target.sex_tv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sex_tv'", TextView.class);
    target.birthday_tv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthday_tv'", TextView.class);
    target.profession_tv = Utils.findRequiredViewAsType(source, R.id.profession_tv, "field 'profession_tv'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    MyChange_User_Info_Activity target = this.target;
    // The first unbind cleared target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.uHeadImage = null;
    target.noScrollgridview = null;
    target.nameTv = null;
    target.signTv = null;
    target.labelLayout = null;
    target.sexLayout = null;
    target.birthdayLayout = null;
    target.professionLayout = null;
    target.affirmTv = null;
    target.change_user_info_layout = null;
    target.sex_tv = null;
    target.birthday_tv = null;
    target.profession_tv = null;
    target.label = null;

    // Listeners are removed in the same order the constructor attached them, and each field is
    // nulled after its listener is cleared.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
