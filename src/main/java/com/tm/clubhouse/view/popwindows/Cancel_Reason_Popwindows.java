/*
 * Full-screen popup listing cancellation reasons in a vertical RecyclerView, shown at the bottom
 * of parent from inside its constructor. The list comes entirely from a Cancel_Reason_Adapter
 * created here without arguments. Confirm calls the ClossActivity callback but does not dismiss,
 * while a tap on pop_v dismisses without calling back.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.view.adapter.popwindows.Cancel_Reason_Adapter;

//取消呼叫原因弹窗
public class Cancel_Reason_Popwindows extends PopupWindow {
    View pop_v;
    RecyclerView reason_rv;
    TextView confirm_tv;
    /**
     * The adapter is created in init, and this class reads nothing back from it; it only displays
     * the list.
     */
    Cancel_Reason_Adapter adapter;
    /**
     * This receives the confirm tap and must be set before the user presses confirm.
     */
    ClossActivity clossActivity;

    public Cancel_Reason_Popwindows(Context mContext, View parent) {
        super(mContext);
        init(mContext, parent);
    }

    public void setClossActivity(ClossActivity clossActivity) {
        this.clossActivity = clossActivity;
    }

    void init(Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.popwindows_cancel_reason, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that focus and outside touches can close the popup on
        // older platforms.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The popup is shown before its views are wired, so construction alone puts it on screen.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        pop_v = view.findViewById(R.id.pop_v);
        reason_rv = view.findViewById(R.id.reason_rv);
        confirm_tv = view.findViewById(R.id.confirm_tv);

        adapter = new Cancel_Reason_Adapter();
        // LinearLayoutManager with only a context lays out the reasons in a vertical,
        // top-to-bottom list.
        reason_rv.setLayoutManager(new LinearLayoutManager(mContext));
        reason_rv.setAdapter(adapter);

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open after this callback, so closing it, or the screen behind
                // it, is left to the callback.
                clossActivity.Closs();
            }
        });
        pop_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ClossActivity {
        void Closs();
    }
}
