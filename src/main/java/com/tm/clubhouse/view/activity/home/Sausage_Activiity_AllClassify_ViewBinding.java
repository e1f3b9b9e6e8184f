/*
 * Binds the all-classify screen's views to its activity fields and sends clicks on the back icon
 * and the classify image to the activity's onViewClicked. The one-argument constructor searches
 * the window's decor view. The two-argument one looks up each required view by id, casts it to the
 * field's type, and keeps the two clickable views so their listeners can be removed later. unbind
 * clears the target first, so a second call throws IllegalStateException rather than nulling
 * fields twice.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class Sausage_Activiity_AllClassify_ViewBinding implements Unbinder {
    private Sausage_Activiity_AllClassify target;

    /**
     * Keeps the back icon view, because unbind needs it to detach the click listener after the
     * target's fields are cleared.
     */
    private View view2131296322;

    /**
     * Keeps the classify image view for the same reason: unbind detaches its listener through this
     * reference.
     */
    private View view2131296528;

    public Sausage_Activiity_AllClassify_ViewBinding(Sausage_Activiity_AllClassify target) {
        // Using the decor view as the root lets the lookups find any view in the activity's
        // window, including the included title bar.
        this(target, target.getWindow().getDecorView());
    }

    public Sausage_Activiity_AllClassify_ViewBinding(final Sausage_Activiity_AllClassify target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        view2131296322 = view;
        // The debounced listener passes the clicked view on, so onViewClicked can tell the two
        // clickable views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step, and throws if the view
        // is missing or of another type.
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.activityTitleIncludeRightTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_tv, "field 'activityTitleIncludeRightTv'", TextView.class);
        target.activityTitleIncludeRightIv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_right_iv, "field 'activityTitleIncludeRightIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.classify_image, "field 'classifyImage' and method 'onViewClicked'");
        target.classifyImage = Utils.castView(view, R.id.classify_image, "field 'classifyImage'", RoundImageView.class);
        view2131296528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.classifyChildRv = Utils.findRequiredViewAsType(source, R.id.classify_child_rv, "field 'classifyChildRv'", RecyclerView.class);
        target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'classNameTv'", TextView.class);
        target.recreation_layout = Utils.findRequiredViewAsType(source, R.id.recreation_layout, "field 'recreation_layout'", LinearLayout.class);
        target.game_layout = Utils.findRequiredViewAsType(source, R.id.game_layout, "field 'game_layout'", LinearLayout.class);
        target.gameRv = Utils.findRequiredViewAsType(source, R.id.game_rv, "field 'gameRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Sausage_Activiity_AllClassify target = this.target;
        // The target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.activityTitleIncludeRightTv = null;
        target.activityTitleIncludeRightIv = null;
        target.classifyImage = null;
        target.classifyChildRv = null;
        target.classNameTv = null;
        target.recreation_layout = null;
        target.game_layout = null;
        target.gameRv = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity, which they
        // captured through the final target parameter.
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
        view2131296528.setOnClickListener(null);
        view2131296528 = null;
    }
}
