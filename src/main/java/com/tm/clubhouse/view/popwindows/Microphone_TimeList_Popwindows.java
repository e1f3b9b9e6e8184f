/*
 * Shows a full-screen, bottom-anchored popup that lists durations in a RecyclerView. When the
 * adapter reports a tapped row index, the index is mapped to a fixed value (30, 60, 120, 180, 240,
 * 300, or 0 for the last row) and sent to the TimeListListener together with the id given at
 * construction. The window is then dismissed. The constructor already shows the window, so
 * setTimeListListener has to be called right after construction, before the user can tap a row.
 * confirm_tv only closes the popup.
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

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class Microphone_TimeList_Popwindows extends PopupWindow {
    TextView confirm_tv;

    Microphone_TimeList_Adapter adapter;
    RecyclerView time_rv;
    TimeListListener timeListListener;

    /**
     * uid is passed into init as wheat_id and captured by the adapter callback, so every report
     * from this window carries the same id.
     */
    public Microphone_TimeList_Popwindows(Context mContext, View parent,String uid) {
        super(mContext);
        init(mContext, parent,uid);

    }
    public void setTimeListListener(TimeListListener listener){
        timeListListener = listener;
    }

    void init(Context mContext, View parent,final String wheat_id) {
        View view = View.inflate(mContext, R.layout.popwindows_microphone_timelist, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background together with outside-touchable lets taps outside the content
        // dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The window is shown before the views are looked up and the listeners attached, so all
        // wiring happens on an already visible popup.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        time_rv = view.findViewById(R.id.time_rv);
        confirm_tv = view.findViewById(R.id.confirm_tv);

        adapter = new Microphone_TimeList_Adapter();
        time_rv.setLayoutManager(new LinearLayoutManager(mContext));
        time_rv.setAdapter(adapter);

        adapter.setTimeListener(new Microphone_TimeList_Adapter.timeListener() {
            @Override
            public void Onclick(int time) {
                // Example: row index 2 sends 120 and index 6 sends 0. Any index outside 0–6 sends
                // nothing, but the window is still dismissed.
                switch (time){
                    case 0:
                        // This relies on setTimeListListener having been called before the tap.
                        timeListListener.onclick(30,wheat_id);
                        break;
                    case 1:
                        timeListListener.onclick(60,wheat_id);
                        break;
                    case 2:
                        timeListListener.onclick(120,wheat_id);
                        break;
                    case 3:
                        timeListListener.onclick(180,wheat_id);
                        break;
                    case 4:
                        timeListListener.onclick(240,wheat_id);
                        break;
                    case 5:
                        timeListListener.onclick(300,wheat_id);
                        break;
                    case 6:
                        timeListListener.onclick(0,wheat_id);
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

    }

    /**
     * Receives the mapped value from the switch above and the id passed to the constructor.
     */
    public interface TimeListListener{
        void onclick(int time,String uid);
    }



}
