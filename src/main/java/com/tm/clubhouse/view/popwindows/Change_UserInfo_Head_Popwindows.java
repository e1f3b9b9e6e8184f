/*
 * Shows a full-screen popup with the given image in a zoomable PhotoView, opened at the bottom of
 * the anchor view as soon as the object is constructed. The constructor runs init, which inflates
 * the layout, then configures and shows the window, then looks up the views and wires them. The
 * left title icon closes the popup, and the right title icon calls the ChangeHeadOnclick callback.
 * Call setChangeHeadOnclick right after construction, before the user can tap the right icon.
 */
package com.tm.clubhouse.view.popwindows;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;

public class Change_UserInfo_Head_Popwindows extends PopupWindow {


    PhotoView phone_v;

    /**
     * Set through setChangeHeadOnclick and read only when the right title icon is tapped, so it
     * has to be assigned before that tap.
     */
    ChangeHeadOnclick changeHeadOnclick;


    ImageView activity_title_include_left_iv, activity_title_include_right_iv;

    RelativeLayout zp_layout;

    public interface ChangeHeadOnclick {
        void Onclick();
    }

    public void setChangeHeadOnclick(ChangeHeadOnclick changeHeadOnclick) {
        this.changeHeadOnclick = changeHeadOnclick;
    }

    public Change_UserInfo_Head_Popwindows(Context mContext, View inflate, String icon) {
        super(mContext);
        init(mContext, inflate, icon);

    }

    void init(Context mContext, View inflate, String icon) {
        View view = View.inflate(mContext, R.layout.popwindows_change_userinfo_head, null);

        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));

        this.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        this.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        // An empty background drawable lets this focusable, outside-touchable window be dismissed
        // by taps outside it and by the back key.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // The window is shown inside the constructor, so creating the object displays it; the
        // views below are looked up afterwards on the same inflated view.
        this.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);


        activity_title_include_left_iv = view.findViewById(R.id.activity_title_include_left_iv);
        activity_title_include_right_iv = view.findViewById(R.id.activity_title_include_right_iv);
        zp_layout = view.findViewById(R.id.zp_layout);
        phone_v = view.findViewById(R.id.phone_v);


        activity_title_include_left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        activity_title_include_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeHeadOnclick.Onclick();
            }
        });

        // Turns on PhotoView's gesture zoom, fits the image inside the view, and limits zoom to
        // 2.5 times.
        phone_v.enable();
        phone_v.setScaleType(ImageView.ScaleType.FIT_CENTER);
        phone_v.setMaxScale(2.5f);
        // Glide fetches the icon string asynchronously, so the image can appear after the popup is
        // already visible.
        Glide.with(mContext).load(icon).into(phone_v);


    }


}
