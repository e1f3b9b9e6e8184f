// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.widget.provider.IContainerItemProvider, not served: the item providers the conversation list and the conversation screen draw with.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    /** 会话列表里一种会话类型的模板 (@ConversationProviderTag) */
    interface ConversationProvider<T> extends IContainerItemProvider<T> {

        /**
         * The real ConversationProvider also declares getSummary(T) for the row's summary text;
         * this stub has only the title and portrait lookups.
         */
        String getTitle(String id);

        Uri getPortraitUri(String id);
    }

    /** 会话页面里一种消息的模板 (@ProviderTag) */
    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {

        @Override
        @SuppressWarnings("unchecked")
        public void bindView(View v, int position, UIMessage data) {
            bindView(v, position, (K) data.getContent(), data);
        }

        public abstract void bindView(View v, int position, K content, UIMessage message);

        /** 会话列表里的摘要 */
        public abstract Spannable getContentSummary(K data);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);
    }
}
