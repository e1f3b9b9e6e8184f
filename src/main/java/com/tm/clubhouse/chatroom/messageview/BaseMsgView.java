/*
 * Common parent of the chat room message views; each subclass inflates its own layout in its
 * constructor.
 */
package com.tm.clubhouse.chatroom.messageview;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

/**
 * 自定义消息框的基础父类，内部定义了抽象方法，子类必须重写
 */
public abstract class BaseMsgView extends RelativeLayout {

    public abstract void setContent(MessageContent content, String room_id);

    public BaseMsgView(Context context) {
        super(context);
    }

}
