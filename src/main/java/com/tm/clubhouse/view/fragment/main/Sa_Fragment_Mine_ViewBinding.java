/*
 * Connects a fragment's layout views to its fields and click handler, then disconnects them. The
 * constructor looks up each view by resource id in the given root view, casts it to the field's
 * type, and assigns it to the target. For clickable views it also keeps the view in a private
 * field and attaches a listener that forwards every click to target.onViewClicked. unbind reverses
 * this and can succeed only once per instance.
 */
package com.tm.clubhouse.view.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

/**
 * Holds the view and listener references that unbind must clear.
 */
public class Sa_Fragment_Mine_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null to detect a second call.
   */
  private Sa_Fragment_Mine target;

  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener, including the
   * two views that have no target field.
   */
  private View view2131297833;

  private View view2131297210;

  private View view2131297910;

  private View view2131296993;

  private View view2131296844;

  private View view2131297839;

  private View view2131297835;

  private View view2131297837;

  private View view2131297627;

  private View view2131297862;

  private View view2131297861;

  /**
   * Every lookup here is required: a missing id or a view of the wrong class makes the Utils call
   * throw, and the quoted description names the binding in that error.
   */
  public Sa_Fragment_Mine_ViewBinding(final Sa_Fragment_Mine target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one call, since only the target field
    // needs them.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userNumTv = Utils.findRequiredViewAsType(source, R.id.user_num_tv, "field 'userNumTv'", TextView.class);
    target.userCenterPBar = Utils.findRequiredViewAsType(source, R.id.user_center_pBar, "field 'userCenterPBar'", ProgressBar.class);
    target.vGradeTv = Utils.findRequiredViewAsType(source, R.id.v_grade_tv, "field 'vGradeTv'", TextView.class);
    // Clickable views are found first and cast separately, so the same View reference can be
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.u_head_image, "field 'uHeadImage' and method 'onViewClicked'");
    target.uHeadImage = Utils.castView(view, R.id.u_head_image, "field 'uHeadImage'", RoundImageView.class);
    view2131297833 = view;
    // The debouncing listener drops a click that arrives before the main thread has finished
    // handling a previous click from any such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same method, so the view is the only way
        // to tell the sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qualification_tv, "field 'qualificationTv' and method 'onViewClicked'");
    target.qualificationTv = Utils.castView(view, R.id.qualification_tv, "field 'qualificationTv'", TextView.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tv, "field 'walletTv' and method 'onViewClicked'");
    target.walletTv = Utils.castView(view, R.id.wallet_tv, "field 'walletTv'", TextView.class);
    view2131297910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_tv, "field 'memberTv' and method 'onViewClicked'");
    target.memberTv = Utils.castView(view, R.id.member_tv, "field 'memberTv'", TextView.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_tv, "field 'inviteTv' and method 'onViewClicked'");
    target.inviteTv = Utils.castView(view, R.id.invite_tv, "field 'inviteTv'", TextView.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share icon gets no listener; clicks are taken by the enclosing layout bound just below.
    target.uShareIv = Utils.findRequiredViewAsType(source, R.id.u_share_iv, "field 'uShareIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.u_share_layout, "field 'uShareLayout' and method 'onViewClicked'");
    target.uShareLayout = Utils.castView(view, R.id.u_share_layout, "field 'uShareLayout'", RelativeLayout.class);
    view2131297839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uHelpIv = Utils.findRequiredViewAsType(source, R.id.u_help_iv, "field 'uHelpIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.u_help_layout, "field 'uHelpLayout' and method 'onViewClicked'");
    target.uHelpLayout = Utils.castView(view, R.id.u_help_layout, "field 'uHelpLayout'", RelativeLayout.class);
    view2131297835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uSetIv = Utils.findRequiredViewAsType(source, R.id.u_set_iv, "field 'uSetIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.u_set_layout, "field 'uSetLayout' and method 'onViewClicked'");
    target.uSetLayout = Utils.castView(view, R.id.u_set_layout, "field 'uSetLayout'", RelativeLayout.class);
    view2131297837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.u_center_layout = Utils.findRequiredViewAsType(source, R.id.u_center_layout, "field 'u_center_layout'", LinearLayout.class);
    // Bound as a TextView, so the layout view must be a TextView (or a subclass) or the cast
    // fails.
    target.sex_iv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sex_iv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sett_iv, "field 'sett_iv' and method 'onViewClicked'");
    target.sett_iv = Utils.castView(view, R.id.sett_iv, "field 'sett_iv'", ImageView.class);
    view2131297627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get a listener but no target field, so the private field is their only
    // reference.
    view = Utils.findRequiredView(source, R.id.user_xieyi_tv, "method 'onViewClicked'");
    view2131297862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sxieyi_tv, "method 'onViewClicked'");
    view2131297861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called after the constructor and at most once; a second call throws.
   */
  @Override
  public void unbind() {
    Sa_Fragment_Mine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as gone before the cleanup below runs.
    this.target = null;

    // Afterwards every bound field on the fragment is null, so code that reads them after unbind
    // sees null rather than a view from the old layout.
    target.userNameTv = null;
    target.userNumTv = null;
    target.userCenterPBar = null;
    target.vGradeTv = null;
    target.uHeadImage = null;
    target.qualificationTv = null;
    target.walletTv = null;
    target.memberTv = null;
    target.inviteTv = null;
    target.uShareIv = null;
    target.uShareLayout = null;
    target.uHelpIv = null;
    target.uHelpLayout = null;
    target.uSetIv = null;
    target.uSetLayout = null;
    target.u_center_layout = null;
    target.sex_iv = null;
    target.sett_iv = null;

    // Detaching each listener removes the views' references to the anonymous listeners, and
    // through them to the fragment.
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297910.setOnClickListener(null);
    view2131297910 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131297839.setOnClickListener(null);
    view2131297839 = null;
    view2131297835.setOnClickListener(null);
    view2131297835 = null;
    view2131297837.setOnClickListener(null);
    view2131297837 = null;
    view2131297627.setOnClickListener(null);
    view2131297627 = null;
    view2131297862.setOnClickListener(null);
    view2131297862 = null;
    view2131297861.setOnClickListener(null);
    view2131297861 = null;
  }
}
