/*
 * Shows a full-screen bottom popup for the user's own mic seat that offers to leave the mic. The
 * window appears from the constructor. The seat position given there is captured and passed to
 * DownMic when the leave-mic text is tapped, while the confirm text and the outer layout only
 * close the window.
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

//聊天室自己整个麦位弹窗
public class Microphone_Self_Popwindows extends PopupWindow {
    TextView confirm_tv,wheat_tv;
    RelativeLayout mic_self_layout;
    public Microphone_Self_Popwindows(final Context context, View rootView, final int position) {
        super(context);
        init(context,rootView,position);
    }
     /**
      * Must be set with setDownMic before the leave-mic option is tapped, since it is called
      * without a null check.
      */
     DownMic downMic;
    public void setDownMic(DownMic downMic){
        this.downMic = downMic;
    }

    void init(final Context context, View rootView, final int position){
        View inflate = View.inflate(context, R.layout.popwindows_microphone_self, null);
        ButterKnife.bind(this,inflate);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        inflate.startAnimation(anim);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(width);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        setHeight(height);
        //代表颜色
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(inflate);
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
         confirm_tv = inflate.findViewById(R.id.confirm_tv);
         wheat_tv =inflate.findViewById(R.id.wheat_tv);
         mic_self_layout = inflate.findViewById(R.id.mic_self_layout);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        wheat_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Passes the position captured at construction, so each window acts on the seat it
               // was opened for.
               downMic.downMic(position);
                dismiss();
            }
        });
        // Closes without leaving the mic.
        mic_self_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    public interface DownMic{
        void downMic(int postion);
    }
}
