/*
 * Looks up each of RequirementsFragment's twelve view fields in an inflated layout by resource id
 * and assigns them directly, then nulls all of them on unbind. The fragment's setup code uses
 * these fields, so the binding has to happen first. Each lookup passes a field description, which
 * ButterKnife puts in its error message when a required view is missing or of the wrong type.
 */
package com.tm.clubhouse.view.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class RequirementsFragment_ViewBinding implements Unbinder {
    private RequirementsFragment target;

    /**
     * Keeps the fragment so unbind can clear the same fields later; every lookup is required, so a
     * layout without one of these ids fails here instead of leaving a null field.
     */
    public RequirementsFragment_ViewBinding(RequirementsFragment target, View source) {
        this.target = target;

        target.activityTitleIncludeLeftIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
        target.hadLayout = Utils.findRequiredViewAsType(source, R.id.had_layout, "field 'hadLayout'", LinearLayout.class);
        target.classifyRv = Utils.findRequiredViewAsType(source, R.id.classify_rv, "field 'classifyRv'", RecyclerView.class);
        target.qualification_rv = Utils.findRequiredViewAsType(source, R.id.qualification_rv, "field 'qualification_rv'", RecyclerView.class);
        target.hadOneTv = Utils.findRequiredViewAsType(source, R.id.had_one_tv, "field 'hadOneTv'", TextView.class);
        target.hadOneLayout = Utils.findRequiredViewAsType(source, R.id.had_one_layout, "field 'hadOneLayout'", LinearLayout.class);
        target.hadTwoTv = Utils.findRequiredViewAsType(source, R.id.had_two_tv, "field 'hadTwoTv'", TextView.class);
        target.hadTwoLayout = Utils.findRequiredViewAsType(source, R.id.had_two_layout, "field 'hadTwoLayout'", LinearLayout.class);
        target.classifytwoRv = Utils.findRequiredViewAsType(source, R.id.classifytwo_rv, "field 'classifytwoRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RequirementsFragment target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the views of a layout it no longer
        // shows.
        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;
        target.hadLayout = null;
        target.classifyRv = null;
        target.qualification_rv = null;
        target.hadOneTv = null;
        target.hadOneLayout = null;
        target.hadTwoTv = null;
        target.hadTwoLayout = null;
        target.classifytwoRv = null;
    }
}
