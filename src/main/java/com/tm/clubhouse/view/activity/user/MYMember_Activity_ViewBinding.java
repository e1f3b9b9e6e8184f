/*
 * Binds views from MYMember_Activity's layout into the activity's fields and sends clicks on five
 * of them to the activity's onViewClicked. The constructor looks up every id under the given root
 * view, and unbind later undoes all of it. Each view that gets a listener is also kept in its own
 * field, because unbind must reach those views again to remove the listeners. unbind works only
 * once; a second call throws.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.v7.widget.RecyclerView;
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

/**
 * One instance belongs to one activity; target stays set until unbind, and it is what the click
 * listeners call into.
 */
public class MYMember_Activity_ViewBinding implements Unbinder {
  private MYMember_Activity target;

  /**
   * Holds the view found for activity_title_include_left_iv so unbind can detach its listener; the
   * four fields below do the same for their views.
   */
  private View view2131296322;

  private View view2131297068;

  private View view2131296289;

  private View view2131296433;

  private View view2131296324;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be inflated or
   * the required lookups below fail.
   */
  public MYMember_Activity_ViewBinding(MYMember_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MYMember_Activity_ViewBinding(final MYMember_Activity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is missing or
    // the view has another type; the description string only names the field in that message.
    target.memberIv = Utils.findRequiredViewAsType(source, R.id.member_iv, "field 'memberIv'", ImageView.class);
    // Clickable views are first fetched as plain Views and then cast, so the same instance can be
    // stored in the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131296322 = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // one's reset is posted, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, which must tell the views apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.nobility_tv, "field 'nobilityTv' and method 'onViewClicked'");
    target.nobilityTv = Utils.castView(view, R.id.nobility_tv, "field 'nobilityTv'", TextView.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.VIP_tv, "field 'VIPTv' and method 'onViewClicked'");
    target.VIPTv = Utils.castView(view, R.id.VIP_tv, "field 'VIPTv'", TextView.class);
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.memberRvImage = Utils.findRequiredViewAsType(source, R.id.member_rv_image, "field 'memberRvImage'", ImageView.class);
    target.userCenterPBar = Utils.findRequiredViewAsType(source, R.id.user_center_pBar, "field 'userCenterPBar'", ProgressBar.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'levelLayout'", LinearLayout.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.describe_tv, "field 'describeTv'", TextView.class);
    target.canUserTimeTv = Utils.findRequiredViewAsType(source, R.id.can_user_time_tv, "field 'canUserTimeTv'", TextView.class);
    target.memberHRv = Utils.findRequiredViewAsType(source, R.id.member_H_rv, "field 'memberHRv'", RecyclerView.class);
    target.memberVRv = Utils.findRequiredViewAsType(source, R.id.member_v_rv, "field 'memberVRv'", RecyclerView.class);
    target.nobility_layout = Utils.findRequiredViewAsType(source, R.id.nobility_layout, "field 'nobility_layout'", LinearLayout.class);
    target.vip_layout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vip_layout'", LinearLayout.class);
    target.v_tv = Utils.findRequiredViewAsType(source, R.id.v_tv, "field 'v_tv'", TextView.class);
    target.tq_tv = Utils.findRequiredViewAsType(source, R.id.tq_tv, "field 'tq_tv'", TextView.class);
    target.v_next_tv = Utils.findRequiredViewAsType(source, R.id.v_next_tv, "field 'v_next_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buy_tv' and method 'onViewClicked'");
    target.buy_tv = Utils.castView(view, R.id.buy_tv, "field 'buy_tv'", TextView.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activity_title_include_right_tv' and method 'onViewClicked'");
    target.activity_title_include_right_tv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activity_title_include_right_tv'", TextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noble_time_tv = Utils.findRequiredViewAsType(source, R.id.noble_time_tv, "field 'noble_time_tv'", TextView.class);
    target.member_relayout = Utils.findRequiredViewAsType(source, R.id.member_relayout, "field 'member_relayout'", RelativeLayout.class);
  }

  /**
   * Reads target into a local and clears the field first, so a repeated call hits the null check
   * and throws instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    MYMember_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view tree.
    target.memberIv = null;
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.memberLayout = null;
    target.nobilityTv = null;
    target.VIPTv = null;
    target.memberRvImage = null;
    target.userCenterPBar = null;
    target.levelLayout = null;
    target.describeTv = null;
    target.canUserTimeTv = null;
    target.memberHRv = null;
    target.memberVRv = null;
    target.nobility_layout = null;
    target.vip_layout = null;
    target.v_tv = null;
    target.tq_tv = null;
    target.v_next_tv = null;
    target.buy_tv = null;
    target.activity_title_include_right_tv = null;
    target.noble_time_tv = null;
    target.member_relayout = null;

    // The anonymous listeners capture target, so they are removed here; otherwise the views would
    // still reach the activity through them.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
