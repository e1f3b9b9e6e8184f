/*
 * Shows a full-screen popup, straight from its constructor, that lists ban durations in a
 * RecyclerView and reports the chosen one through TimeListListener. init inflates the layout,
 * configures and shows the window, then finds the views and wires the adapter and the two closing
 * views. A row click maps adapter position 0 to 4 onto 1, 2, 3, 5 or 30 and then dismisses;
 * confirm_tv and pop_v only dismiss. Since the window is already visible when the constructor
 * returns, setTimeListListener has to be called right after construction, before the user can pick
 * a row.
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
import com.tm.clubhouse.view.adapter.popwindows.Bannd_TimeList_Adapter;

//禁言时长选择弹窗
public class bannd_Time_Popwindows extends PopupWindow {
    View pop_v;
    TextView confirm_tv;
    RecyclerView time_rv;
    Bannd_TimeList_Adapter adapter;
    /**
     * Null until setTimeListListener is called; a click on rows 0 to 4 while it is null throws
     * NullPointerException.
     */
    TimeListListener timeListListener;

    public bannd_Time_Popwindows(Context mContext, View parent) {
        super(mContext);
        init(mContext, parent);
    }

    public void setTimeListListener(TimeListListener listener) {
        timeListListener = listener;
    }

    void init(Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.popwindows_bannd_time, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // On older Android versions a PopupWindow closes on outside touches only when it has a
        // background, so this empty drawable is set together with the outside-touch flag.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        pop_v = view.findViewById(R.id.pop_v);
        time_rv = view.findViewById(R.id.time_rv);
        confirm_tv = view.findViewById(R.id.confirm_tv);

        adapter = new Bannd_TimeList_Adapter();
        time_rv.setLayoutManager(new LinearLayoutManager(mContext));
        time_rv.setAdapter(adapter);

        //禁言时长(分钟)
        adapter.setTimeListener(new Bannd_TimeList_Adapter.timeListener() {
            @Override
            public void Onclick(int position) {
                // Example: position 3 sends 5. A position outside 0 to 4 matches no case, so no
                // time is reported, yet the window is still dismissed below.
                switch (position) {
                    case 0:
                        timeListListener.onclick(1);
                        break;
                    case 1:
                        timeListListener.onclick(2);
                        break;
                    case 2:
                        timeListListener.onclick(3);
                        break;
                    case 3:
                        timeListListener.onclick(5);
                        break;
                    case 4:
                        timeListListener.onclick(30);
                        break;
                }
                dismiss();
            }
        });

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // pop_v closes the window just as confirm_tv does; neither reports a time to the listener.
        pop_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface TimeListListener {
        void onclick(int time);
    }
}
