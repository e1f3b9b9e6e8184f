/*
 * Shows a system notice that a chat-room user's block has been lifted, using the id from a
 * ChatroomUserUnBlock message and the shared system-message layout.
 */
package com.tm.clubhouse.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.chatroom.message.ChatroomUserUnBlock;

import io.rong.imlib.model.MessageContent;

public class UserUnBlockView extends BaseMsgView {
    private TextView tvInfo;

    public UserUnBlockView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
        tvInfo = view.findViewById(R.id.tv_system_info);

    }

    @Override
    public void setContent(MessageContent msgContent, String extra) {

        // Other content types are ignored and leave the previous text. Unlike the ban notice, no
        // space separates the id from the wording that follows it.
        if (msgContent instanceof ChatroomUserUnBlock) {
            ChatroomUserUnBlock safeUserMessage = (ChatroomUserUnBlock) msgContent;
            String name = safeUserMessage.getId();
            tvInfo.setText("系统通知" +"  " +name +"已被解除禁封");
        }

    }
}
