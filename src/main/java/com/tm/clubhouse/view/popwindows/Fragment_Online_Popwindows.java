/*
 * Shows a full-screen action popup as soon as it is constructed. Items are shown, hidden or
 * relabelled from three ints: power, which is kept as a field, level and type. Each action item
 * reports a fixed option code through OnLineListener and then closes the popup, while confirm_tv
 * only closes it. The listener is set after construction and must be set before any action item is
 * tapped.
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

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class Fragment_Online_Popwindows extends PopupWindow {
    TextView kick_tv;
    TextView managea_tv;
    TextView manage_tv;
    TextView reward_tv;
    TextView lock_tv;
    TextView banned_tv;
    TextView confirm_tv;
    OnLineListener onLineListener;

    /**
     * It is assigned before init runs because init compares it with level and checks it for the
     * values 1 and 2.
     */
    int power;

    public Fragment_Online_Popwindows(Context mContext, View view, int power, int level, int type) {
        super(mContext);
        this.power = power;
        init(mContext, view, level, type);
    }

    public void setOnLineListener(OnLineListener onLineListener) {
        this.onLineListener = onLineListener;
    }

    void init(Context mContext, View view, int level, int type) {
        View view2 = View.inflate(mContext, R.layout.my_fragment_online_popwindows, null);
        ButterKnife.bind(this, view2);
        view2.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view2);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        confirm_tv = view2.findViewById(R.id.confirm_tv);
        managea_tv = view2.findViewById(R.id.managea_tv);
        manage_tv = view2.findViewById(R.id.manage_tv);
        kick_tv = view2.findViewById(R.id.kick_tv);
        reward_tv = view2.findViewById(R.id.reward_tv);
        lock_tv = view2.findViewById(R.id.lock_tv);
        banned_tv = view2.findViewById(R.id.banned_tv);

        // Three passes run in order, so a later pass can override an earlier one: type, then level
        // against power, then type 1 with power. For type 1 or 3, manage_tv is hidden and
        // managea_tv gets the type-1/3 label; otherwise a power of 2 hides managea_tv.
        if (type == 1|| type == 3) {
            manage_tv.setVisibility(View.GONE);
            managea_tv.setText("设为管理");
        }else if (power==2){
            managea_tv.setVisibility(View.GONE);
        }

        // When level is not above power, all four privileged items are hidden, leaving only
        // reward, lock and confirm; for example, power 2 with level 1 hides them.
        if (level <= power) {
            banned_tv.setVisibility(View.GONE);
            kick_tv.setVisibility(View.GONE);
            manage_tv.setVisibility(View.GONE);
            managea_tv.setVisibility(View.GONE);

        } else {
            // Otherwise a level of 2 or 3 gets one fixed label, and any other level with power 1
            // or 2 gets a label chosen by type. For example, power 1, level 3, type 2 gets the
            // level-2/3 label and stays visible.
            if (level == 2 || level == 3) {
                managea_tv.setText("取消管理");
            } else if (power == 1 || power == 2) {
                if (type == 1|| type == 3) {
                    managea_tv.setText("设为管理");
                }else {
                    managea_tv.setText("设为接待");
                }
            }
        }
        // In the last pass, type 1 hides managea_tv unless power is 1, whatever the earlier passes
        // set.
        if(type == 1&& power!=1){
            managea_tv.setVisibility(View.GONE);
        }

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        kick_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option codes are 1 kick, 2 reward, 3 lock, 4 managea_tv, 5 manage_tv and 6
                // banned; the caller tells the actions apart only by this number.
                onLineListener.Onclick(1);
                dismiss();
            }
        });
        reward_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLineListener.Onclick(2);
                dismiss();
            }
        });
        lock_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLineListener.Onclick(3);
                dismiss();
            }
        });
        managea_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLineListener.Onclick(4);
                dismiss();
            }
        });
        manage_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLineListener.Onclick(5);
                dismiss();
            }
        });
        banned_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLineListener.Onclick(6);
                dismiss();
            }
        });

    }

    public interface OnLineListener {
        void Onclick(int option);
    }
}
