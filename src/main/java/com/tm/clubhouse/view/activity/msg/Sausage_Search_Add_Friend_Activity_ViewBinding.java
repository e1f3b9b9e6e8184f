// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds fifteen view fields of Sausage_Search_Add_Friend_Activity to its layout and hooks four of
 * them to the activity's onViewClicked: the back icon, search icon, search layout and cancel text.
 * Each clickable view gets its own debouncing listener and is also kept in a field here so unbind
 * can detach it. unbind reverses everything once: it sets the activity's fields to null, clears
 * the four listeners and throws if called again.
 */
public class Sausage_Search_Add_Friend_Activity_ViewBinding implements Unbinder {
  private Sausage_Search_Add_Friend_Activity target;

  /**
   * Holds the back icon for unbind. view2131362273, view2131362274 and view2131362037 hold the
   * search icon, search layout and cancel text in the same way.
   */
  private View view2131362074;

  private View view2131362273;

  private View view2131362274;

  private View view2131362037;

  @UiThread
  public Sausage_Search_Add_Friend_Activity_ViewBinding(Sausage_Search_Add_Friend_Activity target) {
    // Searches under the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_Search_Add_Friend_Activity_ViewBinding(final Sausage_Search_Add_Friend_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method, if the id is missing. castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131362074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    // The title text, right icon and search box are bound as fields only; clicks on them are not
    // routed to onViewClicked from here.
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131362273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // searchLayout and searchIv both call onViewClicked, so the activity has to tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    view2131362274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat and QQ rows are bound without any click handling in this class.
    target.searchWechatLayout = Utils.findRequiredViewAsType(source, R.id.search_wechat_layout, "field 'searchWechatLayout'", RelativeLayout.class);
    target.searchQqLayout = Utils.findRequiredViewAsType(source, R.id.search_qq_layout, "field 'searchQqLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClicked'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    view2131362037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are plain field bindings with no listeners.
    target.searchTwoEdt = Utils.findRequiredViewAsType(source, R.id.search_two_edt, "field 'searchTwoEdt'", EditText.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    target.search_one_layout = Utils.findRequiredViewAsType(source, R.id.search_one_layout, "field 'search_one_layout'", LinearLayout.class);
    target.search_two_layout = Utils.findRequiredViewAsType(source, R.id.search_two_layout, "field 'search_two_layout'", LinearLayout.class);
    target.inviteNoLayout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'inviteNoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Sausage_Search_Add_Friend_Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.searchEdt = null;
    target.searchIv = null;
    target.searchLayout = null;
    target.searchWechatLayout = null;
    target.searchQqLayout = null;
    target.cancel_tv = null;
    target.searchTwoEdt = null;
    target.searchRv = null;
    target.search_one_layout = null;
    target.search_two_layout = null;
    target.inviteNoLayout = null;

    // Only the four views that received listeners above are cleared here; the others had none.
    view2131362074.setOnClickListener(null);
    view2131362074 = null;
    view2131362273.setOnClickListener(null);
    view2131362273 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
    view2131362037.setOnClickListener(null);
    view2131362037 = null;
  }
}
