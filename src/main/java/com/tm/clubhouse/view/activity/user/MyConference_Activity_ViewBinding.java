/*
 * Binds MyConference_Activity's views to its fields and forwards clicks on the back icon and
 * submitTv to onViewClicked. Each clickable view is also kept in its own field, so that unbind can
 * detach its listener after nulling the activity's fields.
 */
package com.tm.clubhouse.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class MyConference_Activity_ViewBinding implements Unbinder {
  private MyConference_Activity target;

  private View view2131296322;

  private View view2131297707;

  /**
   * Looks up views under the window's decor view, so the activity's layout must already be set.
   */
  public MyConference_Activity_ViewBinding(MyConference_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyConference_Activity_ViewBinding(final MyConference_Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the message names the field.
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
    // idEdt gets no listener; it is looked up only so the activity can hold it as an EditText.
    target.idEdt = Utils.findRequiredViewAsType(source, R.id.id_edt, "field 'idEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    view2131297707 = view;
    // Debounced like the back icon: a repeat click that comes before the main thread runs again is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyConference_Activity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws rather than repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.idEdt = null;
    target.submitTv = null;

    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131297707.setOnClickListener(null);
    view2131297707 = null;
  }
}
