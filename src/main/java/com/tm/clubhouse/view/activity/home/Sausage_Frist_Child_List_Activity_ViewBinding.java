/*
 * Looks up twelve views of Sausage_Frist_Child_List_Activity by id and stores each one in a field
 * of that activity. Clicks on two of them, the left title icon and right_image, go to the
 * activity's onViewClicked. unbind nulls every field and removes both listeners. The constructors
 * must run after the activity's layout is in place, because every lookup is required and throws if
 * its id is missing.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class Sausage_Frist_Child_List_Activity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; that null is what makes a second
     * unbind throw.
     */
    private Sausage_Frist_Child_List_Activity target;

    /**
     * Holds the back-icon view so unbind can detach its listener.
     */
    private View view2131296322;
    /**
     * Holds the right_image view for the same reason.
     */
    private View view2131297532;

    @UiThread
    public Sausage_Frist_Child_List_Activity_ViewBinding(Sausage_Frist_Child_List_Activity target) {
        // Uses the window's decor view as the search root, so any id anywhere in the activity's
        // view tree can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Sausage_Frist_Child_List_Activity_ViewBinding(final Sausage_Frist_Child_List_Activity target,
                                                         View source) {
        this.target = target;

        View view;
        // castView checks the found view against ImageView, so this layout element has to be an
        // ImageView whatever the field is called.
        target.firstChildTv = Utils.findRequiredViewAsType(source, R.id.first_child_tv, "field 'firstChildTv'", ImageView.class);
        // One lookup serves both the field and the click binding; the message names both so a
        // missing id shows what depends on it.
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        view2131296322 = view;
        // Both listeners call the same onViewClicked, so the activity tells the two sources apart
        // by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onViewClicked'");
        target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
        view2131297532 = view;
        // Debounced like the back icon, so a quick double tap on right_image delivers a single
        // click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.check_layout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'check_layout'", RelativeLayout.class);
        target.frist_child_rv = Utils.findRequiredViewAsType(source, R.id.frist_child_rv, "field 'frist_child_rv'", RecyclerView.class);
        target.hotListRv = Utils.findRequiredViewAsType(source, R.id.hot_list_rv, "field 'hotListRv'", RecyclerView.class);
        // Typed as SmartRefreshLayout, so the layout must use that class for refresh_find or the
        // cast throws.
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
        target.cj_rv = Utils.findRequiredViewAsType(source, R.id.cj_rv, "field 'cj_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Sausage_Frist_Child_List_Activity target = this.target;
        // Clearing target first means a call that fails partway still cannot be retried.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound, so the activity no longer holds any
        // of its views after unbinding.
        target.firstChildTv = null;
        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;
        target.rightImage = null;
        target.titleLayout = null;
        target.check_layout = null;
        target.frist_child_rv = null;
        target.hotListRv = null;
        target.refreshFind = null;
        target.cj_rv = null;

        // Both listeners are removed, because each anonymous listener keeps a reference to the
        // activity.
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
        view2131297532.setOnClickListener(null);
        view2131297532 = null;
    }
}
