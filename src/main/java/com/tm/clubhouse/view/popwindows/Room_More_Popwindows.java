/*
 * Shows a full-screen, bottom-anchored menu of room actions. Four of the labels send a fixed type
 * code to RoomOnListener and then close the window. confirm_tv and the outer mic_more_layout only
 * close it. The constructor shows the window immediately, so setRoomOnListener must be called
 * before the user taps an action.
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

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class Room_More_Popwindows extends PopupWindow {

    TextView chancel_tv,start_tv,stop_tv,confirm_tv,reset_tv;
    RelativeLayout mic_more_layout;
    RoomOnListener roomOnListener;

    /**
     * Construction both inflates and shows the popup, so a new instance is needed for each time
     * the menu opens.
     */
    public Room_More_Popwindows(Context mContext, View parent) {
        super(mContext);
        init(mContext, parent);

    }

    public void setRoomOnListener(RoomOnListener onclickListener){
        this.roomOnListener = onclickListener;
    }

    void init(Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.popwindows_room_more, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background with outside-touchable lets the window react to taps outside its
        // content.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        chancel_tv = view.findViewById(R.id.chancel_tv);
        start_tv = view.findViewById(R.id.start_tv);
        stop_tv = view.findViewById(R.id.stop_tv);
        mic_more_layout = view.findViewById(R.id.mic_more_layout);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        reset_tv = view.findViewById(R.id.reset_tv);

        // confirm_tv reports nothing to the listener and only closes the window.
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        chancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the listener runs before dismiss, while the popup is still visible. The
                // same order is used by the other three action handlers. This requires
                // setRoomOnListener to have been called.
                roomOnListener.Onclick(1);
                dismiss();
            }
        });

        // Taps on the outer layout that no child handles close the menu without a callback.
        mic_more_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        stop_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomOnListener.Onclick(2);
                dismiss();
            }
        });
        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomOnListener.Onclick(4);
                dismiss();
            }
        });
        // Although start_tv is looked up second, it reports code 3, not 2. The codes follow the
        // interface comment, not the order of the fields.
        start_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomOnListener.Onclick(3);
                dismiss();
            }
        });
    }

    // type: 1 chancel_tv, 2 stop_tv, 3 start_tv, 4 reset_tv
    public interface  RoomOnListener{
        void Onclick(int type);
    }
}
