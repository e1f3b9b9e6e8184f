/*
 * Shows a full-screen payment-method popup with two checkboxes and reports the selected method as
 * a code through Pay_SignListener. Tapping tg_layout closes the popup. Tapping cancel_tv reports 2
 * for weichatCheckBox or 1 for alipayCheckBox, or shows a toast if neither is checked, and its
 * handler never dismisses the popup. Because the popup is displayed inside the constructor,
 * setPay_signListener must be called before cancel_tv is tapped.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.clubhouse.R;

public class Member_Pay_Popwindows extends PopupWindow {
     View tg_p_layout;

     TextView cancel_tv;
    Pay_SignListener pay_signListener;
    CheckBox weichatCheckBox;
    CheckBox alipayCheckBox;


    public void setPay_signListener(Pay_SignListener pay_signListener) {
        this.pay_signListener = pay_signListener;
    }


    public Member_Pay_Popwindows(Context context, View v) {
        super(context);
        init(context,v);
    }

    void init(final Context mContext, View parentView) {
        View popView = View.inflate(mContext, R.layout.member_pay_popwindows, null);
        Animation fade = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        popView.startAnimation(fade);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(popView);
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        tg_p_layout=popView.findViewById(R.id.tg_layout);
        cancel_tv=popView.findViewById(R.id.cancel_tv);
        weichatCheckBox=popView.findViewById(R.id.weichat_checkBox);
        alipayCheckBox=popView.findViewById(R.id.alipay_checkBox);
        // the two payment options are mutually exclusive
        weichatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    alipayCheckBox.setChecked(false);
                }
            }
        });
        alipayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    weichatCheckBox.setChecked(false);
                }
            }
        });

        // A tap here only dismisses the popup and sends nothing to the listener.
        tg_p_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // weichatCheckBox is tested first, so it would win if both boxes were checked.
                // With neither checked, the listener is not called.
                if(weichatCheckBox.isChecked()){
                    pay_signListener.getSign(2);
                }else if(alipayCheckBox.isChecked()){
                    pay_signListener.getSign(1);
                }else {
                    Toast.makeText(mContext,"请选择充值方式",Toast.LENGTH_SHORT).show();

                }
            }
        });


    }

    public interface Pay_SignListener{
        void getSign(int payType);
    }
}
