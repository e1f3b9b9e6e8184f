/*
 * Shows a full-screen, bottom-anchored popup of actions for one microphone seat, with labels and
 * visible options chosen from the state, st, roomType and power values passed to the constructor.
 * Constructing the object inflates the layout, binds it and shows the window, and then init wires
 * each action view. Each action view sends a numeric flag to the registered listener and then
 * closes the popup. Callers must set the listener after construction and before any tap, because
 * the click handlers call it directly. Tapping the backdrop layout or the confirm view only
 * dismisses.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class Sau_Microphone_Vacancy_Popwindows  extends PopupWindow {

    @BindView(R.id.confirm_tv)
    TextView confirm_tv;

    @BindView(R.id.self_up_tv)
    TextView self_up_tv;

    @BindView(R.id.up_tv)
    TextView up_tv;

    @BindView(R.id.close_tv)
    TextView close_tv;

    @BindView(R.id.reset_tv)
    TextView reset_tv;

    @BindView(R.id.stop_tv)
    TextView stop_tv;

    @BindView(R.id.vacanu_layout)
    RelativeLayout vacanu_layout;

    @BindView(R.id.time_tv)
    TextView time_tv;

    /**
     * Receives flags 1 to 6 from the action views. It is read only inside click handlers, so it
     * can be assigned after the window is already showing.
     */
    Microphone_Vacancy_PopwindowsListener microphone_vacancy_popwindowsListener;
    private int roomType,power,state,st;

    public void setMicrophone_vacancy_popwindowsListener(Microphone_Vacancy_PopwindowsListener microphone_vacancy_popwindowsListener) {
        this.microphone_vacancy_popwindowsListener = microphone_vacancy_popwindowsListener;
    }

    /**
     * Creating the popup also shows it at the bottom of parent's window, so no separate show call
     * is needed.
     */
    public Sau_Microphone_Vacancy_Popwindows(Context mContext, View parent, String buid, int uid, int roomType, int power, int state, int st){
        super(mContext);
        init(mContext,parent,buid,uid,roomType,power,state,st);
    }

    void init(Context mContext, View parent, String buid, int uid, int roomType, int power, int state, int st){
        View view = View.inflate(mContext, R.layout.popwindows_microphone_vacancy, null);
        // ButterKnife binds the annotated fields to the inflated view, and the findViewById calls
        // below assign the same views again.
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that setOutsideTouchable takes effect and a tap outside
        // the content dismisses the window.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        confirm_tv = view.findViewById(R.id.confirm_tv);
        self_up_tv = view.findViewById(R.id.self_up_tv);
        up_tv = view.findViewById(R.id.up_tv);
        close_tv = view.findViewById(R.id.close_tv);
        reset_tv = view.findViewById(R.id.reset_tv);
        stop_tv = view.findViewById(R.id.stop_tv);
        vacanu_layout = view.findViewById(R.id.vacanu_layout);
        time_tv = view.findViewById(R.id.time_tv);

        reset_tv.setText("麦上统计清零");

        /**state  麦的状态*/

        /**判断是否为封闭*/
        if (state !=1){
            close_tv.setText("开放此麦");
        }else {
            close_tv.setText("封闭此麦");
        }

        /**判断是否为禁麦*/
        /**st 1禁麦*/
        if (st ==1){
            stop_tv.setText("解除禁麦");
        }else {
            stop_tv.setText("禁麦");
        }

        // st -1 hides the mute option entirely, after its label has already been set above.
        if (st ==-1){
            stop_tv.setVisibility(View.GONE);
        }

        /**根据房间类型和权限隐藏上麦选项*/
        if (roomType ==2||roomType==4){
            if (power ==1){
                self_up_tv.setVisibility(View.GONE);
            }
        }
        if (roomType ==3){
            up_tv.setVisibility(View.GONE);
        }


        self_up_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1, self-up. Every handler calls the listener before dismiss, so the
                // listener runs while the popup is still showing.
                microphone_vacancy_popwindowsListener.Onclick(1);
                dismiss();
            }
        });

        //封闭/开放此麦事件
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                microphone_vacancy_popwindowsListener.Onclick(2);
                dismiss();
            }
        });


        //上麦事件
        up_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 3, the up action, which cannot be tapped when roomType is 3 because the
                // view is hidden.
                microphone_vacancy_popwindowsListener.Onclick(3);
                dismiss();
            }
        });

        //重置事件
        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 4, clearing the seat statistics.
                microphone_vacancy_popwindowsListener.Onclick(4);
                dismiss();
            }
        });

        //统计计时事件
        time_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 5, the timing statistics.
                microphone_vacancy_popwindowsListener.Onclick(5);
                dismiss();
            }
        });

        //禁麦事件
        stop_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                microphone_vacancy_popwindowsListener.Onclick(6);
                dismiss();
            }
        });

        //关闭事件
        vacanu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop closes the popup without calling the listener.
                dismiss();
            }
        });

        //确定事件
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Flag values are 1 self-up, 2 close or open toggle, 3 up, 4 reset statistics, 5 timing and 6
     * mute toggle.
     */
    public interface Microphone_Vacancy_PopwindowsListener
    {
        void Onclick(int flag);
    }

}
