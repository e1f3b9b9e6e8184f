/*
 * Shows a full-screen chat room menu at the bottom of the anchor view and reports which of its two
 * entries was tapped. init inflates the layout and shows the window, then adapts it to state. When
 * state is 0, the first entry reads "创建聊天室" (create chat room), and the second entry and chat_v
 * are hidden. Each entry calls ChatRoomListener with its index and then dismisses, while tapping
 * chat_pop_layout only dismisses. Call setChatRoomListener before either entry can be tapped.
 */
package com.tm.clubhouse.view.popwindows;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class ChatRoom_Popwindow extends PopupWindow {

    TextView my_chat_tv,change_chat_tv;

    private View chat_v;
    RelativeLayout chat_pop_layout;
    ChatRoomListener chatRoomListener;

    public void setChatRoomListener(ChatRoomListener chatRoomListener) {
        this.chatRoomListener = chatRoomListener;
    }

    public interface ChatRoomListener{
        void Onclick(int position);
    }


    public ChatRoom_Popwindow(Context mContext, View inflate,int state) {
        super(mContext);
        init(mContext, inflate,state);

    }

    void init(Context mContext, View inflate,int state) {
        View view = View.inflate(mContext, R.layout.my_chatroom_popwindow, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        this.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        this.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);

        my_chat_tv = view.findViewById(R.id.my_chat_tv);
        chat_v = view.findViewById(R.id.chat_v);
        chat_pop_layout = view.findViewById(R.id.chat_pop_layout);
        change_chat_tv = view.findViewById(R.id.change_chat_tv);
        // Only state 0 changes the layout. Any other value keeps the text and visibility set in
        // the layout, so both entries stay visible.
        if (state==0){
            my_chat_tv.setText("创建聊天室");
            change_chat_tv.setVisibility(View.GONE);
            chat_v.setVisibility(View.GONE);
        }
        my_chat_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first entry reports 0 in both states, so the listener has to use the state
                // it passed in to know which label the user saw.
                chatRoomListener.Onclick(0);
                dismiss();
            }
        });
        change_chat_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chatRoomListener.Onclick(1);
                dismiss();
            }
        });
        // Taps on chat_pop_layout close the menu without calling chatRoomListener.
        chat_pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
