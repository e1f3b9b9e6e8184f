/*
 * Shows a full-screen bottom popup with a message and a single action view; the popup appears as
 * soon as it is constructed. Tapping the action calls CloseListener and then dismisses the popup.
 * The listener must be set with setCloseListener before that tap.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class MicropClosePopwindows extends PopupWindow {

    TextView login_tv, text_tv;
    CloseListener closeListener;

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public MicropClosePopwindows(Context context, View parentView, String text) {
        super(context);
        init(context, parentView, text);
    }


    void init(Context context, View parentView, String text) {
        //1.找到布局
        View contentView = View.inflate(context, R.layout.my_micropclosepopwindows, null);
        ButterKnife.bind(this, contentView);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        contentView.startAnimation(animation);

        //2.设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //3.设置背景
        setBackgroundDrawable(new BitmapDrawable());

        //点击外部消失，要设置背景才有用
        setFocusable(true);
        setOutsideTouchable(true);

        //4.设置内容视图
        setContentView(contentView);

        //显示
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        login_tv = contentView.findViewById(R.id.login_tv);
        text_tv = contentView.findViewById(R.id.text_tv);

        login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the popup as showing.
                closeListener.closeOnclick();
                dismiss();
            }
        });

        // Concatenating with "" turns a null text into the literal "null" and does not throw.
        text_tv.setText("" + text);

    }

    public interface CloseListener {
        void closeOnclick();
    }
}
