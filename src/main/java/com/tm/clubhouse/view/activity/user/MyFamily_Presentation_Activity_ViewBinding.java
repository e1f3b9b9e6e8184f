/*
 * Binds the family presentation screen's views onto fields of MyFamily_Presentation_Activity and
 * connects three of them to its click handler, then releases all of it in unbind. Each constructor
 * leads to the two-argument one, which looks every view up under source and stores it in a field
 * of the target. The back icon, the owner image and the join text also keep a reference here and
 * get a listener that forwards to target.onViewClicked. unbind clears those references and
 * listeners, and it may run only once.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class MyFamily_Presentation_Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value is how a second unbind call is detected.
     */
    private MyFamily_Presentation_Activity target;

    /**
     * Kept here only so unbind can detach the listener from the back icon; the two fields below do
     * the same for the join text and the owner image.
     */
    private View view2131296322;
    private View view2131296884;
    private View view2131297121;

    public MyFamily_Presentation_Activity_ViewBinding(MyFamily_Presentation_Activity target) {
        // The decor view is the window's root, so the lookups cover the whole content view, which
        // must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public MyFamily_Presentation_Activity_ViewBinding(final MyFamily_Presentation_Activity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.presentationImage = Utils.findRequiredViewAsType(source, R.id.presentation_image, "field 'presentationImage'", ImageView.class);
        // The lookup and the cast are split so the raw view can be kept for its listener as well
        // as cast into the field.
        view = Utils.findRequiredView(source, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv' and method 'onViewClicked'");
        target.activityTitleIncludeLeftIv = Utils.castView(view, R.id.activity_title_include_left_iv, "field 'activityTitleIncludeLeftIv'", ImageView.class);
        view2131296322 = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a fast double tap doesn't run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three listeners call the same target method, which tells them apart by the
                // clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        target.activityTitleIncludeCenterTv = Utils.findRequiredViewAsType(source, R.id.activity_title_include_center_tv, "field 'activityTitleIncludeCenterTv'", TextView.class);
        target.presentationHeadImage = Utils.findRequiredViewAsType(source, R.id.presentation_head_image, "field 'presentationHeadImage'", RoundImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.owner_image, "field 'ownerImage' and method 'onViewClicked'");
        target.ownerImage = Utils.castView(view, R.id.owner_image, "field 'ownerImage'", RoundImageView.class);
        view2131297121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ownerNameTv = Utils.findRequiredViewAsType(source, R.id.owner_name_tv, "field 'ownerNameTv'", TextView.class);
        target.vTv = Utils.findRequiredViewAsType(source, R.id.v_tv, "field 'vTv'", TextView.class);
        target.ownerLayout = Utils.findRequiredViewAsType(source, R.id.owner_layout, "field 'ownerLayout'", RelativeLayout.class);
        target.presentationRv = Utils.findRequiredViewAsType(source, R.id.presentation_rv, "field 'presentationRv'", RecyclerView.class);
        target.presentationRoomRv = Utils.findRequiredViewAsType(source, R.id.presentation_room_rv, "field 'presentationRoomRv'", RecyclerView.class);
        target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.join_tv, "field 'join_tv' and method 'onViewClicked'");
        target.join_tv = Utils.castView(view, R.id.join_tv, "field 'join_tv'", TextView.class);
        view2131296884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tag_tv1 = Utils.findRequiredViewAsType(source, R.id.tag_tv1, "field 'tag_tv1'", TextView.class);
        target.tag_tv2 = Utils.findRequiredViewAsType(source, R.id.tag_tv2, "field 'tag_tv2'", TextView.class);
        target.tag_tv3 = Utils.findRequiredViewAsType(source, R.id.tag_tv3, "field 'tag_tv3'", TextView.class);
        target.tag_tv4 = Utils.findRequiredViewAsType(source, R.id.tag_tv4, "field 'tag_tv4'", TextView.class);
        target.family_lyout = Utils.findRequiredViewAsType(source, R.id.family_lyout, "field 'family_lyout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyFamily_Presentation_Activity target = this.target;
        // Guards against a second unbind, which would otherwise null fields again and call
        // setOnClickListener on views already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.presentationImage = null;
        target.activityTitleIncludeLeftIv = null;
        target.activityTitleIncludeCenterTv = null;
        target.presentationHeadImage = null;
        target.nameTv = null;
        target.ownerImage = null;
        target.ownerNameTv = null;
        target.vTv = null;
        target.ownerLayout = null;
        target.presentationRv = null;
        target.presentationRoomRv = null;
        target.num_tv = null;
        target.join_tv = null;
        target.tag_tv1 = null;
        target.tag_tv2 = null;
        target.tag_tv3 = null;
        target.tag_tv4 = null;
        target.family_lyout = null;

        // Removing the listeners drops their captured reference to target, so the views no longer
        // keep the activity reachable.
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
        view2131297121.setOnClickListener(null);
        view2131297121 = null;
        view2131296884.setOnClickListener(null);
        view2131296884 = null;
    }
}
