/*
 * Wires the views of the family-management activity's layout into that activity's fields and
 * routes clicks on the left title icon, the right title text and the quit text to its single
 * onViewClicked handler. The constructor looks up each view by id and casts it to the field's
 * type, failing at once if a view is missing or has the wrong type. It keeps the three clickable
 * views so that unbind can detach their listeners later. unbind clears every field the constructor
 * set and may run only once.
 */
package com.tm.clubhouse.view.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.tm.clubhouse.R;

public class Sausage_Family_Manage_Actiivty_ViewBinding implements Unbinder {
  private Sausage_Family_Manage_Actiivty target;

  /**
   * Kept here because unbind nulls the activity's own fields but still needs these views to remove
   * their click listeners.
   */
  private View activityTitleIncludeLeftIvView;

  private View activityTitleIncludeRightTvView;

  private View quitTvView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set;
   * otherwise the required lookups throw.
   */
  public Sausage_Family_Manage_Actiivty_ViewBinding(Sausage_Family_Manage_Actiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public Sausage_Family_Manage_Actiivty_ViewBinding(final Sausage_Family_Manage_Actiivty target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    activityTitleIncludeLeftIvView = view;
    // Debouncing drops rapid repeat clicks, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are only found and cast, so no reference to them is kept for
    // unbind.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    activityTitleIncludeRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.memberRv = Utils.findRequiredViewAsType(source, R.id.member_rv, "field 'memberRv'", RecyclerView.class);
    target.familyNameEdt = Utils.findRequiredViewAsType(source, R.id.family_name_edt, "field 'familyNameEdt'", EditText.class);
    target.manageSwitchView = Utils.findRequiredViewAsType(source, R.id.manage_SwitchView, "field 'manageSwitchView'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.quit_tv, "field 'quit_tv' and method 'onViewClicked'");
    target.quit_tv = Utils.castView(view, R.id.quit_tv, "field 'quit_tv'", TextView.class);
    quitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Sausage_Family_Manage_Actiivty target = this.target;
    // A second unbind call fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.memberRv = null;
    target.familyNameEdt = null;
    target.manageSwitchView = null;
    target.quit_tv = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    activityTitleIncludeLeftIvView.setOnClickListener(null);
    activityTitleIncludeLeftIvView = null;
    activityTitleIncludeRightTvView.setOnClickListener(null);
    activityTitleIncludeRightTvView = null;
    quitTvView.setOnClickListener(null);
    quitTvView = null;
  }
}
