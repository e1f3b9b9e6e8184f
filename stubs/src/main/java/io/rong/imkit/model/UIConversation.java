// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.model.UIConversation, not served: a kept conversation as the conversation list draws it (title, portrait, summary, time, unread count).
package io.rong.imkit.model;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spannable;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri iconUrl;
    private Spannable content;
    private MessageContent messageContent;
    private long time;
    private int unReadMessageCount;

    /** 标题和头像：群组取群组信息，其它取该类型会话模板的 getTitle / getPortraitUri；摘要取消息模板的 getContentSummary */
    public static UIConversation obtain(Conversation conversation) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.targetId = conversation.getTargetId();
        if (ui.conversationType == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(ui.targetId);
            ui.title = group == null ? ui.targetId : group.getName();
            ui.iconUrl = group == null ? null : group.getPortraitUri();
        } else {
            IContainerItemProvider.ConversationProvider provider = RongIM.getInstance().getConversationTemplate(ui.conversationType);
            ui.title = provider.getTitle(ui.targetId);
            ui.iconUrl = provider.getPortraitUri(ui.targetId);
        }
        ui.messageContent = conversation.getLatestMessage().getContent();
        ui.content = summary(ui.messageContent);
        ui.time = conversation.getSentTime();
        ui.unReadMessageCount = conversation.getUnreadMessageCount();
        return ui;
    }

    @SuppressWarnings("unchecked")
    private static Spannable summary(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        }
        if (content instanceof TextMessage) {
            return new SpannableString(((TextMessage) content).getContent());
        }
        return new SpannableString("");
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Spannable getConversationContent() {
        return content;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public long getUIConversationTime() {
        return time;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }
}
