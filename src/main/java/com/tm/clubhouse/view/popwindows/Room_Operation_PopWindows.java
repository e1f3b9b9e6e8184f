/*
 * Shows a full-screen menu of room operations whose labels and visible items depend on state read
 * once at construction. The static DataInterface flags choose the wording of the countdown, mute,
 * gift-effect and public-screen toggles. roomType, and for type 3 the able string, decides which
 * items are visible. Each item handler dismisses first and then sends a fixed code from 0 to 13 to
 * OperationOnclick, so setOperationOnclick must be called before any tap. Labels do not refresh if
 * the flags change while the window is open.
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
import com.tm.clubhouse.chatroom.utils.DataInterface;

public class Room_Operation_PopWindows extends PopupWindow {

    TextView silence_tv,open_tv,countdown_tv,confirm_tv,statistics_tv,theme_tv,
            datum_tv,freedom_tv,income_tv,send_order_tv,in_a_batch_tv,end_order_tv;


    /**
     * These three views are looked up and wired like the others, with codes 7 (share_tv), 5
     * (screen_tv) and 3 (manage_tv).
     */
    TextView share_tv,screen_tv,manage_tv;
    RelativeLayout mic_operation_layout;

    OperationOnclick operationOnclick;
    /**
     * Default 1 is always overwritten by the constructor before init reads it.
     */
    private int roomType = 1;

    /**
     * able is read only when roomType is 3, and then it must be non-null because equals is called
     * on it.
     */
    public Room_Operation_PopWindows(Context mContext, View parent,int roomType,String able) {
        super(mContext);
        this.roomType = roomType;
        init(mContext, parent, able);

    }

    public void setOperationOnclick(OperationOnclick operationOnclick) {
        this.operationOnclick = operationOnclick;
    }

    void init(Context mContext, View parent,String able) {
        View view = View.inflate(mContext, R.layout.popwindows_room_operation, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The window is already showing before the views are found, labelled, filtered by room
        // type and wired.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        silence_tv = view.findViewById(R.id.silence_tv);
        open_tv = view.findViewById(R.id.open_tv);
        statistics_tv = view.findViewById(R.id.statistics_tv);
        countdown_tv = view.findViewById(R.id.countdown_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        share_tv = view.findViewById(R.id.share_tv);
        screen_tv = view.findViewById(R.id.screen_tv);
        manage_tv = view.findViewById(R.id.manage_tv);
        theme_tv = view.findViewById(R.id.theme_tv);
        datum_tv = view.findViewById(R.id.datum_tv);
        freedom_tv = view.findViewById(R.id.freedom_tv);
        income_tv = view.findViewById(R.id.income_tv);
        mic_operation_layout = view.findViewById(R.id.mic_operation_layout);
        send_order_tv = view.findViewById(R.id.send_order_tv);
        in_a_batch_tv = view.findViewById(R.id.in_a_batch_tv);
        end_order_tv = view.findViewById(R.id.end_order_tv);

        // When isChatisFree is false, the label offers to turn the activity on. When it is true,
        // the label offers to turn it off. This only affects item code 2.
        if (!DataInterface.isChatisFree()) {
            countdown_tv.setText("开启抢麦活动");
        } else {
            countdown_tv.setText("关闭抢麦活动");
        }

        if(roomType == 2||roomType == 4){
            // room types 2 and 4 keep every item as laid out
        }else if(roomType == 3){
            // Example: roomType 3 with able "1" shows the three order items (codes 9–11). With
            // able "0" they keep their layout visibility.
            if(!able.equals("0")){
                send_order_tv.setVisibility(View.VISIBLE);
                in_a_batch_tv.setVisibility(View.VISIBLE);
                end_order_tv.setVisibility(View.VISIBLE);
            }
            // Room type 3 hides countdown_tv and freedom_tv, so codes 2 and 6 cannot be sent from
            // this menu in that room type.
            countdown_tv.setVisibility(View.GONE);
            freedom_tv.setVisibility(View.GONE);

        }else {
            // Reached for roomType 1 and any value other than 2, 3 or 4. Only countdown_tv is
            // hidden, so only types 2 and 4 can send code 2.
            countdown_tv.setVisibility(View.GONE);
        }

        // Mute label: when isAccept is true it offers to turn mute off, otherwise it offers plain
        // mute.
        if (DataInterface.isAccept()) {
            silence_tv.setText("关闭静音");
        }else {
            silence_tv.setText("静音");
        }
        if (DataInterface.isOpenGift()){
            open_tv.setText("关闭礼物特效");
        }else {
            open_tv.setText("开启礼物特效");
        }
        // The public-screen label depends on isChatSratis. The flag is read once here, and a later
        // screen_tv tap only reports code 5.
        if (DataInterface.isChatSratis()){
            screen_tv.setText("开启公屏");
        }else {
            screen_tv.setText("关闭公屏");
        }



        // confirm_tv and the outer mic_operation_layout close the menu without any callback.
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mic_operation_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        statistics_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Room_More_Popwindows, every item here dismisses before calling the
                // listener, so the callback runs after the window has started closing.
                dismiss();
                operationOnclick.Onclick(0);
            }
        });
        theme_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(1);
            }
        });
        countdown_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(2);
            }
        });
        manage_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(3);
            }
        });
        datum_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(4);
            }
        });
        screen_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(5);
            }
        });
        freedom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(6);
            }
        });
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(7);
            }
        });
        income_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(8);
            }
        });
        send_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(9);
            }
        });
        in_a_batch_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(10);
            }
        });
        end_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(11);
            }
        });
        silence_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(12);
            }
        });
        open_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationOnclick.Onclick(13);
            }
        });

    }





    /**
     * Codes per item: 0 statistics_tv, 1 theme_tv, 2 countdown_tv, 3 manage_tv, 4 datum_tv, 5
     * screen_tv, 6 freedom_tv, 7 share_tv, 8 income_tv, 9 send_order_tv, 10 in_a_batch_tv, 11
     * end_order_tv, 12 silence_tv, 13 open_tv.
     */
    public interface  OperationOnclick{
        void Onclick(int type);
    }

}
