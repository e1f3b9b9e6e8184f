/*
 * Shows a full-screen bottom popup with a banner list and a text button; it appears as soon as it
 * is constructed. The banner uses a new Open_Vip_Adapter with automatic paging turned off. The
 * text button only dismisses the popup, and no listener is offered to the caller.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.library.banner.BannerLayout;
import com.tm.clubhouse.R;
import com.tm.clubhouse.view.adapter.popwindows.Open_Vip_Adapter;

public class Microphone_Expression_Popwindows extends PopupWindow {
    BannerLayout recycler;
    TextView open_tv;
    Open_Vip_Adapter adapter;

    public Microphone_Expression_Popwindows(Context context, View parentView) {
        super(context);
        init(context, parentView);
    }


    void init(Context context, View parentView) {
        //1.找到布局
        View contentView = View.inflate(context, R.layout.popwindows_microphone_expression, null);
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

        recycler = contentView.findViewById(R.id.recycler);
        open_tv = contentView.findViewById(R.id.open_tv);


        // The adapter is created here with no data passed in, and the popup exposes no method for
        // supplying items later.
        adapter = new Open_Vip_Adapter();
        recycler.setAutoPlaying(false);
        recycler.setAdapter(adapter);

        // open_tv performs no action beyond closing the popup.
        open_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
