/*
 * Shows a room announcement with an optional title, using the info and title fields of the
 * system-message layout. setContent picks one of three display modes from the notice value.
 */
package com.tm.clubhouse.chatroom.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.chatroom.message.ChatroomAds;
import com.tm.clubhouse.utils.Tools;

import io.rong.imlib.model.MessageContent;

public class ChatroomAdsView extends BaseMsgView{
    private TextView tvInfo;
    private TextView title_tv;
    public ChatroomAdsView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
        tvInfo= view.findViewById(R.id.tv_system_info);
        title_tv = view.findViewById(R.id.title_tv);
    }

    @Override
    public void setContent(MessageContent content, String room_id) {
        if (content instanceof ChatroomAds){

            ChatroomAds chatroomAds= (ChatroomAds) content;
            String notice =chatroomAds.getNotice();
            String title = chatroomAds.getObject();

            // An empty notice shows the placeholder "暂无" and leaves the title field untouched.
            if (Tools.isEmpty(notice)){
                tvInfo.setText("暂无");
            }else if (notice.equals("-1")){
                tvInfo.setVisibility(View.GONE);
                title_tv.setText(""+title);
            }else {
                tvInfo.setText(""+notice);

                // The title row is hidden only when the title is empty.
                if (Tools.isEmpty(title)){
                    title_tv.setVisibility(View.GONE);
                }else {
                    title_tv.setText(""+title);
                }

            }
        }
    }

}
