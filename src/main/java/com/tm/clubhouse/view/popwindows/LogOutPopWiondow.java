/*
 * Shows a full-screen popup, anchored to the bottom, that asks the user to confirm an account
 * action and reports the confirm tap through Tg_Listener. The constructor inflates the layout and
 * displays it at once, so setTg_listener has to be called right after construction, before
 * add_friend_tv can be tapped. confirm_tv only closes the popup. The type argument is read once at
 * construction and changes the prompt and button text.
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

import com.tm.clubhouse.R;

public class LogOutPopWiondow extends PopupWindow {
    TextView add_friend_tv;
    TextView confirm_tv;

    /**
     * Must be set before add_friend_tv is tapped, because its click handler calls the listener
     * with no null check.
     */
    public void setTg_listener(Tg_Listener tg_listener) {
        this.tg_listener = tg_listener;
    }

    Tg_Listener tg_listener;
    TextView create_chat_tv;
    public LogOutPopWiondow(Context context, View v ,int type) {
        super(context);
        init(context,v,type);
    }

    void init(Context context,View parentView,int type) {
        View popView = View.inflate(context, R.layout.my_logoutpopwiondow, null);
        Animation fade = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        popView.startAnimation(fade);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With a non-null background, this focusable and outside-touchable popup closes on outside
        // taps and on the back key on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(popView);
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        add_friend_tv=popView.findViewById(R.id.add_friend_tv);
        confirm_tv=popView.findViewById(R.id.confirm_tv);
        create_chat_tv=popView.findViewById(R.id.create_chat_tv);
        // type 1: account was deactivated less than 180 days ago and can be reactivated
        if(type==1){
            create_chat_tv.setText("该账号已被注销，未满180天，是否激活？");
            add_friend_tv.setText("激活");
        }

        add_friend_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tg_listener.Onclick();
                dismiss();
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Single callback with no arguments, so a caller that passed type 1 must remember that context
     * itself.
     */
    public interface Tg_Listener{
        void Onclick();
    }
}
