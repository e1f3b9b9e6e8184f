/*
 * Shows a full-screen, bottom-anchored popup offering ways to take a mic seat, and passes the
 * choice to a callback: 1 from boss_tv, 2 from patching_tv. The constructor inflates, shows and
 * configures the popup in one pass from the patching flag and a state value. setOn_wheatOnclick
 * must be called before either option is tapped, because both listeners call the callback without
 * a null check. confirm_tv and close_v only dismiss.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class Microphone_On_wheat_Popwindows extends PopupWindow {
    public interface On_wheatOnclick{
        void onclick(int type);
    }

    public Microphone_On_wheat_Popwindows(Context context, View views, boolean patching, int state) {
        super(context);
        init(context, views, patching, state);
    }
    /**
     * Null until setOn_wheatOnclick runs.
     */
    On_wheatOnclick on_wheatOnclick;
    public void setOn_wheatOnclick(On_wheatOnclick on_wheatOnclick){
        this.on_wheatOnclick = on_wheatOnclick;
    }

    @BindView(R.id.queue_tv)
    TextView queue_tv;

    @BindView(R.id.boss_tv)
    TextView boss_tv;

    @BindView(R.id.patching_tv)
    TextView patching_tv;


    @BindView(R.id.confirm_tv)
    TextView confirm_tv;

    @BindView(R.id.close_v)
    View close_v;
    /**
     * The popup is shown before the views are looked up and configured, so visibility changes
     * apply to an already visible window.
     */
    void init(Context context, View views, boolean patching, int state) {
        View view = View.inflate(context, R.layout.popwindows_microphone_on_wheat, null);
        ButterKnife.bind(this, view);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        //设置click事件外focusable(false)事件无效
        setOutsideTouchable(true);
        setContentView(view);
        //显示PopupWindow  始终在底部的正中间
        showAtLocation(views, Gravity.BOTTOM, 0, 0);

        queue_tv = view.findViewById(R.id.queue_tv);
        boss_tv = view.findViewById(R.id.boss_tv);
        patching_tv = view.findViewById(R.id.patching_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        close_v = view.findViewById(R.id.close_v);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        // When patching is true, patching_tv is shown and boss_tv keeps its layout visibility.
        // Otherwise, state 3 swaps in the queue prompt and leaves only boss_tv, while any other
        // state leaves only patching_tv. For example, patching false with state 3 offers just the
        // boss option.
        if (patching){
            patching_tv.setVisibility(View.VISIBLE);
        }
        else {
            if (state==3){
                queue_tv.setText("老板位有人啦！是否排队");
                patching_tv.setVisibility(View.GONE);
            }else {
                patching_tv.setVisibility(View.VISIBLE);
                boss_tv.setVisibility(View.GONE);
            }
        }
        patching_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the callback's follow-up UI is not opened under this
                // full-screen popup.
                dismiss();
                on_wheatOnclick.onclick(2);
            }
        });
        boss_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                on_wheatOnclick.onclick(1);
            }
        });
        close_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });


    }
}
