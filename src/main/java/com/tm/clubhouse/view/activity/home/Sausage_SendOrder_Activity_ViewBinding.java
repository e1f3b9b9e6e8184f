/*
 * Binds the order-sending screen's views to fields of a Sausage_SendOrder_Activity and routes its
 * clicks to that activity. The constructor looks up each view by resource id under a root view,
 * casts it to the field's type and stores it on the activity. Eight of those views, from the back
 * arrow to the call button, also get a click listener that forwards to the one onViewClicked
 * method. unbind reverses the work: it clears the activity's fields, removes those eight listeners
 * and then refuses a second call.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

/**
 * Each instance serves one activity and can be unbound only once, since unbind clears the stored
 * target.
 */
public class Sausage_SendOrder_Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, so null marks a binding that has already been
   * released.
   */
  private Sausage_SendOrder_Activity target;

  /**
   * Views that carry listeners are kept in fields like this one so unbind can detach exactly the
   * listeners it added.
   */
  private View view2131296322;

  private View view2131297620;

  private View view2131297701;

  private View view2131297748;

  private View view2131296356;

  private View view2131296966;

  private View view2131297937;

  private View view2131296440;

  public Sausage_SendOrder_Activity_ViewBinding(Sausage_SendOrder_Activity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must be called after the activity's layout is set, because each required lookup fails when its
   * id cannot be found under source.
   */
  public Sausage_SendOrder_Activity_ViewBinding(final Sausage_SendOrder_Activity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only for the error message raised when the view is missing,
    // naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap reaches onViewClicked once. Because every listener calls the same method,
    // onViewClicked must tell views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only need the lookup and cast in one step, since no listener is attached to
    // them.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.server_layout, "field 'serverLayout' and method 'onViewClicked'");
    target.serverLayout = Utils.castView(view, R.id.server_layout, "field 'serverLayout'", RelativeLayout.class);
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.style_tv = Utils.findRequiredViewAsType(source, R.id.style_tv, "field 'style_tv'", TextView.class);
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
    // The three sex options (all, man, woman) are bound the same way and share the common click
    // handler.
    view = Utils.findRequiredView(source, R.id.all_sex_tv, "field 'all_sex_tv' and method 'onViewClicked'");
    target.all_sex_tv = Utils.castView(view, R.id.all_sex_tv, "field 'all_sex_tv'", TextView.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.man_tv, "field 'man_tv' and method 'onViewClicked'");
    target.man_tv = Utils.castView(view, R.id.man_tv, "field 'man_tv'", TextView.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.woman_tv, "field 'woman_tv' and method 'onViewClicked'");
    target.woman_tv = Utils.castView(view, R.id.woman_tv, "field 'woman_tv'", TextView.class);
    view2131297937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.class_name_tv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'class_name_tv'", TextView.class);
    // The two recycler views are only bound here. Their adapters and layout managers must be set
    // by the activity.
    target.lightining_rv = Utils.findRequiredViewAsType(source, R.id.lightining_rv, "field 'lightining_rv'", RecyclerView.class);
    target.lightining_lable_rv = Utils.findRequiredViewAsType(source, R.id.lightining_lable_rv, "field 'lightining_lable_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.call_tv, "field 'callTv' and method 'onViewClicked'");
    target.callTv = Utils.castView(view, R.id.call_tv, "field 'callTv'", TextView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text is bound without a listener, so the activity reads its text when it needs it.
    target.evalute_edt = Utils.findRequiredViewAsType(source, R.id.evalute_edt, "field 'evalute_edt'", EditText.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.send_layout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'send_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Sausage_SendOrder_Activity target = this.target;
    // A second unbind, or an unbind after a failed constructor, throws here instead of touching
    // fields of a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // lives on.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.classTv = null;
    target.serverLayout = null;
    target.style_tv = null;
    target.styleLayout = null;
    target.timeTv = null;
    target.timeLayout = null;
    target.all_sex_tv = null;
    target.man_tv = null;
    target.woman_tv = null;
    target.class_name_tv = null;
    target.lightining_rv = null;
    target.lightining_lable_rv = null;
    target.callTv = null;
    target.evalute_edt = null;
    target.titleLayout = null;
    target.send_layout = null;

    // Each anonymous listener holds the final target, so removing it breaks the path from the view
    // back to the activity.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
    view2131297748.setOnClickListener(null);
    view2131297748 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131297937.setOnClickListener(null);
    view2131297937 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
