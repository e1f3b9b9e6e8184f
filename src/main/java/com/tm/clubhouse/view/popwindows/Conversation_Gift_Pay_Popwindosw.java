/*
 * Shows a full-screen popup, anchored to the bottom, that lets the user pick a payment method for
 * recharging gifts, and reports the choice through PayStyleListener. The constructor inflates the
 * layout, starts the fade-in animation and shows the window at once. So setPayStyleListener is
 * called on a window that is already visible, and it must be set before the user taps a payment
 * option. Every tap on an option, on the confirm text or on the surrounding layout dismisses the
 * window.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

/**
 * 充值礼物弹框
 */
public class Conversation_Gift_Pay_Popwindosw extends PopupWindow {
    /**
     * Callback for the chosen payment type. It is read only inside the click handlers, so it can
     * be replaced at any time before a tap.
     */
    PayStyleListener payStyleListener;
    RelativeLayout mic_pay_layout;
    TextView alipay_tv, weichat_tv, confirm_tv;
    public Conversation_Gift_Pay_Popwindosw(Context context, View view) {
        super(context);
        init(context, view);
    }


    public void setPayStyleListener(PayStyleListener payStyleListener) {
        this.payStyleListener = payStyleListener;
    }


    public interface PayStyleListener {
        void Onclick(int type);//  1. 支付宝   2.微信
    }


    void init(Context mContext, View view) {
        View layout_view = View.inflate(mContext, R.layout.my_conversation_gift_pay_popwindows, null);
        ButterKnife.bind(this, layout_view);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        layout_view.startAnimation(animation);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 这里设置显示PopuWindow之后在外面点击是否有效。如果为false的话，那么点击PopuWindow外面并不会关闭PopUWindow。
        this.setOutsideTouchable(true);
        this.setContentView(layout_view);
        // Shown from inside init, which the constructor calls, so the popup appears as soon as it
        // is constructed, anchored to the bottom of the window that holds the given view.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        confirm_tv = layout_view.findViewById(R.id.confirm_tv);
        weichat_tv = layout_view.findViewById(R.id.weichat_tv);
        mic_pay_layout = layout_view.findViewById(R.id.mic_pay_layout);
        alipay_tv = layout_view.findViewById(R.id.alipay_tv);
        alipay_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Alipay reports type 1 before dismissing; the WeChat handler below reports 2,
                // matching the codes in PayStyleListener.
                payStyleListener.Onclick(1);
                dismiss();
            }
        });

        weichat_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                payStyleListener.Onclick(2);
                dismiss();

            }
        });
        // The confirm text only closes the window and reports no payment type.
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });


        // A tap on the mic_pay_layout container also closes the window without any callback.
        mic_pay_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
