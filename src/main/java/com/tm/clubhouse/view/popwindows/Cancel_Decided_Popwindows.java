/*
 * Two-button confirmation popup whose message is supplied by the caller through setContent, shown
 * as soon as it is constructed. Confirm runs the CancleInterface callback and then dismisses,
 * while cancel and a tap on pop_v only dismiss.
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

//订单操作确认弹窗(确认、取消、确认/拒绝退款)
public class Cancel_Decided_Popwindows extends PopupWindow {
    View pop_v;
    TextView content_tv, cancel_tv, confirm_tv;
    CancleInterface cancleInterface;

    public Cancel_Decided_Popwindows(Context mContext, View parent) {
        super(mContext);
        init(mContext, parent);
    }

    /**
     * This works only after construction, because content_tv is looked up in init; since the popup
     * is already showing, the visible text changes at once.
     */
    public void setContent(String content) {
        content_tv.setText(content);
    }

    /**
     * The callback must be set before the user taps confirm.
     */
    public void setCancleInterface(CancleInterface cancleInterface) {
        this.cancleInterface = cancleInterface;
    }

    void init(Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.popwindows_cancel_decided, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));

        // Matching the parent in both directions makes the content fill the window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The popup appears here, before content_tv exists, so the message stays at the layout's
        // default until setContent is called.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        pop_v = view.findViewById(R.id.pop_v);
        content_tv = view.findViewById(R.id.content_tv);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first and dismiss second, so the caller's action happens while
                // the popup is still on screen.
                cancleInterface.cancleOnclick();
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

    /**
     * There is one callback for whatever action the caller attached to the message; the popup
     * itself does not know which action it is.
     */
    public interface CancleInterface {
        void cancleOnclick();
    }
}
