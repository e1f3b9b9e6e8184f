/*
 * Binds the views of a Sausage_Offer_Activity layout to the activity's fields with ButterKnife's
 * Utils lookups, and sends clicks on five of them to the activity's onViewClicked. The constructor
 * finds each required view by id under a source view, checks its type and stores it on the target.
 * It keeps the five clickable views in its own fields. unbind later clears the target's fields and
 * detaches those listeners, and it may run only once per binding.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

/**
 * Implements Unbinder so the activity can drop its view references and listeners once, when it no
 * longer needs them.
 */
public class Sausage_Offer_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private Sausage_Offer_Activity target;

  /**
   * Each of these five fields holds a clickable view so unbind can remove its listener without
   * looking it up again.
   */
  private View view2131296322;

  private View view2131296522;

  private View view2131297701;

  private View view2131297748;

  private View view2131297093;

  @UiThread
  public Sausage_Offer_Activity_ViewBinding(Sausage_Offer_Activity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_Offer_Activity_ViewBinding(final Sausage_Offer_Activity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when no view with this id
    // exists.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is assigned to the
    // field.
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so one tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked must tell the sources apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one call, and the binding keeps no
    // reference to them.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.offerBcIv = Utils.findRequiredViewAsType(source, R.id.offer_bc_iv, "field 'offerBcIv'", ImageView.class);
    target.offerImage = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offerImage'", RoundImageView.class);
    target.offerNameTv = Utils.findRequiredViewAsType(source, R.id.offer_name_tv, "field 'offerNameTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    // Same pattern as the title image: find, cast, remember, then attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.class_layout, "field 'classLayout' and method 'onViewClicked'");
    target.classLayout = Utils.castView(view, R.id.class_layout, "field 'classLayout'", RelativeLayout.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.styleTv = Utils.findRequiredViewAsType(source, R.id.style_tv, "field 'styleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.style_layout, "field 'styleLayout' and method 'onViewClicked'");
    target.styleLayout = Utils.castView(view, R.id.style_layout, "field 'styleLayout'", RelativeLayout.class);
    view2131297701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_layout, "field 'timeLayout' and method 'onViewClicked'");
    target.timeLayout = Utils.castView(view, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    view2131297748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.offerRv = Utils.findRequiredViewAsType(source, R.id.offer_rv, "field 'offerRv'", RecyclerView.class);
    target.offerEdt = Utils.findRequiredViewAsType(source, R.id.offer_edt, "field 'offerEdt'", EditText.class);
    target.edtNumTv = Utils.findRequiredViewAsType(source, R.id.edt_num_tv, "field 'edtNumTv'", TextView.class);
    // The submit-style text view is the last clickable one; its listener also goes through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.offer_tv, "field 'offerTv' and method 'onViewClicked'");
    target.offerTv = Utils.castView(view, R.id.offer_tv, "field 'offerTv'", TextView.class);
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.offer_layout = Utils.findRequiredViewAsType(source, R.id.offer_layout, "field 'offer_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Sausage_Offer_Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the binding counts as unbound even if a later step fails.
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.offerBcIv = null;
    target.offerImage = null;
    target.offerNameTv = null;
    target.classTv = null;
    target.classLayout = null;
    target.styleTv = null;
    target.styleLayout = null;
    target.timeTv = null;
    target.timeLayout = null;
    target.offerRv = null;
    target.offerEdt = null;
    target.edtNumTv = null;
    target.offerTv = null;
    target.offer_layout = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // activity reachable.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
    view2131297748.setOnClickListener(null);
    view2131297748 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
  }
}
