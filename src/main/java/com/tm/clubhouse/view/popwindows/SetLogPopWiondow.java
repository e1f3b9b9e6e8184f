/*
 * Full-screen bottom popup for entering a verification code, with a resend button that runs a
 * 60-step countdown. The constructor builds and shows the window at once, and every tap is
 * reported through a single Tg_Listener, so the listener must be set right after construction.
 * runnable and mHander drive the countdown together: runnable posts the current count to mHander,
 * whose handleMessage relabels the button and reschedules runnable until the count reaches 0. At 0
 * it restores the button and resets count.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.clubhouse.R;
import com.tm.clubhouse.utils.Tools;

public class SetLogPopWiondow extends PopupWindow {

    EditText code_edt;
    TextView get_code_iv;
    TextView confirm_tv;
    TextView add_friend_tv;
    /**
     * Field initializers for count, runnable and mHander run after super() and before init, so
     * init can already use mHander.
     */
    public SetLogPopWiondow(Context mContext, View mAnchor) {
        super(mContext);
        init(mContext ,mAnchor);
    }


    void init(final Context mContext , View mAnchor){

        View pop_layout =View.inflate(mContext, R.layout.setlogpopwiondow,null);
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

        // Shown at once at the bottom of the anchor's window, before any listener can be attached.
        this.showAtLocation(mAnchor, Gravity.BOTTOM,0,0);


        code_edt = pop_layout.findViewById(R.id.code_edt);
        get_code_iv = pop_layout.findViewById(R.id.get_code_iv);
        confirm_tv = pop_layout.findViewById(R.id.confirm_tv);
        add_friend_tv = pop_layout.findViewById(R.id.add_friend_tv);
        add_friend_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty input shows a toast and keeps the window open; otherwise the typed code
                // goes to the listener and the window closes.
                if (Tools.isEmpty(code_edt.getText().toString())){

                    Toast.makeText(mContext,"请输入验证码",Toast.LENGTH_SHORT).show();

                    return;
                }
                tg_listener.Onclick(code_edt.getText().toString());

                dismiss();
            }
        });

        get_code_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener gets the literal "2" here and the typed code from add_friend_tv, so
                // one callback carries both events. Disabling the button blocks repeat taps until
                // the countdown ends.
                tg_listener.Onclick("2");
                get_code_iv.setEnabled(false);
                mHander.postDelayed(runnable, 1000);
            }
        });

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

    }
    /**
     * Shared countdown state: runnable lowers it, and mHander resets it to 60 when the sent value
     * reaches 0.
     */
    private int count = 60;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0;
            Bundle bd = new Bundle();
            // Post-decrement sends the current value and then lowers it, so the first run sends 60
            // and leaves 59. Messages 60 down to 1 relabel the button; the 0 message arrives about
            // 61 s after the tap and re-enables it.
            bd.putInt("count", count--);
            msg.setData(bd);
            mHander.sendMessage(msg);
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the popup, so the
     * button labels change on that thread.
     */
    private Handler mHander = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                int countNum = msg.getData().getInt("count");
                if (countNum != 0) {
                    get_code_iv.setText(countNum + " 秒后重发");
                    // Reschedules through the view's own message queue; the next run of runnable
                    // sends the next lower count.
                    get_code_iv.postDelayed(runnable, 1000);
                } else {
                    get_code_iv.setSelected(false);
                    get_code_iv.setText("重新发送");
                    get_code_iv.setEnabled(true);
                    count = 60;
                }
            }
        }
    };


    public interface Tg_Listener{

         void Onclick(String str);
     }

    Tg_Listener tg_listener;

    public void setTg_listener(Tg_Listener tg_listener) {
        this.tg_listener = tg_listener;
    }
}
