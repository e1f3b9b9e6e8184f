/*
 * Binds the title bar and the room-category RecyclerView of Sausage_Create_Room_Class_Activity
 * into its fields. Only the back icon is wired for clicks, and unbind clears the fields and that
 * one listener.
 */
package com.tm.clubhouse.view.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Sausage_Create_Room_Class_Activity_ViewBinding implements Unbinder {
  private Sausage_Create_Room_Class_Activity target;

  /**
   * The single clickable view is kept here so unbind can detach its listener.
   */
  private View view2131296322;

  public Sausage_Create_Room_Class_Activity_ViewBinding(
      Sausage_Create_Room_Class_Activity target) {
    // The lookup root is the decor view, so this constructor is usable only once the content view
    // exists.
    this(target, target.getWindow().getDecorView());
  }

  public Sausage_Create_Room_Class_Activity_ViewBinding(final Sausage_Create_Room_Class_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws unless the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // Debounced so that a repeated tap before the main thread catches up calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.room_cate_rv = Utils.findRequiredViewAsType(source, R.id.room_cate_rv, "field 'room_cate_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Sausage_Create_Room_Class_Activity target = this.target;
    // This throws on a second call, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.room_cate_rv = null;

    // The listener captures target, so it is removed here.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
