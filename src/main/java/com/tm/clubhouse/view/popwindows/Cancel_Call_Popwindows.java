/*
 * Full-screen popup asking whether to cancel a call, shown at the bottom of parent from inside its
 * constructor. Pressing cancel_call_tv calls the listener's Coose and closes the popup. wait_tv
 * and a tap on pop_v close it without any callback. The fields hold the inflated views only so
 * their clicks can be wired.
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

//取消闪电呼叫确认弹窗
public class Cancel_Call_Popwindows extends PopupWindow {
    View pop_v;
    TextView wait_tv, cancel_call_tv;
    CallOnclickListener callOnclickListener;

    public Cancel_Call_Popwindows(Context mContext, View parent) {
        super(mContext);
        init(mContext, parent);
    }

    public void setCallOnclickListener(CallOnclickListener callOnclickListener) {
        this.callOnclickListener = callOnclickListener;
    }

    void init(Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.popwindows_cancel_call, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));

        // Width and height match the parent, so the content fills the window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is needed for focus and outside taps to dismiss the popup on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The popup is displayed before the views are looked up, so constructing it is enough to
        // show it.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        pop_v = view.findViewById(R.id.pop_v);
        wait_tv = view.findViewById(R.id.wait_tv);
        cancel_call_tv = view.findViewById(R.id.cancel_call_tv);

        //确定取消:由页面弹出取消原因
        cancel_call_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the user taps here, and it runs before dismiss.
                callOnclickListener.Coose();
                dismiss();
            }
        });
        wait_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing to wait only closes the popup and sends no callback to the caller.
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

    public interface CallOnclickListener {
        void Coose();
    }
}
