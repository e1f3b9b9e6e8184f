/*
 * Assigns the hotListRv and refreshFind fields of Fragment_List_Hot from views under a given root
 * view, and nulls them again on unbind.
 */
package com.tm.clubhouse.view.fragment.main.class_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Fragment_List_Hot_ViewBinding implements Unbinder {
  private Fragment_List_Hot target;

  @UiThread
  public Fragment_List_Hot_ViewBinding(Fragment_List_Hot target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.hotListRv = Utils.findRequiredViewAsType(source, R.id.hot_list_rv, "field 'hotListRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_List_Hot target = this.target;
    // A second unbind throws; clearing target first releases the binding's reference to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotListRv = null;
    target.refreshFind = null;
  }
}
