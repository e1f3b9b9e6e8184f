/*
 * Shows a full-screen popup, anchored to the bottom, with a message and a button that leads to the
 * membership screen. The constructor inflates the layout, writes the given message and shows the
 * window at once. The commit button starts MYMember_Activity from the given context and then
 * dismisses the popup; a touch outside the window also closes it.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.view.activity.user.MYMember_Activity;

public class Create_Room_Popwindows extends PopupWindow {
    TextView commit_tv, create_tv;

    public Create_Room_Popwindows(Context context, View view, String msg) {
        super(context);
        init(context, view, msg);
    }

    void init(Context mContext, View view, String msg) {
        View layout_view = View.inflate(mContext, R.layout.popwindows_create_room, null);
        ButterKnife.bind(this, layout_view);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        layout_view.startAnimation(animation);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 这里设置显示PopuWindow之后在外面点击是否有效。如果为false的话，那么点击PopuWindow外面并不会关闭PopUWindow。
        this.setOutsideTouchable(true);
        this.setContentView(layout_view);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        commit_tv = layout_view.findViewById(R.id.commit_tv);
        create_tv = layout_view.findViewById(R.id.create_tv);
        // Concatenating with the empty string turns a null message into the text "null" instead of
        // failing.
        create_tv.setText("" + msg);
        // This is the only control in the layout that gets a listener. The constructor's context
        // is captured here and used later to start the activity.
        commit_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //提升权限
                mContext.startActivity(new Intent(mContext, MYMember_Activity.class));
                dismiss();
            }
        });

    }
}
