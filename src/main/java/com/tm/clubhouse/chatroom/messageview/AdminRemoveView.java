/*
 * Shows a chat room notice that a user's administrator role was removed. It inflates the same
 * system-message layout as the add notice and writes the message's id into its text field.
 */
package com.tm.clubhouse.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.chatroom.message.ChatroomAdminRemove;

import io.rong.imlib.model.MessageContent;

public class AdminRemoveView extends BaseMsgView{
    private TextView tvInfo;
    public AdminRemoveView(Context context) {
        super(context);
        tvInfo= LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view,this).findViewById(R.id.tv_system_info);
    }

    @Override
    public void setContent(MessageContent content, String room_id) {
        // Content of any other type is ignored and leaves the text unchanged.
        if (content instanceof ChatroomAdminRemove){
            ChatroomAdminRemove chatroomAdminRemove= (ChatroomAdminRemove) content;
            String removeName=chatroomAdminRemove.getId();
            // The id is joined directly to the suffix with no space between them.
            tvInfo.setText("系统通知  "+removeName+"聊天室管理员身份被取消");
        }
    }
}
