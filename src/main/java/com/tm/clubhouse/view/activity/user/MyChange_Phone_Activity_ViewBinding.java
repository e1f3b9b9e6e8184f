/*
 * Connects the views in MyChange_Phone_Activity's layout to the activity's fields and routes
 * clicks on the back icon, getCodeTv and submitTv to its onViewClicked. The constructor looks up
 * each view by id under a root view. It stores the three clickable views so that unbind can detach
 * their listeners and clear every field it set.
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

public class MyChange_Phone_Activity_ViewBinding implements Unbinder {
  private MyChange_Phone_Activity target;

  /**
   * Kept only so that unbind can remove the back icon's click listener; the next two view fields
   * do the same for getCodeTv and submitTv.
   */
  private View view2131296322;

  private View view2131296724;

  private View view2131297707;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this constructor runs.
   */
  public MyChange_Phone_Activity_ViewBinding(MyChange_Phone_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyChange_Phone_Activity_ViewBinding(final MyChange_Phone_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not the expected class; the message string names the field in that error.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has run its
    // queue again, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    view2131297707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyChange_Phone_Activity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.phoneEdt = null;
    target.codeTv = null;
    target.codeEdt = null;
    target.getCodeTv = null;
    target.submitTv = null;

    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131297707.setOnClickListener(null);
    view2131297707 = null;
  }
}
