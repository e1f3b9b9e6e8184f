/*
 * Shows a system notice that a chat-room user has been muted, built from a ChatroomUserBan
 * message's id and its duration in minutes.
 */
package com.tm.clubhouse.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.chatroom.message.ChatroomUserBan;

import io.rong.imlib.model.MessageContent;

public class UserBanView extends BaseMsgView {


    private TextView tvInfo;

    public UserBanView(Context context) {
        super(context);
        // Uses the shared system-message layout, the same one the unblock notice inflates.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
        tvInfo = view.findViewById(R.id.tv_system_info);

    }

    @Override
    public void setContent(MessageContent msgContent, String extra) {

        // Any other content type is ignored and the notice keeps its previous text. The id, not a
        // display name, is what appears in the notice.
        if (msgContent instanceof ChatroomUserBan) {
            ChatroomUserBan safeUserMessage = (ChatroomUserBan) msgContent;
            String name =  safeUserMessage.getId();
            // The duration is inserted as given, so 30 yields a notice ending in 30 followed by
            // the minutes wording.
            int duration = safeUserMessage.getDuration();
            tvInfo.setText("系统通知" +"  " + name + " 被禁言 "+duration+" 分钟");
        }

    }

}
