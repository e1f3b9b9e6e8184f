/*
 * Connects a Fragment_ChatRoom_Hot to views in its inflated layout and later releases them. The
 * constructor looks up four views by resource id and stores them in the fragment's fields, and
 * unbind sets those same fields to null. Bind once; a second unbind finds target already null and
 * throws.
 */
package com.tm.clubhouse.view.fragment.main.chatchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Fragment_ChatRoom_Hot_ViewBinding implements Unbinder {
  private Fragment_ChatRoom_Hot target;

  @UiThread
  public Fragment_ChatRoom_Hot_ViewBinding(Fragment_ChatRoom_Hot target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception Butter Knife throws when the id is
    // missing or the view is another type.
    target.starShowRecycle = Utils.findRequiredViewAsType(source, R.id.star_show_recycle, "field 'starShowRecycle'", RecyclerView.class);
    target.starShowListRv = Utils.findRequiredViewAsType(source, R.id.star_show_list_rv, "field 'starShowListRv'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_ChatRoom_Hot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starShowRecycle = null;
    target.starShowListRv = null;
    target.title_tv = null;
    target.refreshFind = null;
  }
}
