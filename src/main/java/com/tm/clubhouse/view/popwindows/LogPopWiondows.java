/*
 * Shows a full-screen popup of choices and reports the chosen option as an index through
 * Tg_Listener. The constructor inflates and displays the popup at once. Tapping qq_tv reports 1
 * and tapping no_tv reports 2, and each then dismisses the popup. The listener must be assigned
 * before either view is tapped, because both handlers call it directly.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.clubhouse.R;

public class LogPopWiondows extends PopupWindow {
    LinearLayout tg_p_layout;
    TextView qq_tv;
    TextView t_tv;
    TextView no_tv;

    public void setTg_listener(Tg_Listener tg_listener) {
        this.tg_listener = tg_listener;
    }

    Tg_Listener tg_listener;
    public LogPopWiondows(Context context, View v) {
        super(context);
        init(context,v);
    }

    void init(Context context,View parentView) {
        View popView = View.inflate(context, R.layout.my_logpopwiondows, null);
        Animation fade = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        popView.startAnimation(fade);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(popView);
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        tg_p_layout=popView.findViewById(R.id.tg_p_layout);
        qq_tv=popView.findViewById(R.id.qq_tv);
        t_tv=popView.findViewById(R.id.t_tv);
        no_tv=popView.findViewById(R.id.no_tv);

        qq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 stands for qq_tv. The listener runs before dismiss, so an exception
                // thrown by the listener leaves the popup open.
                tg_listener.Onclick(1);
                dismiss();
            }
        });
        no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tg_listener.Onclick(2);
                dismiss();
            }
        });
    }

/**
 * Both options share this callback, and implementers branch on index, which is 1 or 2.
 */
public interface Tg_Listener{
    void Onclick(int index);
}
}
