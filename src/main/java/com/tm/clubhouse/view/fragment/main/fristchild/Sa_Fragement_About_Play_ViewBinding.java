/*
 * Finds the about-play fragment's list and refresh layout in its inflated view and writes them
 * into its fields; unbind later nulls those fields.
 */
package com.tm.clubhouse.view.fragment.main.fristchild;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sa_Fragement_About_Play_ViewBinding implements Unbinder {
  private Sa_Fragement_About_Play target;

  public Sa_Fragement_About_Play_ViewBinding(Sa_Fragement_About_Play target, View source) {
    this.target = target;

    // Fails fast if the id is missing from source or the view is not a RecyclerView.
    target.aboutPlayRv = Utils.findRequiredViewAsType(source, R.id.about_play_rv, "field 'aboutPlayRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Sa_Fragement_About_Play target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutPlayRv = null;
    target.refreshFind = null;
  }
}
