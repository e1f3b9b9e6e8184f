/*
 * ButterKnife view binding for the invite-record fragment: its constructor fills the fragment's
 * three @BindView fields from the inflated view, failing if a required view is missing, and unbind
 * clears them again.
 */
package com.tm.clubhouse.view.fragment.main.usermanagement;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Sa_Fragment_Invite_Record_ViewBinding implements Unbinder {
  private Sa_Fragment_Invite_Record target;

  @UiThread
  public Sa_Fragment_Invite_Record_ViewBinding(Sa_Fragment_Invite_Record target, View source) {
    this.target = target;

    target.inviteNoLayout = Utils.findRequiredViewAsType(source, R.id.invite_no_layout, "field 'inviteNoLayout'", LinearLayout.class);
    target.inviteRv = Utils.findRequiredViewAsType(source, R.id.invite_rv, "field 'inviteRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Sa_Fragment_Invite_Record target = this.target;
    // Clearing target on the first unbind makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once it no longer uses them.
    target.inviteNoLayout = null;
    target.inviteRv = null;
    target.refreshFind = null;
  }
}
