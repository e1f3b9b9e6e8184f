// Generated code from Butter Knife. Do not modify!
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.tm.clubhouse.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the player view and the close icon of Sausage_VideoPlay_Activity, and sends taps on the
 * close icon to its onViewClicked. unbind undoes this once.
 */
public class Sausage_VideoPlay_Activity_ViewBinding implements Unbinder {
  private Sausage_VideoPlay_Activity target;

  /**
   * The close icon, kept only so unbind can remove its click listener.
   */
  private View view2131362276;

  @UiThread
  public Sausage_VideoPlay_Activity_ViewBinding(Sausage_VideoPlay_Activity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sausage_VideoPlay_Activity_ViewBinding(final Sausage_VideoPlay_Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if play_player is missing or is not an IjkVideoView.
    target.playPlayer = Utils.findRequiredViewAsType(source, R.id.play_player, "field 'playPlayer'", IjkVideoView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view2131362276 = view;
    // The debouncing listener passes the tapped view to onViewClicked, which checks its id before
    // finishing.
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
    Sausage_VideoPlay_Activity target = this.target;
    // Because target is cleared on the next line, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playPlayer = null;
    target.closeIv = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    view2131362276.setOnClickListener(null);
    view2131362276 = null;
  }
}
