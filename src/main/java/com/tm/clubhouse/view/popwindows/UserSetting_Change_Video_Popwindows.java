/*
 * Bottom picker with camera, photo and cancel entries, built and shown as soon as the object is
 * constructed. Camera reports 1 and photo reports 2 through ChangeVideo before dismissing; cancel
 * only dismisses. The window is already showing when the constructor returns, so setChangeVideo
 * has to be called before the user taps an entry.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class UserSetting_Change_Video_Popwindows extends PopupWindow {


    ChangeVideo changeVideo;

    public void setChangeVideo(ChangeVideo changeVideo) {
        this.changeVideo = changeVideo;
    }

    TextView confirm_tv;
    TextView item_popupwindows_camera;
    TextView item_popupwindows_Photo;
    public UserSetting_Change_Video_Popwindows(Context context, View mAnchor) {
        super(context);
        init(context ,mAnchor);
    }

    void init(final Context mContext , View mAnchor){

       View pop_layout =View.inflate(mContext, R.layout.popwindows_usersetting_change_video,null);

        // ButterKnife.bind processes any binding annotations on this class against pop_layout; the
        // three TextViews below are assigned with findViewById either way.
        ButterKnife.bind(this,pop_layout);

        //设置动画
        pop_layout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.setContentView(pop_layout);

        // Shown at once at the bottom of the anchor's window, before the entry handlers are wired
        // in the same call.
        this.showAtLocation(mAnchor, Gravity.BOTTOM,0,0);

       // confirm_tv holds the item_popupwindows_cancel view, and its handler only dismisses the
       // window.
       confirm_tv = pop_layout.findViewById(R.id.item_popupwindows_cancel);
       item_popupwindows_camera =pop_layout.findViewById(R.id.item_popupwindows_camera);
       item_popupwindows_Photo =pop_layout.findViewById(R.id.item_popupwindows_Photo);

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });


        item_popupwindows_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The camera entry sends 1 and the photo entry below sends 2; in both, the
                // listener runs before dismiss.
                changeVideo.onclick(1);

                dismiss();
            }
        });
        item_popupwindows_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeVideo.onclick(2);

                dismiss();
            }
        });


    }


    /**
     * Receives the picked source code: 1 from item_popupwindows_camera, 2 from
     * item_popupwindows_Photo.
     */
    public interface ChangeVideo{

        void onclick(int paosition);
    }



}
