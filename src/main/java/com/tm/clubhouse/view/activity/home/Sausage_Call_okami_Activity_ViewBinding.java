/*
 * Finds the activity's views in its layout, stores them in the activity's fields, and sends clicks
 * on the left title icon to the activity's onViewClicked. The constructor looks up each required
 * view by id under the source view, which defaults to the window's decor view, and casts it to the
 * field's type. The left icon is also kept in leftIvView so unbind can detach its listener. unbind
 * nulls every bound field, and calling it a second time throws IllegalStateException.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.WaveCircleView;

public class Sausage_Call_okami_Activity_ViewBinding implements Unbinder {
  private Sausage_Call_okami_Activity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity's own field is nulled
   * separately.
   */
  private View leftIvView;

  public Sausage_Call_okami_Activity_ViewBinding(Sausage_Call_okami_Activity target) {
    // The decor view is the lookup root, so the activity's layout must already be set when this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public Sausage_Call_okami_Activity_ViewBinding(final Sausage_Call_okami_Activity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is not of the given type, this throws with a message naming
    // the field.
    target.bcIv = Utils.findRequiredViewAsType(source, R.id.bc_iv, "field 'bcIv'", ImageView.class);
    // Fetched as a plain View first so the same instance can both be cast into the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
    target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
    leftIvView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
    target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
    target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.callImage = Utils.findRequiredViewAsType(source, R.id.call_image, "field 'callImage'", RoundImageView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.callOkRv = Utils.findRequiredViewAsType(source, R.id.call_ok_rv, "field 'callOkRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.call_layout = Utils.findRequiredViewAsType(source, R.id.call_layout, "field 'call_layout'", RelativeLayout.class);
    target.text_waveView = Utils.findRequiredViewAsType(source, R.id.text_waveView, "field 'text_waveView'", WaveCircleView.class);
  }

  @Override
  public void unbind() {
    Sausage_Call_okami_Activity target = this.target;
    // Reading and then clearing target makes a repeated unbind fail at once instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bcIv = null;
    target.activityTitleIncludeLeftIv = null;
    target.activityTitleIncludeCenterTv = null;
    target.activityTitleIncludeRightTv = null;
    target.activityTitleIncludeRightIv = null;
    target.titleLayout = null;
    target.callImage = null;
    target.headLayout = null;
    target.num_tv = null;
    target.callOkRv = null;
    target.refreshFind = null;
    target.call_layout = null;
    target.text_waveView = null;

    // Removing the listener releases the anonymous class's reference to target, so the view no
    // longer keeps the activity reachable.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
  }
}
