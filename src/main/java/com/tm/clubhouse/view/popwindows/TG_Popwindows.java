/*
 * Full-screen popup shown from the bottom as soon as it is constructed, with a single qq_tv
 * action. A tap on qq_tv calls the Tg_Listener set through setTg_listener and then dismisses the
 * window, so the listener has to be set before the user can tap.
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

public class TG_Popwindows extends PopupWindow {


    TextView qq_tv;
    LinearLayout tg_p_layout;
    public TG_Popwindows(Context context, View mAnchor) {
        super(context);
        init(context ,mAnchor);
    }


    /**
     * Starts the fade-in animation on the inflated layout and sets it as content. The window is
     * MATCH_PARENT in both directions, focusable and outside-touchable, with an empty
     * BitmapDrawable background.
     */
    void init(final Context mContext , View mAnchor){

        View pop_layout =View.inflate(mContext, R.layout.tg_popwindows,null);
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

        this.showAtLocation(mAnchor, Gravity.BOTTOM,0,0);

        tg_p_layout = pop_layout.findViewById(R.id.tg_p_layout);
        qq_tv = pop_layout.findViewById(R.id.qq_tv);

        qq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Listener first, then dismiss, so the callback runs while the window is still
                // showing.
                tg_listener.Onclick();
                dismiss();
            }
        });

    }

    public interface Tg_Listener{

         void Onclick();
     }

    Tg_Listener tg_listener;

    public void setTg_listener(Tg_Listener tg_listener) {
        this.tg_listener = tg_listener;
    }
}
