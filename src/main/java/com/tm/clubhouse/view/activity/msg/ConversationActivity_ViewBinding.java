// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects ConversationActivity's view fields to the views in its layout and routes clicks on four
 * of them to the activity's onViewClicked; unbind later undoes both. The constructor looks up each
 * id under a root view, casts it to the field's type and stores it on the activity. The four
 * clickable views are also kept here so unbind can detach their listener. unbind may run only
 * once, and afterwards every bound field on the activity is null.
 */
public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ConversationActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back icon. The other three View
   * fields play the same role for the right icon, the group layout and the gift icon.
   */
  private View viewLeftIv;

  private View viewRightIv;

  private View viewGroupLayout;

  private View viewGiftIv;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // One listener instance is shared by all four clickable views. DebouncingOnClickListener
    // filters rapid repeat clicks before doClick passes the tapped view on, and onViewClicked
    // tells the views apart by id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout. A layout change that drops this id therefore fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    viewLeftIv = view;
    view.setOnClickListener(listener);
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv' and method 'onViewClicked'");
    target.activityTitleIncludeRightIv = Utils.castView(view, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    viewRightIv = view;
    view.setOnClickListener(listener);
    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", LinearLayout.class);
    target.conversationServerRv = Utils.findRequiredViewAsType(source, R.id.conversation_server_rv, "field 'conversationServerRv'", RecyclerView.class);
    target.acceptOfferRv = Utils.findRequiredViewAsType(source, R.id.accept_offer_rv, "field 'acceptOfferRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'groupLayout' and method 'onViewClicked'");
    target.groupLayout = Utils.castView(view, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    viewGroupLayout = view;
    view.setOnClickListener(listener);
    target.groupNameTv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'groupNameTv'", TextView.class);
    target.groupNumTv = Utils.findRequiredViewAsType(source, R.id.group_num_tv, "field 'groupNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_iv, "field 'giftIv' and method 'onViewClicked'");
    target.giftIv = Utils.castView(view, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    viewGiftIv = view;
    view.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // The first unbind sets target to null, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightIv = null;
    target.conversationLayout = null;
    target.conversationServerRv = null;
    target.acceptOfferRv = null;
    target.groupLayout = null;
    target.groupNameTv = null;
    target.groupNumTv = null;
    target.giftIv = null;

    // Removing the listener drops the path from each view back to the activity through the shared
    // listener.
    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
    viewRightIv.setOnClickListener(null);
    viewRightIv = null;
    viewGroupLayout.setOnClickListener(null);
    viewGroupLayout = null;
    viewGiftIv.setOnClickListener(null);
    viewGiftIv = null;
  }
}
