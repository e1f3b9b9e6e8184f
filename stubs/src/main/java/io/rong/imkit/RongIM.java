// Stand-in for RongCloud IMKit 2.x's RongIM, not served: the kit over the in-process RongIMClient (templates, info providers, list behaviour, unread observers, opening conversation screens).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();
    /** 界面级的收消息监听 (RongIMClient.setOnReceiveMessageListener 是另一个，库级的) */
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static ConversationListBehaviorListener behaviorListener;
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> messageTemplates = new HashMap<>();
    private final Map<String, IContainerItemProvider.ConversationProvider> conversationTemplates = new HashMap<>();
    private final IContainerItemProvider.ConversationProvider defaultTemplate = new PrivateConversationProvider();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> observedCounts = new HashMap<>();

    static {
        RongIMClient.getInstance().addConversationWatcher(new RongIMClient.ConversationWatcher() {
            @Override
            public void onChanged(Conversation.ConversationType type, String targetId, Message message) {
                if (message != null && receiveListener != null) {
                    // The left count is always 0 here. The kit reports how many received messages
                    // are still to come.
                    receiveListener.onReceived(message, 0);
                }
                INSTANCE.notifyUnreadCounts();
            }
        });
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** 重新开始，如同新进程：断开连接，清掉内存里的消息、会话和用户/群组信息缓存 */
    public static void init(Context context) {
        // No app key is read here: init only resets the in-process client. IMKit's init(Context)
        // takes the app key from the manifest's meta-data.
        RongIMClient.init(context);
        RongUserInfoManager.getInstance().clear();
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        RongIMClient.registerMessageType(messageContentClass);
    }

    /** 按 @ProviderTag(messageContent) 登记消息模板 */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            Log.e(TAG, "registerMessageTemplate: no @ProviderTag on " + provider.getClass().getName());
            return;
        }
        synchronized (messageTemplates) {
            messageTemplates.put(tag.messageContent(), provider);
        }
    }

    /** 按 @ConversationProviderTag(conversationType) 登记会话模板 */
    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) {
            Log.e(TAG, "registerConversationTemplate: no @ConversationProviderTag on " + provider.getClass().getName());
            return;
        }
        synchronized (conversationTemplates) {
            conversationTemplates.put(tag.conversationType(), provider);
        }
    }

    /** 该类型登记的会话模板，没有则用默认的 PrivateConversationProvider */
    public IContainerItemProvider.ConversationProvider getConversationTemplate(Conversation.ConversationType type) {
        synchronized (conversationTemplates) {
            IContainerItemProvider.ConversationProvider provider = conversationTemplates.get(type.getName());
            // Every unregistered type falls back to the private-chat provider. IMKit registers its
            // own provider for each built-in type, such as groups and system conversations.
            return provider != null ? provider : defaultTemplate;
        }
    }

    /** 该消息类登记的消息模板，没有为 null */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> messageContentClass) {
        synchronized (messageTemplates) {
            return messageTemplates.get(messageContentClass);
        }
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        behaviorListener = listener;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return behaviorListener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    /**
     * 打开 app 自己的会话页面：action VIEW，data rong://包名/conversation/类型名?targetId=..&title=..
     * (app 的会话 Activity 在 manifest 里声明对应的 intent-filter，内放 ConversationFragment)
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo customServiceInfo) {
        // The customServiceInfo argument is dropped here. IMKit's version passes it to the
        // conversation screen in the intent.
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }

    /** 观察这些类型会话的未读总数：先告知当前数，以后每次变化时告知 (主线程) */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        synchronized (observers) {
            observers.put(observer, types);
            observedCounts.remove(observer);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyUnreadCounts();
            }
        });
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
            observedCounts.remove(observer);
        }
    }

    private void notifyUnreadCounts() {
        Map<IUnReadMessageObserver, Integer> changed = new LinkedHashMap<>();
        synchronized (observers) {
            for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : observers.entrySet()) {
                int count = RongIMClient.getInstance().getUnreadCount(entry.getValue());
                Integer last = observedCounts.get(entry.getKey());
                if (last == null || last != count) {
                    observedCounts.put(entry.getKey(), count);
                    changed.put(entry.getKey(), count);
                }
            }
        }
        for (Map.Entry<IUnReadMessageObserver, Integer> entry : changed.entrySet()) {
            entry.getKey().onCountChanged(entry.getValue());
        }
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** 会话列表的点击；返回 true 表示 app 已处理，false 时会话点击打开该会话 */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}
