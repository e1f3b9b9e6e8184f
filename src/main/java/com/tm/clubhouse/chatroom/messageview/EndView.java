/*
 * Shows the notice that a live session has ended, including its length taken from the duration in
 * the ChatroomEnd message.
 */
package com.tm.clubhouse.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.chatroom.message.ChatroomEnd;

import io.rong.imlib.model.MessageContent;

public class EndView extends BaseMsgView{
    private TextView tvInfo;
    public EndView(Context context) {
        super(context);
        tvInfo= LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view,this).findViewById(R.id.tv_system_info);
    }

    @Override
    public void setContent(MessageContent content, String room_id) {
        // Content of any other type is ignored.
        if (content instanceof ChatroomEnd){

            ChatroomEnd chatroomEnd= (ChatroomEnd) content;
            int duration =chatroomEnd.getDuration();

            // The duration is printed unchanged before the unit 分钟; for example, 45 ends the text
            // with "直播时长45分钟".
            tvInfo.setText("系统通知  本次直播已结束，直播时长"+duration+"分钟" );

        }
    }
}
