// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.crazysunj.cardslideview.CardViewPager;
import com.example.library.banner.BannerLayout;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects Sausage_MicrophoneActivity to its layout. Twenty activity fields receive looked-up
 * views, and seventeen views get click listeners that all call the same onViewClicked, which has
 * to tell them apart by view id.
 */
public class Sausage_MicrophoneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null here is how a repeated unbind is
   * detected.
   */
  private Sausage_MicrophoneActivity target;

  /**
   * Each of the following view fields keeps one clickable view so unbind can detach its listener;
   * one is set for each lookup that registers onViewClicked.
   */
  private View view2131362785;

  private View view2131362786;

  private View view2131362797;

  private View view2131362718;

  private View view2131362802;

  private View view2131362782;

  private View view2131362783;

  private View view2131362702;

  private View view2131362781;

  private View view2131362784;

  private View view2131362787;

  private View view2131362800;

  private View view2131362801;

  private View view2131362429;

  private View view2131361980;

  private View view2131362794;

  private View view2131362798;

  @UiThread
  public Sausage_MicrophoneActivity_ViewBinding(Sausage_MicrophoneActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs; any missing required id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_MicrophoneActivity_ViewBinding(final Sausage_MicrophoneActivity target,
      View source) {
    this.target = target;

    // This local is reused for each clickable lookup; only the matching view field keeps the
    // reference afterwards.
    View view;
    // Views with no click handler are found and cast in one step; a missing id or a wrong view
    // type fails at bind time, naming the field.
    target.micLayout = Utils.findRequiredViewAsType(source, R.id.mic_layout, "field 'micLayout'", RelativeLayout.class);
    target.roomBgIv = Utils.findRequiredViewAsType(source, R.id.room_bg_iv, "field 'roomBgIv'", ImageView.class);
    target.roomHeadIv = Utils.findRequiredViewAsType(source, R.id.room_head_iv, "field 'roomHeadIv'", ImageView.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.roomIdTv = Utils.findRequiredViewAsType(source, R.id.room_id_tv, "field 'roomIdTv'", TextView.class);
    target.hotTv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hotTv'", TextView.class);
    // A view that is both a field and clickable is looked up once, cast into its field, kept for
    // unbind and given a listener; sys_notice_tv, order_tv, music_play_tv, wheat_tv and request_tv
    // follow this pattern.
    view = Utils.findRequiredView(source, R.id.sys_notice_tv, "field 'sysNoticeTv' and method 'onViewClicked'");
    target.sysNoticeTv = Utils.castView(view, R.id.sys_notice_tv, "field 'sysNoticeTv'", TextView.class);
    // Until unbind, the activity field and this field hold the same view; unbind clears them
    // separately.
    view2131362785 = view;
    // The listener forwards to onViewClicked and drops a click that follows too soon after an
    // earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onViewClicked'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
    view2131362786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hostHeadIv = Utils.findRequiredViewAsType(source, R.id.host_head_iv, "field 'hostHeadIv'", ImageView.class);
    target.hostNameTv = Utils.findRequiredViewAsType(source, R.id.host_name_tv, "field 'hostNameTv'", TextView.class);
    target.micRv = Utils.findRequiredViewAsType(source, R.id.mic_rv, "field 'micRv'", RecyclerView.class);
    // micBanner and micCardVp are cast to the library types BannerLayout and CardViewPager, so the
    // layout must declare these exact classes or binding fails.
    target.micBanner = Utils.findRequiredViewAsType(source, R.id.mic_banner, "field 'micBanner'", BannerLayout.class);
    target.micCardVp = Utils.findRequiredViewAsType(source, R.id.mic_card_vp, "field 'micCardVp'", CardViewPager.class);
    target.chatLv = Utils.findRequiredViewAsType(source, R.id.chat_lv, "field 'chatLv'", ListView.class);
    target.musicLayout = Utils.findRequiredViewAsType(source, R.id.music_layout, "field 'musicLayout'", LinearLayout.class);
    target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.music_name_tv, "field 'musicNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.music_play_tv, "field 'musicPlayTv' and method 'onViewClicked'");
    target.musicPlayTv = Utils.castView(view, R.id.music_play_tv, "field 'musicPlayTv'", TextView.class);
    view2131362797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatEdt = Utils.findRequiredViewAsType(source, R.id.chat_edt, "field 'chatEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wheat_tv, "field 'wheatTv' and method 'onViewClicked'");
    target.wheatTv = Utils.castView(view, R.id.wheat_tv, "field 'wheatTv'", TextView.class);
    view2131362718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.request_tv, "field 'requestTv' and method 'onViewClicked'");
    target.requestTv = Utils.castView(view, R.id.request_tv, "field 'requestTv'", TextView.class);
    view2131362802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the clickable views have no matching activity field: only the listener is set
    // and the view is kept for unbind, so the activity reacts to them only through onViewClicked.
    view = Utils.findRequiredView(source, R.id.more_iv, "method 'onViewClicked'");
    view2131362782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mini_tv, "method 'onViewClicked'");
    view2131362783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_tv, "method 'onViewClicked'");
    view2131362702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_tv, "method 'onViewClicked'");
    view2131362781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_tv, "method 'onViewClicked'");
    view2131362784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_layout, "method 'onViewClicked'");
    view2131362787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_tv, "method 'onViewClicked'");
    view2131362800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expression_tv, "method 'onViewClicked'");
    view2131362801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_tv, "method 'onViewClicked'");
    view2131362429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_iv, "method 'onViewClicked'");
    view2131361980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_tv, "method 'onViewClicked'");
    view2131362794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_music_tv, "method 'onViewClicked'");
    view2131362798 = view;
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
    Sausage_MicrophoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call sees null and throws.
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not use them.
    target.micLayout = null;
    target.roomBgIv = null;
    target.roomHeadIv = null;
    target.roomNameTv = null;
    target.roomIdTv = null;
    target.hotTv = null;
    target.sysNoticeTv = null;
    target.orderTv = null;
    target.hostHeadIv = null;
    target.hostNameTv = null;
    target.micRv = null;
    target.micBanner = null;
    target.micCardVp = null;
    target.chatLv = null;
    target.musicLayout = null;
    target.musicNameTv = null;
    target.musicPlayTv = null;
    target.chatEdt = null;
    target.wheatTv = null;
    target.requestTv = null;

    // Each listener is removed before its view reference is dropped; otherwise the view would keep
    // the anonymous listener, and through it the activity, reachable.
    view2131362785.setOnClickListener(null);
    view2131362785 = null;
    view2131362786.setOnClickListener(null);
    view2131362786 = null;
    view2131362797.setOnClickListener(null);
    view2131362797 = null;
    view2131362718.setOnClickListener(null);
    view2131362718 = null;
    view2131362802.setOnClickListener(null);
    view2131362802 = null;
    view2131362782.setOnClickListener(null);
    view2131362782 = null;
    view2131362783.setOnClickListener(null);
    view2131362783 = null;
    view2131362702.setOnClickListener(null);
    view2131362702 = null;
    view2131362781.setOnClickListener(null);
    view2131362781 = null;
    view2131362784.setOnClickListener(null);
    view2131362784 = null;
    view2131362787.setOnClickListener(null);
    view2131362787 = null;
    view2131362800.setOnClickListener(null);
    view2131362800 = null;
    view2131362801.setOnClickListener(null);
    view2131362801 = null;
    view2131362429.setOnClickListener(null);
    view2131362429 = null;
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
    view2131362794.setOnClickListener(null);
    view2131362794 = null;
    view2131362798.setOnClickListener(null);
    view2131362798 = null;
  }
}
