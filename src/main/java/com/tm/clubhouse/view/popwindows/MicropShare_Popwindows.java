/*
 * Shows a full-screen bottom popup of share choices; it appears as soon as it is constructed. Each
 * of the five share views dismisses the popup and then passes its own fixed index to ShareMic. The
 * confirm view and the outer layout only dismiss the popup. ShareMic must be set with setShareMic
 * before any share view is tapped.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class MicropShare_Popwindows extends PopupWindow {

    /**
     * Of these, only confirm_tv dismisses without a callback. The other five each map to one share
     * index.
     */
    TextView confirm_tv, share_wx_tv, share_friend_tv, share_qq_tv, share_space_tv, share_wb_tv;
    RelativeLayout mic_share_layout;
    ShareMic shareMic;

    public MicropShare_Popwindows(Context context, View parentView) {
        super(context);
        init(context, parentView);
    }


    void init(Context context, View parentView) {
        //1.找到布局
        View contentView = View.inflate(context, R.layout.popwindows_micropchare, null);
        ButterKnife.bind(this, contentView);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        contentView.startAnimation(animation);

        //2.设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //3.设置背景
        setBackgroundDrawable(new BitmapDrawable());

        //点击外部消失，要设置背景才有用
        setFocusable(true);
        setOutsideTouchable(true);

        //4.设置内容视图
        setContentView(contentView);

        //显示
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        confirm_tv = contentView.findViewById(R.id.confirm_tv);
        share_wx_tv = contentView.findViewById(R.id.share_wx_tv);
        share_friend_tv = contentView.findViewById(R.id.share_friend_tv);
        share_qq_tv = contentView.findViewById(R.id.share_qq_tv);
        share_space_tv = contentView.findViewById(R.id.share_space_tv);
        share_wb_tv = contentView.findViewById(R.id.share_wb_tv);
        mic_share_layout = contentView.findViewById(R.id.mic_share_layout);

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Indices follow the order of the views: share_wx_tv 0, share_friend_tv 1, share_qq_tv 2,
        // share_space_tv 3, share_wb_tv 4. A receiver switching on the index depends on this
        // mapping.
        share_wx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareMic.share(0);
            }
        });


        share_friend_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareMic.share(1);
            }
        });

        share_qq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareMic.share(2);
            }
        });

        share_space_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareMic.share(3);
            }
        });

        share_wb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareMic.share(4);
            }
        });

        // Tapping mic_share_layout closes the popup without any share callback.
        mic_share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


    /**
     * Receives the index 0 to 4 of the tapped share view, after the popup has already been
     * dismissed.
     */
    public interface ShareMic {
        void share(int type);
    }

    public void setShareMic(ShareMic shareMic) {
        this.shareMic = shareMic;
    }
}
