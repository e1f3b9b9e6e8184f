// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.user;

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
import com.tm.clubhouse.common.widget.RoundImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the profile, list and title-bar views of MyUserSetting_activity and sends clicks on four
 * of them (online_image, the back icon, the right title text and up_video_layout) to one
 * onViewClicked.
 */
public class MyUserSetting_activity_ViewBinding implements Unbinder {
  private MyUserSetting_activity target;

  /**
   * These four fields keep the clickable views in the order they are bound: online_image, back
   * icon, right title text, up_video_layout. unbind uses them to clear the listeners.
   */
  private View view2131361991;

  private View view2131362074;

  private View view2131362077;

  private View view2131362352;

  @UiThread
  public MyUserSetting_activity_ViewBinding(MyUserSetting_activity target) {
    // Searches from the window's decor view, so ids anywhere in the activity resolve.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The first missing or mistyped id throws and stops every later binding, leaving only the fields
   * before it set.
   */
  @UiThread
  public MyUserSetting_activity_ViewBinding(final MyUserSetting_activity target, View source) {
    this.target = target;

    View view;
    // Views that are not clickable go through findRequiredViewAsType, which looks up and casts in
    // one step and fails on a missing id or a wrong type.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.guard_iv = Utils.findRequiredViewAsType(source, R.id.guard_iv, "field 'guard_iv'", ImageView.class);
    target.guard_iv1 = Utils.findRequiredViewAsType(source, R.id.guard_iv1, "field 'guard_iv1'", ImageView.class);
    target.guard_layout = Utils.findRequiredViewAsType(source, R.id.guard_layout, "field 'guard_layout'", RelativeLayout.class);
    // Clickable views are fetched with findRequiredView first, so the same View can be cast for
    // the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.online_image, "field 'online_image' and method 'onViewClicked'");
    target.online_image = Utils.castView(view, R.id.online_image, "field 'online_image'", RoundImageView.class);
    view2131361991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through as p0, so the single handler receives whichever of the
        // four views was tapped.
        target.onViewClicked(p0);
      }
    });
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
    // Unlike the income screen, where this id is bound without a listener, the right title text is
    // clickable here; the right title image bound next gets no listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv' and method 'onViewClicked'");
    target.activityTitleIncludeRightTv = Utils.castView(view, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    view2131362077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    target.professionTv = Utils.findRequiredViewAsType(source, R.id.profession_tv, "field 'professionTv'", TextView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    target.circle_layout = Utils.findRequiredViewAsType(source, R.id.circle_layout, "field 'circle_layout'", RelativeLayout.class);
    // Five RecyclerViews are bound in this constructor (circleRv, gitfRv, LevelRv, videoRv and
    // room_rv); it only finds them and sets no layout manager or adapter.
    target.circleRv = Utils.findRequiredViewAsType(source, R.id.circle_rv, "field 'circleRv'", RecyclerView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
    target.gitfRv = Utils.findRequiredViewAsType(source, R.id.gift_rv, "field 'gitfRv'", RecyclerView.class);
    target.LevelRv = Utils.findRequiredViewAsType(source, R.id.level_rv, "field 'LevelRv'", RecyclerView.class);
    target.videoRv = Utils.findRequiredViewAsType(source, R.id.videoRv, "field 'videoRv'", RecyclerView.class);
    // The field name and the layout id differ here: videoTv is bound to R.id.movie.
    target.videoTv = Utils.findRequiredViewAsType(source, R.id.movie, "field 'videoTv'", TextView.class);
    target.activity_user_layout = Utils.findRequiredViewAsType(source, R.id.activity_user_layout, "field 'activity_user_layout'", LinearLayout.class);
    // recycler is typed as a CardViewPager, not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", CardViewPager.class);
    target.Level_layout = Utils.findRequiredViewAsType(source, R.id.Level_layout, "field 'Level_layout'", RelativeLayout.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allTv'", TextView.class);
    target.circleTv = Utils.findRequiredViewAsType(source, R.id.circle_tv, "field 'circleTv'", TextView.class);
    target.room_rv = Utils.findRequiredViewAsType(source, R.id.room_rv, "field 'room_rv'", RecyclerView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    // Bound after every display view, so a missing earlier id means this listener is never
    // attached.
    view = Utils.findRequiredView(source, R.id.up_video_layout, "field 'upVideoLayout' and method 'onViewClicked'");
    target.upVideoLayout = Utils.castView(view, R.id.up_video_layout, "field 'upVideoLayout'", RelativeLayout.class);
    view2131362352 = view;
    // Debounced like the other three listeners; all four call the same onViewClicked with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserSetting_activity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 31 fields set in the constructor is nulled, so the activity holds no view
    // references after unbind.
    target.name_tv = null;
    target.guard_iv = null;
    target.guard_iv1 = null;
    target.guard_layout = null;
    target.online_image = null;
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.userName = null;
    target.level_tv = null;
    target.signatureTv = null;
    target.professionTv = null;
    target.onlineTv = null;
    target.addressTv = null;
    target.classTv = null;
    target.circle_layout = null;
    target.circleRv = null;
    target.giftNumTv = null;
    target.gitfRv = null;
    target.LevelRv = null;
    target.videoRv = null;
    target.videoTv = null;
    target.activity_user_layout = null;
    target.recycler = null;
    target.Level_layout = null;
    target.allTv = null;
    target.circleTv = null;
    target.room_rv = null;
    target.video_layout = null;
    target.upVideoLayout = null;

    // Listeners are removed through the four kept views, in the same order they were attached.
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
    view2131362074.setOnClickListener(null);
    view2131362074 = null;
    view2131362077.setOnClickListener(null);
    view2131362077 = null;
    view2131362352.setOnClickListener(null);
    view2131362352 = null;
  }
}
