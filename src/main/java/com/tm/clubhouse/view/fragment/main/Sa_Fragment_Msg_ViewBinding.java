/*
 * Binds the views of Sa_Fragment_Msg inside a source view to the fragment's fields, and sends taps
 * on two title-bar image views to the fragment's onViewClicked. unbind undoes this by nulling the
 * fields and removing both click listeners. The constructor runs once per inflated view. unbind
 * may follow only once, because a second call finds target already null and throws.
 */
package com.tm.clubhouse.view.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Sa_Fragment_Msg_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null, and that null is also
   * how a repeated unbind is detected.
   */
  private Sa_Fragment_Msg target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296325;

  private View view2131296323;

  public Sa_Fragment_Msg_ViewBinding(final Sa_Fragment_Msg target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_title_right_iv, "field 'activityTitleRightIv' and method 'onViewClicked'");
    target.activityTitleRightIv = Utils.castView(view, R.id.activity_title_right_iv, "field 'activityTitleRightIv'", ImageView.class);
    view2131296325 = view;
    // Both listeners forward to the same onViewClicked, which must tell the two views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv' and method 'onViewClicked'");
    target.activityTitleIncludeRightIv = Utils.castView(view, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msg_fragment_layout = Utils.findRequiredViewAsType(source, R.id.msg_fragment_layout, "field 'msg_fragment_layout'", LinearLayout.class);
    target.rongContent = Utils.findRequiredViewAsType(source, R.id.rong_content, "field 'rongContent'", FrameLayout.class);
    target.text_msg_rv = Utils.findRequiredViewAsType(source, R.id.text_msg_rv, "field 'text_msg_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Sa_Fragment_Msg target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeCenterTv = null;
    target.activityTitleRightIv = null;
    target.activityTitleIncludeRightIv = null;
    target.msg_fragment_layout = null;
    target.rongContent = null;
    target.text_msg_rv = null;

    // Removing the listeners drops the anonymous listeners, and with them the views' reference
    // back to the fragment.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
