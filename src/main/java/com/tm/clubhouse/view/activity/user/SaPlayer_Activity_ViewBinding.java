/*
 * Fills SaPlayer_Activity's playPlayer and closeIv from the layout and routes taps on closeIv to
 * onViewClicked. unbind sets both fields to null and detaches the listener. A missing or wrongly
 * typed view throws during construction, and unbinding twice throws IllegalStateException.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.tm.clubhouse.R;

public class SaPlayer_Activity_ViewBinding implements Unbinder {
  private SaPlayer_Activity target;

  /**
   * Held only so unbind can remove the close icon's listener.
   */
  private View view2131296535;

  @UiThread
  public SaPlayer_Activity_ViewBinding(SaPlayer_Activity target) {
    // Searches the decor view, so the activity's content must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaPlayer_Activity_ViewBinding(final SaPlayer_Activity target, View source) {
    this.target = target;

    View view;
    target.playPlayer = Utils.findRequiredViewAsType(source, R.id.play_player, "field 'playPlayer'", IjkVideoView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view2131296535 = view;
    // Debouncing drops repeat taps in quick succession, so a close is requested only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaPlayer_Activity target = this.target;
    // A second unbind is rejected here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playPlayer = null;
    target.closeIv = null;

    view2131296535.setOnClickListener(null);
    view2131296535 = null;
  }
}
