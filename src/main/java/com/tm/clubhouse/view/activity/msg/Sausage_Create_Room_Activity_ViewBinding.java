/*
 * Binds the create-room screen's views into fields of Sausage_Create_Room_Activity, including edit
 * texts, text views, a SwitchView and layouts. Clicks on the back icon, add icon, create button
 * and class row are forwarded to its single onViewClicked method. The one-argument constructor
 * uses the window's decor view as its root, so it needs the content view to be set first. unbind
 * clears every field and listener and throws if it is called again.
 */
package com.tm.clubhouse.view.activity.msg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.tm.clubhouse.R;

public class Sausage_Create_Room_Activity_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which marks the binding as cleared.
   */
  private Sausage_Create_Room_Activity target;

  /**
   * Each clickable view is held here so unbind can remove its listener after the activity's own
   * field has been nulled.
   */
  private View view2131296322;

  private View view2131296332;

  private View view2131296593;

  private View view2131296522;

  public Sausage_Create_Room_Activity_ViewBinding(Sausage_Create_Room_Activity target) {
    // Every id below is looked up under the decor view, so all of them must be present in the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public Sausage_Create_Room_Activity_ViewBinding(final Sausage_Create_Room_Activity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with this description, so a
    // broken layout fails while binding.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    // Bound both as a field and as a click source: castView checks that it is an ImageView, and
    // the stored view keeps the listener reachable for unbind.
    view = Utils.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onViewClicked'");
    target.addIv = Utils.castView(view, R.id.add_iv, "field 'addIv'", ImageView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roomNameEdt = Utils.findRequiredViewAsType(source, R.id.room_name_edt, "field 'roomNameEdt'", EditText.class);
    target.roomTypeTv = Utils.findRequiredViewAsType(source, R.id.room_type_tv, "field 'roomTypeTv'", TextView.class);
    // The lookup also checks the type, so the layout element must be the SwitchView class from the
    // imported library.
    target.piazzaSwitchView = Utils.findRequiredViewAsType(source, R.id.piazza_SwitchView, "field 'piazzaSwitchView'", SwitchView.class);
    target.roomPwdEdt = Utils.findRequiredViewAsType(source, R.id.room_pwd_edt, "field 'roomPwdEdt'", EditText.class);
    target.gonggTv = Utils.findRequiredViewAsType(source, R.id.gongg_tv, "field 'gonggTv'", TextView.class);
    target.cancleEdt = Utils.findRequiredViewAsType(source, R.id.cancle_edt, "field 'cancleEdt'", EditText.class);
    target.edtNumTv = Utils.findRequiredViewAsType(source, R.id.edt_num_tv, "field 'edtNumTv'", TextView.class);
    // The field is spelled CreateTv with a capital C; the activity must declare it under exactly
    // that name for this assignment to compile.
    view = Utils.findRequiredView(source, R.id.create_tv, "field 'CreateTv' and method 'onViewClicked'");
    target.CreateTv = Utils.castView(view, R.id.create_tv, "field 'CreateTv'", TextView.class);
    view2131296593 = view;
    // The debouncing listener ignores clicks until a message it posted to the view has run, which
    // guards the create action against a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout is clickable as a whole, and clicks on it go to the same onViewClicked as the
    // other three views.
    view = Utils.findRequiredView(source, R.id.class_layout, "field 'class_layout' and method 'onViewClicked'");
    target.class_layout = Utils.castView(view, R.id.class_layout, "field 'class_layout'", RelativeLayout.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.create_room_layout = Utils.findRequiredViewAsType(source, R.id.create_room_layout, "field 'create_room_layout'", RelativeLayout.class);
    target.class_Tv = Utils.findRequiredViewAsType(source, R.id.class_Tv, "field 'class_Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    Sausage_Create_Room_Activity target = this.target;
    // A second unbind finds target already null and throws here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.addIv = null;
    target.roomNameEdt = null;
    target.roomTypeTv = null;
    target.piazzaSwitchView = null;
    target.roomPwdEdt = null;
    target.gonggTv = null;
    target.cancleEdt = null;
    target.edtNumTv = null;
    target.CreateTv = null;
    target.class_layout = null;
    target.create_room_layout = null;
    target.class_Tv = null;

    // The listeners capture target, so they are detached here as well as the fields being nulled.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
