/*
 * Connects the RecyclerView and SmartRefreshLayout fields of Fragment_Warm to views found under a
 * given root view, and clears them again on unbind.
 */
package com.tm.clubhouse.view.fragment.main.chatchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Fragment_Warm_ViewBinding implements Unbinder {
  private Fragment_Warm target;

  @UiThread
  public Fragment_Warm_ViewBinding(Fragment_Warm target, View source) {
    this.target = target;

    // The call fails if the id is missing or the view has another type, and the quoted text names
    // the field in that error.
    target.aboutPlayRv = Utils.findRequiredViewAsType(source, R.id.about_play_rv, "field 'aboutPlayRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Warm target = this.target;
    // A second unbind throws; target is nulled first so that the binding drops its reference to
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutPlayRv = null;
    target.refreshFind = null;
  }
}
