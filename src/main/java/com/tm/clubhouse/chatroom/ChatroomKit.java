/*
 * Wraps the RongIM client for one chat room at a time. joinChatRoom installs the shared receive
 * listener and, on success, records the room id that both the listener and sendMessage use;
 * quitChatRoom clears that id only if it names the same room. Incoming chat-room messages whose
 * target id matches the recorded room, and failed sends, go to every registered android.os.Handler
 * as an android.os.Message whose what is MESSAGE_ARRIVED or MESSAGE_SEND_ERROR and whose obj is
 * the RongIM Message. Before sending, the content is stamped with the current user and copied
 * through a Parcel. The handler list is static, so a handler stays registered until
 * removeEventHandler is called.
 */
package com.tm.clubhouse.chatroom;

import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.utils.Tools;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室封装：进出聊天室、发消息；收到当前聊天室的消息后发给各个 Handler
 * （android.os.Message 的 what 为 MESSAGE_ARRIVED，obj 为 io.rong.imlib.model.Message）。
 * 自己发的消息也从接收这一路回来，所以界面只在 MESSAGE_ARRIVED 时显示一次。
 */
public class ChatroomKit {

    public static final int MESSAGE_ARRIVED = 0;
    public static final int MESSAGE_SEND_ERROR = -1;

    /**
     * Guarded by its own monitor in addEventHandler, removeEventHandler and handleEvent; each
     * Handler appears at most once.
     */
    private static final List<Handler> eventHandlers = new ArrayList<>();
    /**
     * Set only after a successful join and cleared only by a successful quit of the same id; while
     * it is null the listener drops every incoming message.
     */
    private static String currentRoomId;
    /**
     * Cached sender profile, rebuilt by getCurrentUser when the RongIM user id no longer matches
     * it.
     */
    private static UserInfo currentUser;

    private static final RongIMClient.OnReceiveMessageListener receiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            // Only chat-room messages for the room recorded here are forwarded; private or group
            // messages, and messages for a room already quit, are ignored.
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                    && currentRoomId != null && currentRoomId.equals(message.getTargetId())) {
                handleEvent(MESSAGE_ARRIVED, message);
            }
            return false;
        }
    };

    public static void joinChatRoom(final String roomId, int defMessageCount, final RongIMClient.OperationCallback callback) {
        // Installed before the join request, but until onSuccess sets currentRoomId the listener
        // still filters on the previous value, so messages for the new room that arrive before
        // then are dropped.
        RongIMClient.setOnReceiveMessageListener(receiveMessageListener);
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Recorded only on success, so a failed join leaves the previous room id in place.
                currentRoomId = roomId;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    public static void quitChatRoom(final String roomId, final RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Keeps a late quit of an older room from clearing the id of a room joined since;
                // roomId must not be null here.
                if (roomId.equals(currentRoomId)) {
                    currentRoomId = null;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * 以当前用户身份发到当前聊天室
     */
    public static void sendMessage(MessageContent msgContent) {
        // The sender comes from getCurrentUser, so it is rebuilt if the logged-in account has
        // changed.
        msgContent.setUserInfo(getCurrentUser());
        // The target is whatever room is current at call time, and the content sent is the Parcel
        // copy rather than msgContent itself.
        Message msg = Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM, throughParcel(msgContent));
        RongIMClient.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                //消息会从接收监听回来，在那里显示
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Only failures reach the handlers from this path; obj is the failed Message.
                handleEvent(MESSAGE_SEND_ERROR, message);
            }
        });
    }

    public static void addEventHandler(Handler handler) {
        synchronized (eventHandlers) {
            // Duplicate adds are ignored, so each handler gets one android.os.Message per event.
            if (!eventHandlers.contains(handler)) {
                eventHandlers.add(handler);
            }
        }
    }

    public static void removeEventHandler(Handler handler) {
        synchronized (eventHandlers) {
            eventHandlers.remove(handler);
        }
    }

    public static String getCurrentRoomId() {
        return currentRoomId;
    }

    /**
     * 房间界面拿到用户资料后设置（昵称、头像）
     */
    public static void setCurrentUser(UserInfo userInfo) {
        currentUser = userInfo;
    }

    /**
     * 没有设置（或已换了账号）时用融云当前用户 id 和登录时保存的昵称
     */
    public static UserInfo getCurrentUser() {
        String userId = RongIMClient.getInstance().getCurrentUserId();
        // Example: the cached user has id A and RongIM now reports B, so a new profile for B is
        // built; if RongIM reports null, an existing cached user is kept.
        if (currentUser == null || (userId != null && !userId.equals(currentUser.getUserId()))) {
            // The nickname is read from the nick_name shared preference and the avatar is left as
            // Uri.EMPTY.
            currentUser = new UserInfo(userId, Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "nick_name"), Uri.EMPTY);
        }
        return currentUser;
    }

    /**
     * 融云 SDK 发送时先把消息 Parcel 到它的服务进程，再 encode()。房间的消息类（ChatroomGift 等）
     * 正是在 writeToParcel 里把发送者写进 tt_user 的，所以这里同样走一遍 Parcel，发送者才会进到 encode() 的数据里
     */
    private static MessageContent throughParcel(MessageContent content) {
        Parcel parcel = Parcel.obtain();
        try {
            content.writeToParcel(parcel, 0);
            // Rewinds so the creator reads from the start of what writeToParcel just wrote.
            parcel.setDataPosition(0);
            // Looks up the public static CREATOR by reflection; if the lookup fails, the original
            // content is sent as it is.
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) content.getClass().getField("CREATOR").get(null);
            return (MessageContent) creator.createFromParcel(parcel);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return content;
        } finally {
            // Runs on every path, including the fallback, after the copy has been read.
            parcel.recycle();
        }
    }

    private static void handleEvent(int what, Object obj) {
        synchronized (eventHandlers) {
            for (Handler handler : eventHandlers) {
                // A new android.os.Message is obtained for each handler because one Message can be
                // queued only once; all of them carry the same obj.
                android.os.Message message = android.os.Message.obtain(handler, what, obj);
                message.sendToTarget();
            }
        }
    }
}
