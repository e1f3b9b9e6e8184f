/*
 * Feeds an AdapterView with chat room messages, choosing a view class for each message class. A
 * static registry built once in two parallel lists pairs each MessageContent class with a
 * BaseMsgView subclass by index. That index is also the item view type, so getView can reuse a
 * recycled view of the same class or build a new one by reflection. addMessage appends and
 * notifies observers, and canShow lets callers leave out messages that have no registered view.
 */
package com.tm.clubhouse.chatroom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tm.clubhouse.chatroom.message.ChatroomAdminAdd;
import com.tm.clubhouse.chatroom.message.ChatroomAdminRemove;
import com.tm.clubhouse.chatroom.message.ChatroomAds;
import com.tm.clubhouse.chatroom.message.ChatroomEnd;
import com.tm.clubhouse.chatroom.message.ChatroomExpression;
import com.tm.clubhouse.chatroom.message.ChatroomGift;
import com.tm.clubhouse.chatroom.message.ChatroomStart;
import com.tm.clubhouse.chatroom.message.ChatroomUserBan;
import com.tm.clubhouse.chatroom.message.ChatroomUserBlock;
import com.tm.clubhouse.chatroom.message.ChatroomUserUnBan;
import com.tm.clubhouse.chatroom.message.ChatroomUserUnBlock;
import com.tm.clubhouse.chatroom.message.ChatroomWelcome;
import com.tm.clubhouse.chatroom.messageview.AdminAddView;
import com.tm.clubhouse.chatroom.messageview.AdminRemoveView;
import com.tm.clubhouse.chatroom.messageview.BaseMsgView;
import com.tm.clubhouse.chatroom.messageview.ChatroomAdsView;
import com.tm.clubhouse.chatroom.messageview.EndView;
import com.tm.clubhouse.chatroom.messageview.ExpressionMsgView;
import com.tm.clubhouse.chatroom.messageview.GiftMsgView;
import com.tm.clubhouse.chatroom.messageview.StartMsgView;
import com.tm.clubhouse.chatroom.messageview.TextMsgView;
import com.tm.clubhouse.chatroom.messageview.UserBanView;
import com.tm.clubhouse.chatroom.messageview.UserBlockView;
import com.tm.clubhouse.chatroom.messageview.UserUnBanView;
import com.tm.clubhouse.chatroom.messageview.UserUnBlockView;
import com.tm.clubhouse.chatroom.messageview.WelcomeMsgView;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间公屏：每种聊天室消息由对应的消息视图显示（融云聊天室 demo 的做法，消息类 -> BaseMsgView 子类）
 */
public class ChatListAdapter extends BaseAdapter {

    /**
     * msgTypes and msgViews are parallel: the view at index i displays the message class at index
     * i, so entries must always be added to both together.
     */
    private static final List<Class<? extends MessageContent>> msgTypes = new ArrayList<>();
    private static final List<Class<? extends BaseMsgView>> msgViews = new ArrayList<>();

    static {
        // Registration order fixes each type's index, so the 13 entries get 0 through 12, all
        // below getViewTypeCount as BaseAdapter requires; registering a class twice would leave
        // indexOf finding only its first index.
        register(TextMessage.class, TextMsgView.class);
        register(ChatroomWelcome.class, WelcomeMsgView.class);
        register(ChatroomGift.class, GiftMsgView.class);
        register(ChatroomExpression.class, ExpressionMsgView.class);
        register(ChatroomAds.class, ChatroomAdsView.class);
        register(ChatroomAdminAdd.class, AdminAddView.class);
        register(ChatroomAdminRemove.class, AdminRemoveView.class);
        register(ChatroomUserBan.class, UserBanView.class);
        register(ChatroomUserUnBan.class, UserUnBanView.class);
        register(ChatroomUserBlock.class, UserBlockView.class);
        register(ChatroomUserUnBlock.class, UserUnBlockView.class);
        register(ChatroomStart.class, StartMsgView.class);
        register(ChatroomEnd.class, EndView.class);
    }

    /**
     * Private and called only from the static initializer, so both lists are complete before any
     * instance exists.
     */
    private static void register(Class<? extends MessageContent> msgType, Class<? extends BaseMsgView> msgView) {
        msgTypes.add(msgType);
        msgViews.add(msgView);
    }

    /**
     * 这条消息有没有显示它的视图（控制消息如 ChatroomTime 不上公屏）
     */
    public static boolean canShow(MessageContent content) {
        // Matches the exact runtime class, so a subclass of a registered type returns false;
        // content must be non-null, or getClass throws.
        return msgTypes.contains(content.getClass());
    }

    /**
     * Only grows: messages are appended and never removed.
     */
    private final List<MessageContent> msgList = new ArrayList<>();
    private final String room_id;

    public ChatListAdapter(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Pass only content for which canShow is true; otherwise getItemViewType returns -1 and
     * getView throws on msgViews.get(-1).
     */
    public void addMessage(MessageContent content) {
        msgList.add(content);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids; since items are only appended, an existing item's position
        // never changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Always 13, the number of registered classes.
        return msgTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a ChatroomGift message returns 2, its registration index; an unregistered class
        // returns -1.
        return msgTypes.indexOf(msgList.get(position).getClass());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageContent content = msgList.get(position);
        // Uses the same index in msgViews, relying on the two lists staying parallel.
        Class<? extends BaseMsgView> viewClass = msgViews.get(getItemViewType(position));
        BaseMsgView msgView;
        // Reuses the recycled view only when its class exactly matches, so the cast and setContent
        // never reach a view of another type.
        if (convertView != null && convertView.getClass() == viewClass) {
            msgView = (BaseMsgView) convertView;
        } else {
            try {
                // Each BaseMsgView subclass needs a public constructor taking a single Context;
                // without one getConstructor throws and the adapter fails with
                // IllegalStateException.
                msgView = viewClass.getConstructor(android.content.Context.class).newInstance(parent.getContext());
            } catch (Exception e) {
                throw new IllegalStateException("消息视图创建失败: " + viewClass.getName(), e);
            }
        }
        // Runs for both new and reused views, so every view is rebound to this position's message
        // and the room id.
        msgView.setContent(content, room_id);
        return msgView;
    }
}
