/*
 * Full-screen popup that shows itself at the bottom of the given parent as soon as it is
 * constructed and displays the message passed in. Tapping the outer layout closes it. Tapping
 * qq_tv first calls the Tg_Listener set through setTg_listener and then closes it.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.clubhouse.R;

public class Gift_T_Popwindows extends PopupWindow {

    LinearLayout tg_p_layout;

    TextView qq_tv;

    TextView t_tv;


    public Gift_T_Popwindows(Context ctx, View parent, String msg) {
        super(ctx);
        init(ctx, parent, msg);
    }

    void init(Context context, View parent, String msg) {
        View view;
        view = View.inflate(context, R.layout.my_gift_t_popwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins));
        //设置弹窗的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //显示弹窗的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // Shown from inside init, before the views are looked up, so the message text is set on a
        // window that is already visible.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        tg_p_layout = (LinearLayout) view.findViewById(R.id.tg_p_layout);
        qq_tv = (TextView) view.findViewById(R.id.qq_tv);
        t_tv = (TextView) view.findViewById(R.id.t_tv);
        t_tv.setText(msg);

        // The outer layout fills the window, so a tap on its background closes the popup.
        tg_p_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The listener is read at tap time and must be set before qq_tv can be tapped; the popup
        // closes after the callback returns.
        qq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tg_listener.Onclick();
                dismiss();
            }
        });
    }


    public void setTg_listener(Tg_Listener tg_listener) {
        this.tg_listener = tg_listener;
    }

    Tg_Listener tg_listener;

    public interface Tg_Listener {
        void Onclick();
    }

}
