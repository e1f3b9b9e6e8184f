/*
 * Connects a MyBank_Activity to its layout. The constructor finds nine views under a root view and
 * type-checks them into the activity's fields. The back arrow and the submit text get debounced
 * click listeners, and both call onViewClicked(View). Those two views are kept here so unbind()
 * can remove their listeners. unbind() clears the fields and the activity reference, and it throws
 * if called a second time.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class MyBank_Activity_ViewBinding implements Unbinder {
  private MyBank_Activity target;

  /**
   * Back arrow, kept so unbind() can remove its listener.
   */
  private View view2131296322;

  /**
   * Submit view, kept so unbind() can remove its listener.
   */
  private View view2131297707;

  @UiThread
  public MyBank_Activity_ViewBinding(MyBank_Activity target) {
    // Searches the whole window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBank_Activity_ViewBinding(final MyBank_Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // Debounced: a second tap before the main thread re-enables the listener is dropped, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.cardIdEdt = Utils.findRequiredViewAsType(source, R.id.card_id_edt, "field 'cardIdEdt'", EditText.class);
    target.bankNameEdt = Utils.findRequiredViewAsType(source, R.id.bank_name_edt, "field 'bankNameEdt'", EditText.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    view2131297707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookup order has no effect; a missing view anywhere aborts the constructor.
    target.bank_name_child_edt = Utils.findRequiredViewAsType(source, R.id.bank_name_child_edt, "field 'bank_name_child_edt'", EditText.class);
  }

  @Override
  public void unbind() {
    MyBank_Activity target = this.target;
    // target doubles as the bound flag, and null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.nameEdt = null;
    target.cardIdEdt = null;
    target.bankNameEdt = null;
    target.stateTv = null;
    target.submitTv = null;
    target.bank_name_child_edt = null;

    // Detaching both listeners stops clicks that arrive after unbind from reaching the activity.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131297707.setOnClickListener(null);
    view2131297707 = null;
  }
}
