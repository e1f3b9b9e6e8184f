// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.crazysunj.cardslideview.CardViewPager;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the views of Sausage_UserInfoActivity's layout to that activity's fields and sends taps
 * on five of them to its onViewClicked. unbind reverses both steps. Besides the target, the class
 * keeps only the five tapped views, because unbind needs them to detach their listeners.
 */
public class Sausage_UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until the first unbind, and unbind
   * uses null here to mean the bindings are already cleared.
   */
  private Sausage_UserInfoActivity target;

  /**
   * This field and the four after it each hold one view that received a click listener, so unbind
   * can later set that listener to null. No other code reads them.
   */
  private View view2131362074;

  private View view2131362076;

  private View view2131362254;

  private View view2131362309;

  private View view2131361991;

  @UiThread
  public Sausage_UserInfoActivity_ViewBinding(Sausage_UserInfoActivity target) {
    // The lookup root is the window's decor view, so the activity's content view must be set
    // before this runs. Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_UserInfoActivity_ViewBinding(final Sausage_UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not in the tree, and the message
    // uses the description string. A layout without this view therefore fails at bind time, not
    // later on a tap.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the widget in the layout has
    // another type.
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131362074 = view;
    // The anonymous listener captures the final target, so the view now keeps the activity
    // reachable until unbind clears it. DebouncingOnClickListener ignores rapid repeat taps.
    // doClick passes on the tapped view, so the single onViewClicked must tell the five sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the required lookup and the type check in one call. Views bound
    // this way get no listener and need no field of their own here.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    // The right title icon goes to the same onViewClicked as the left one, with a separate stored
    // reference in view2131362076.
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv' and method 'onViewClicked'");
    target.activityTitleIncludeRightIv = Utils.castView(view, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    view2131362076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The class passed here is CardViewPager, so the target's recycler field must have a type that
    // accepts it.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.sc_card, "field 'recycler'", CardViewPager.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.id_tv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'id_tv'", TextView.class);
    target.professionTv = Utils.findRequiredViewAsType(source, R.id.profession_tv, "field 'professionTv'", TextView.class);
    // offer_tv is bound both as a TextView field and as a click source.
    view = Utils.findRequiredView(source, R.id.offer_tv, "field 'offerTv' and method 'onViewClicked'");
    target.offerTv = Utils.castView(view, R.id.offer_tv, "field 'offerTv'", TextView.class);
    view2131362254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.one, "field 'allTv'", TextView.class);
    target.circleRv = Utils.findRequiredViewAsType(source, R.id.circle_rv, "field 'circleRv'", RecyclerView.class);
    target.circleTv = Utils.findRequiredViewAsType(source, R.id.circle_tv, "field 'circleTv'", TextView.class);
    target.gitfRv = Utils.findRequiredViewAsType(source, R.id.gift_rv, "field 'gitfRv'", RecyclerView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.giftNum_tv, "field 'giftNumTv'", TextView.class);
    target.LevelRv = Utils.findRequiredViewAsType(source, R.id.level_rv, "field 'LevelRv'", RecyclerView.class);
    target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
    target.Level_layout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'Level_layout'", RelativeLayout.class);
    target.circle_layout = Utils.findRequiredViewAsType(source, R.id.circle_layout, "field 'circle_layout'", RelativeLayout.class);
    target.videoRv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'videoRv'", RecyclerView.class);
    target.videoTv = Utils.findRequiredViewAsType(source, R.id.video_tv, "field 'videoTv'", TextView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.userinfoBottomLayout = Utils.findRequiredViewAsType(source, R.id.userinfoBottom_layout, "field 'userinfoBottomLayout'", LinearLayout.class);
    // connection_tv is the fourth click source and is stored in view2131362309.
    view = Utils.findRequiredView(source, R.id.connection_tv, "field 'connectionTv' and method 'onViewClicked'");
    target.connectionTv = Utils.castView(view, R.id.connection_tv, "field 'connectionTv'", TextView.class);
    view2131362309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.profession_iv, "field 'signatureTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.tag_rv = Utils.findRequiredViewAsType(source, R.id.tag_rv, "field 'tag_rv'", RecyclerView.class);
    target.tag_layout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tag_layout'", RelativeLayout.class);
    target.user_info_layout = Utils.findRequiredViewAsType(source, R.id.userinfo_layout, "field 'user_info_layout'", RelativeLayout.class);
    target.room_rv = Utils.findRequiredViewAsType(source, R.id.room_rv, "field 'room_rv'", RecyclerView.class);
    target.guard_iv = Utils.findRequiredViewAsType(source, R.id.guard_iv, "field 'guard_iv'", ImageView.class);
    target.guard_layout = Utils.findRequiredViewAsType(source, R.id.guard_layout, "field 'guard_layout'", RelativeLayout.class);
    // online_image is the last click source and is stored in view2131361991. All five stored views
    // are set only after their lookups succeed.
    view = Utils.findRequiredView(source, R.id.online_image, "field 'online_image' and method 'onViewClicked'");
    target.online_image = Utils.castView(view, R.id.online_image, "field 'online_image'", ImageView.class);
    view2131361991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // When the constructor returns normally, every bound field on the target is non-null. Any
    // lookup that failed would have thrown before this point.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
  }

  /**
   * Clears everything the constructor set. It must run at most once and only after the constructor
   * completed, because the stored views are dereferenced without null checks.
   */
  @Override
  @CallSuper
  public void unbind() {
    Sausage_UserInfoActivity target = this.target;
    // A second call lands here, because the first call cleared this.target on the next line before
    // doing any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding view references after its layout is gone.
    // Any code that reads these fields after unbind sees null.
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.recycler = null;
    target.userName = null;
    target.id_tv = null;
    target.professionTv = null;
    target.offerTv = null;
    target.onlineTv = null;
    target.allTv = null;
    target.circleRv = null;
    target.circleTv = null;
    target.gitfRv = null;
    target.giftNumTv = null;
    target.LevelRv = null;
    target.level_tv = null;
    target.Level_layout = null;
    target.circle_layout = null;
    target.videoRv = null;
    target.videoTv = null;
    target.video_layout = null;
    target.userinfoBottomLayout = null;
    target.connectionTv = null;
    target.classTv = null;
    target.signatureTv = null;
    target.addressTv = null;
    target.tag_rv = null;
    target.tag_layout = null;
    target.user_info_layout = null;
    target.room_rv = null;
    target.guard_iv = null;
    target.guard_layout = null;
    target.online_image = null;
    target.name_tv = null;

    // Each listener holds the target, so removing it breaks the link from the view back to the
    // activity. The reference is then dropped as well.
    view2131362074.setOnClickListener(null);
    view2131362074 = null;
    view2131362076.setOnClickListener(null);
    view2131362076 = null;
    view2131362254.setOnClickListener(null);
    view2131362254 = null;
    view2131362309.setOnClickListener(null);
    view2131362309 = null;
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
  }
}
