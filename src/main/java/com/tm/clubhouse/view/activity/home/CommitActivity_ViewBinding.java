// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills CommitActivity's view fields from its layout and routes clicks on the back icon and
 * change_tv to onViewClicked; unbind reverses both.
 */
public class CommitActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CommitActivity target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131361991;

  private View view2131361999;

  @UiThread
  public CommitActivity_ViewBinding(CommitActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitActivity_ViewBinding(final CommitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and the method so the
    // error shows which binding needed it.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    view2131361991 = view;
    // The listener forwards to onViewClicked and drops a click that follows too soon after an
    // earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'gameNameTv'", TextView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.explainTv = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'explainTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_tv, "field 'changeTv' and method 'onViewClicked'");
    target.changeTv = Utils.castView(view, R.id.change_tv, "field 'changeTv'", TextView.class);
    view2131361999 = view;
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
    CommitActivity target = this.target;
    // A second unbind fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.statusTv = null;
    target.coverImage = null;
    target.gameNameTv = null;
    target.gradeTv = null;
    target.priceTv = null;
    target.explainTv = null;
    target.changeTv = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity through target.
    view2131361991.setOnClickListener(null);
    view2131361991 = null;
    view2131361999.setOnClickListener(null);
    view2131361999 = null;
  }
}
