// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.fragment.ConversationFragment, not served: one conversation (type and target id from the hosting activity's rong://.../conversation/<type>?targetId= data): its kept messages drawn by the message templates, and a text box that sends TextMessages.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongRes;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private final IContainerItemProvider.MessageProvider textProvider = new TextProvider();
    private MessageAdapter adapter;
    private ListView listView;
    private EditText editText;

    private final RongIMClient.ConversationWatcher watcher = new RongIMClient.ConversationWatcher() {
        @Override
        public void onChanged(Conversation.ConversationType type, String id, Message message) {
            if (message == null || type != conversationType || !id.equals(targetId)) {
                return;
            }
            for (Message m : messages) {
                if (m.getMessageId() == message.getMessageId()) {
                    return;
                }
            }
            messages.add(message);
            adapter.notifyDataSetChanged();
            listView.setSelection(messages.size() - 1);
            if (isResumed()) {
                RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
            }
        }
    };

    /** 缓存里的用户信息变了 (发送者的名字取到了)：重画 */
    private final Runnable infoWatcher = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Context context = getActivity();
        Uri uri = getActivity().getIntent().getData();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(uri.getLastPathSegment())) {
                conversationType = type;
            }
        }
        targetId = uri.getQueryParameter("targetId");

        View view = inflater.inflate(RongRes.layout(context, "rc_fr_conversation"), container, false);
        listView = (ListView) view.findViewById(RongRes.id(context, "rc_list"));
        editText = (EditText) view.findViewById(RongRes.id(context, "rc_edit_text"));
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = messages.get(position);
                ProviderContainerView contentView = (ProviderContainerView) view.findViewById(RongRes.id(context, "rc_content"));
                providerOf(message.getContent()).onItemClick(contentView.getChildAt(0), position, message.getContent(), UIMessage.obtain(message));
            }
        });
        view.findViewById(RongRes.id(context, "rc_send_toggle")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        RongIMClient.getInstance().addConversationWatcher(watcher);
        RongUserInfoManager.getInstance().addWatcher(infoWatcher);
        // History is read in one call with a count of Integer.MAX_VALUE, so every kept message of
        // the conversation is loaded at once; the real IMKit conversation view loads a page of
        // recent messages and pulls older ones in as the list is scrolled up.
        RongIM.getInstance().getHistoryMessages(conversationType, targetId, -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                Collections.reverse(list);
                messages.clear();
                messages.addAll(list);
                adapter.notifyDataSetChanged();
                listView.setSelection(messages.size() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeConversationWatcher(watcher);
        RongUserInfoManager.getInstance().removeWatcher(infoWatcher);
        super.onDestroyView();
    }

    private void send() {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // Only a TextMessage can be sent from this box; the real IMKit input area also offers
        // voice, emoji and plugin actions.
        RongIM.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                editText.setText("");
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private IContainerItemProvider.MessageProvider providerOf(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
        return provider != null ? provider : textProvider;
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(RongRes.layout(context, "rc_item_message"), parent, false);
            Message message = getItem(position);
            boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;
            ((LinearLayout) view).setGravity(send ? Gravity.END : Gravity.START);

            TextView title = (TextView) view.findViewById(RongRes.id(context, "rc_title"));
            title.setVisibility(send ? View.GONE : View.VISIBLE);
            if (!send) {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
                if (userInfo == null) {
                    userInfo = message.getContent().getUserInfo();
                }
                title.setText(userInfo != null && userInfo.getName() != null ? userInfo.getName() : message.getSenderUserId());
            }

            ProviderContainerView contentView = (ProviderContainerView) view.findViewById(RongRes.id(context, "rc_content"));
            IContainerItemProvider.MessageProvider provider = providerOf(message.getContent());
            provider.bindView(contentView.inflate(provider), position, UIMessage.obtain(message));
            return view;
        }
    }

    /** 没有消息模板时：文字消息显示文字，其它显示提示 */
    private static class TextProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

        @Override
        public View newView(Context context, ViewGroup group) {
            return new TextView(context);
        }

        @Override
        public void bindView(View v, int position, MessageContent content, UIMessage message) {
            ((TextView) v).setText(getContentSummary(content));
        }

        @Override
        public Spannable getContentSummary(MessageContent data) {
            return new SpannableString(data instanceof TextMessage ? ((TextMessage) data).getContent() : "[暂不支持显示此消息]");
        }

        @Override
        public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        }
    }
}
