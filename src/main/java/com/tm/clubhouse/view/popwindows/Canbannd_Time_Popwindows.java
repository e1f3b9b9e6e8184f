/*
 * Full-screen confirmation popup that appears as soon as it is constructed. init inflates the
 * layout, fades it in and shows it at the bottom of parent's window, then wires the buttons.
 * Confirm calls the TimeListListener and then dismisses, while cancel and a tap on pop_v only
 * dismiss. The listener can only be set after construction, so it must be registered before the
 * user can press confirm.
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

import com.tm.clubhouse.R;

//解除禁言确认弹窗
public class Canbannd_Time_Popwindows extends PopupWindow {
    View pop_v;
    TextView cancel_tv, confirm_tv;
    TimeListListener timeListListener;

    public Canbannd_Time_Popwindows(Context mContext, View parent) {
        super(mContext);
        init(mContext, parent);
    }

    public void setTimeListListener(TimeListListener listener) {
        timeListListener = listener;
    }

    void init(Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.popwindows_canbannd_time, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));

        // Matching the parent in both directions makes the content view fill the popup window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that focus and outside touches can dismiss the popup;
        // without one, older platform versions ignore outside taps.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The popup is shown inside the constructor, so callers receive one that is already
        // visible.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        pop_v = view.findViewById(R.id.pop_v);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it acts while the popup is still showing.
                timeListListener.onclick();
                dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pop_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface TimeListListener {
        void onclick();
    }
}
