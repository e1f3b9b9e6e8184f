/*
 * Shows a chatroom-start system notice as a single line of text. The constructor inflates the
 * system-message layout into this view and keeps its text view, and setContent fills that view
 * with the formatted start time followed by the notice.
 */
package com.tm.clubhouse.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.chatroom.message.ChatroomStart;
import com.tm.clubhouse.chatroom.utils.CommonUtils;

import io.rong.imlib.model.MessageContent;

public class StartMsgView extends BaseMsgView {

    private TextView tvInfo;

    public StartMsgView(Context context) {
        super(context);
        tvInfo = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this).findViewById(R.id.tv_system_info);
    }

    @Override
    public void setContent(MessageContent msgContent, String msgType) {
        // Content of any other type leaves the text view unchanged, keeping whatever it showed
        // before.
        if (msgContent instanceof ChatroomStart) {
            ChatroomStart tip = (ChatroomStart) msgContent;

            String time = CommonUtils.getDateToString(Long.valueOf(tip.getTime()), "yyyy-MM-dd HH:mm:ss");
            tvInfo.setText("系统通知  " + time + "  开始直播");
        }

    }


}
