/*
 * Binds the big-image gallery's title bar, pager and header layout to its activity fields, and
 * sends back-icon clicks to onViewClicked. The constructor looks up each required view by id under
 * the given root and casts it to the field's type. unbind nulls the target first and then every
 * field, and removes the one click listener.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Sausage_Big_Image_Activity_ViewBinding implements Unbinder {
    private Sausage_Big_Image_Activity target;

    /**
     * Keeps the back icon so unbind can detach its listener after the activity's fields are
     * cleared.
     */
    private View view2131296322;

    public Sausage_Big_Image_Activity_ViewBinding(Sausage_Big_Image_Activity target) {
        // The decor view root covers the whole window, so the included title bar's views are found
        // too.
        this(target, target.getWindow().getDecorView());
    }

    public Sausage_Big_Image_Activity_ViewBinding(final Sausage_Big_Image_Activity target, View source) {
        this.target = target;

        View view;
        // A missing view makes findRequiredView throw, and the message names both the field and
        // the onViewClicked method.
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
        // The pager's id is big_pager while the field is viewPager, so the field name alone does
        // not show which view it holds.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.big_pager, "field 'viewPager'", ViewPager.class);
        target.include_layout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'include_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Sausage_Big_Image_Activity target = this.target;
        // A null target means unbind has already run, so a repeat call fails instead of acting
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;
        target.viewPager = null;
        target.include_layout = null;

        // Clearing the listener ends the anonymous listener's hold on the activity captured from
        // the final target parameter.
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
    }
}
