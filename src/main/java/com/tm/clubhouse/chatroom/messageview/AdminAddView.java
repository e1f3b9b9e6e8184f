/*
 * Shows a chat room notice that a user has become an administrator. The constructor inflates the
 * shared system-message layout into this view, and setContent writes the message's id into its one
 * text field.
 */
package com.tm.clubhouse.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.chatroom.message.ChatroomAdminAdd;

import io.rong.imlib.model.MessageContent;

public class AdminAddView extends BaseMsgView{
    private TextView tvInfo;
    public AdminAddView(Context context) {
        super(context);
        tvInfo= LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view,this).findViewById(R.id.tv_system_info);
    }

    @Override
    public void setContent(MessageContent content, String room_id) {
        // Content of any other type is ignored, so the text stays as it was.
        if (content instanceof ChatroomAdminAdd){

            ChatroomAdminAdd chatroomAdminAdd= (ChatroomAdminAdd) content;
            String content_name=chatroomAdminAdd.getId();
            tvInfo.setText("系统通知  "+content_name+" 成为聊天室管理员");
        }
    }
}
