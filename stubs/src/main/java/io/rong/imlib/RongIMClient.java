// Stand-in for RongCloud IMLib 2.x's RongIMClient, not served: an in-process IM without a server. Messages are kept in memory per conversation and handed to the receive listeners; callbacks answer on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    private static final String TAG = "RongIMClient";
    private static final RongIMClient INSTANCE = new RongIMClient();
    /** 消息类型名 -> 消息类 */
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    /** 库级的收消息监听 (RongIM.setOnReceiveMessageListener 是另一个，界面级的) */
    private static OnReceiveMessageListener receiveListener;

    private String currentUserId;
    private int lastMessageId;
    /** "类型:目标id" -> 会话 / 消息 (旧的在前) */
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Set<String> topKeys = new HashSet<>();
    private final Set<String> chatRooms = new HashSet<>();
    private final List<ConversationWatcher> watchers = new ArrayList<>();

    static {
        registerMessageType(TextMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** 重新开始，如同新进程：断开连接，清掉内存里的消息和会话 */
    public static void init(Context context) {
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = null;
            INSTANCE.conversations.clear();
            INSTANCE.messages.clear();
            INSTANCE.topKeys.clear();
            INSTANCE.chatRooms.clear();
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        // A class without @MessageTag is only logged and skipped here, whereas the real
        // registerMessageType declares and throws AnnotationNotFoundException for it.
        if (tag == null) {
            Log.e(TAG, "registerMessageType: no @MessageTag on " + type.getName());
            return;
        }
        synchronized (messageTypes) {
            messageTypes.put(tag.value(), type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** 连接：token 即用户 id */
    public static void connect(final String token, final ConnectCallback callback) {
        // No server checks the token: any non-empty string connects at once, and onError is never
        // called; the real client sends the token to the RongCloud server, which can reject it.
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                    return;
                }
                synchronized (INSTANCE) {
                    INSTANCE.currentUserId = token;
                }
                callback.onSuccess(token);
            }
        });
    }

    public synchronized void logout() {
        currentUserId = null;
        chatRooms.clear();
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public void joinChatRoom(final String chatroomId, final int defMessageCount, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Message> recent = new ArrayList<>();
                synchronized (RongIMClient.this) {
                    if (currentUserId == null) {
                        if (callback != null) {
                            callback.onError(ErrorCode.NOT_CONNECTED);
                        }
                        return;
                    }
                    chatRooms.add(chatroomId);
                    List<Message> kept = messages.get(key(Conversation.ConversationType.CHATROOM, chatroomId));
                    // 加入时拉取最近 defMessageCount 条 (最多 50)，-1 不拉取
                    if (kept != null && defMessageCount > 0) {
                        int count = Math.min(defMessageCount, 50);
                        recent.addAll(kept.subList(Math.max(0, kept.size() - count), kept.size()));
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
                for (Message message : recent) {
                    deliver(message);
                }
            }
        });
    }

    public void quitChatRoom(final String chatroomId, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (RongIMClient.this) {
                    chatRooms.remove(chatroomId);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 发送消息。发送者未设置或是当前用户时为发出的消息；设成别的用户时，作为那个用户发来的消息收到 (计入未读)。
     * 消息体经 encode() 和消息类的 byte[] 构造解码后保存，并交给收消息监听。
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Message received;
                boolean delivered;
                synchronized (RongIMClient.this) {
                    ErrorCode error = check(message);
                    if (error == null) {
                        String sender = message.getSenderUserId();
                        boolean own = sender == null || sender.equals(currentUserId);
                        message.setSenderUserId(own ? currentUserId : sender);
                        message.setMessageDirection(own ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
                        message.setObjectName(message.getContent().getClass().getAnnotation(MessageTag.class).value());
                        message.setSentTime(System.currentTimeMillis());
                        message.setMessageId(++lastMessageId);
                    }
                    received = error == null ? decode(message) : null;
                    if (error == null && received == null) {
                        error = ErrorCode.UNKNOWN_MESSAGE_TYPE;
                    }
                    if (error != null) {
                        Log.e(TAG, "sendMessage to " + message.getTargetId() + ": " + error);
                        if (callback != null) {
                            callback.onError(message, error);
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onAttached(message);
                    }
                    keep(received);
                    delivered = received.getConversationType() != Conversation.ConversationType.CHATROOM
                            || chatRooms.contains(received.getTargetId());
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
                // A message the current user sends is also handed to the receive listener and the
                // watchers here; with the real client, a message you send does not come back
                // through OnReceiveMessageListener on the device that sent it.
                if (delivered) {
                    deliver(received);
                }
            }
        });
    }

    /** 本会话 oldestMessageId 之前 (-1 为最新) 的 count 条消息，新的在前 */
    public void getHistoryMessages(final Conversation.ConversationType type, final String targetId, final int oldestMessageId,
                                   final int count, final ResultCallback<List<Message>> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Message> result = new ArrayList<>();
                synchronized (RongIMClient.this) {
                    List<Message> kept = messages.get(key(type, targetId));
                    if (kept != null) {
                        for (int i = kept.size() - 1; i >= 0 && result.size() < count; i--) {
                            if (oldestMessageId <= 0 || kept.get(i).getMessageId() < oldestMessageId) {
                                result.add(kept.get(i));
                            }
                        }
                    }
                }
                callback.onSuccess(result);
            }
        });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null && conversation.getUnreadMessageCount() > 0) {
                conversation.setUnreadMessageCount(0);
                changed(type, targetId, null);
            }
        }
        answer(callback, true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, final ResultCallback<Boolean> callback) {
        synchronized (this) {
            String key = key(type, targetId);
            if (isTop) {
                topKeys.add(key);
            } else {
                topKeys.remove(key);
            }
            if (conversations.containsKey(key)) {
                conversations.get(key).setTop(isTop);
                changed(type, targetId, null);
            }
        }
        answer(callback, true);
    }

    /** 有消息的会话，置顶的在前，其余按最新消息时间从新到旧 */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (isOneOf(conversation.getConversationType(), types)) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            if (isOneOf(conversation.getConversationType(), types)) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    public synchronized void addConversationWatcher(ConversationWatcher watcher) {
        watchers.add(watcher);
    }

    public synchronized void removeConversationWatcher(ConversationWatcher watcher) {
        watchers.remove(watcher);
    }

    private ErrorCode check(Message message) {
        if (currentUserId == null) {
            return ErrorCode.NOT_CONNECTED;
        }
        if (message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId()) || message.getContent() == null) {
            return ErrorCode.PARAMETER_ERROR;
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        synchronized (messageTypes) {
            if (tag == null || messageTypes.get(tag.value()) != message.getContent().getClass()) {
                return ErrorCode.UNKNOWN_MESSAGE_TYPE;
            }
        }
        boolean own = message.getSenderUserId() == null || message.getSenderUserId().equals(currentUserId);
        if (own && message.getConversationType() == Conversation.ConversationType.CHATROOM && !chatRooms.contains(message.getTargetId())) {
            return ErrorCode.NOT_IN_CHATROOM;
        }
        return null;
    }

    /** 像收方一样：用注册的消息类的 byte[] 构造解码 encode() 的结果 */
    private Message decode(Message message) {
        Class<? extends MessageContent> type;
        synchronized (messageTypes) {
            type = messageTypes.get(message.getObjectName());
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance((Object) message.getContent().encode());
        } catch (Exception e) {
            Log.e(TAG, "decode " + message.getObjectName() + ": " + e);
            return null;
        }
        Message copy = Message.obtain(message.getTargetId(), message.getConversationType(), content);
        copy.setObjectName(message.getObjectName());
        copy.setMessageId(message.getMessageId());
        copy.setSenderUserId(message.getSenderUserId());
        copy.setMessageDirection(message.getMessageDirection());
        copy.setSentTime(message.getSentTime());
        return copy;
    }

    private void keep(Message message) {
        int flag = message.getContent().getClass().getAnnotation(MessageTag.class).flag();
        if ((flag & MessageTag.ISPERSISTED) == 0) {
            return;
        }
        String key = key(message.getConversationType(), message.getTargetId());
        if (!messages.containsKey(key)) {
            messages.put(key, new ArrayList<Message>());
            Conversation conversation = new Conversation(message.getConversationType(), message.getTargetId());
            conversation.setTop(topKeys.contains(key));
            conversations.put(key, conversation);
        }
        messages.get(key).add(message);
        Conversation conversation = conversations.get(key);
        conversation.setLatestMessage(message);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                && (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED
                && message.getConversationType() != Conversation.ConversationType.CHATROOM) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
    }

    /** 交给库级监听，再交给界面 (RongIM 和会话页面) */
    private void deliver(Message message) {
        if (receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
        List<ConversationWatcher> list;
        synchronized (this) {
            list = new ArrayList<>(watchers);
        }
        for (ConversationWatcher watcher : list) {
            watcher.onChanged(message.getConversationType(), message.getTargetId(), message);
        }
    }

    private void changed(final Conversation.ConversationType type, final String targetId, final Message message) {
        final List<ConversationWatcher> list = new ArrayList<>(watchers);
        post(new Runnable() {
            @Override
            public void run() {
                for (ConversationWatcher watcher : list) {
                    watcher.onChanged(type, targetId, message);
                }
            }
        });
    }

    private static <T> void answer(final ResultCallback<T> callback, final T value) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(value);
                }
            });
        }
    }

    private static boolean isOneOf(Conversation.ConversationType type, Conversation.ConversationType[] types) {
        for (Conversation.ConversationType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public enum ErrorCode {
        /** 未连接 (connect 未成功或已 logout) */
        NOT_CONNECTED,
        /** 会话类型、目标 id 或消息体为空 */
        PARAMETER_ERROR,
        /** 消息类没有 @MessageTag、未注册，或解码失败 */
        UNKNOWN_MESSAGE_TYPE,
        /** 未加入该聊天室 */
        NOT_IN_CHATROOM
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: 还有几条待收 (这里总是 0) */
        boolean onReceived(Message message, int left);
    }

    /** 界面 (RongIM、会话列表、会话页面) 用：在主线程收到每条交出的消息 (message 不为空)，或会话的未读数、置顶变了 (message 为空) */
    public interface ConversationWatcher {
        void onChanged(Conversation.ConversationType type, String targetId, Message message);
    }
}
