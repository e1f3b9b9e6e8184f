// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.fragment.ConversationListFragment, not served: lists the kept conversations of the types the uri names; clicks go to the app's behaviour listener, else open the conversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongRes;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;
    private Uri uri;

    private final RongIMClient.ConversationWatcher watcher = new RongIMClient.ConversationWatcher() {
        @Override
        public void onChanged(Conversation.ConversationType type, String targetId, Message message) {
            if (uri != null && uri.getQueryParameter(type.getName()) != null) {
                onRestoreUI();
            }
        }
    };
    private final Runnable infoWatcher = new Runnable() {
        @Override
        public void run() {
            onRestoreUI();
        }
    };

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    /** rong://包名/conversationlist?private=false&group=false...：列出查询参数名所说的会话类型 */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(RongRes.layout(getActivity(), "rc_fr_conversationlist"), container, false);
        ListView listView = (ListView) view.findViewById(RongRes.id(getActivity(), "rc_list"));
        listView.setEmptyView(view.findViewById(RongRes.id(getActivity(), "rc_conversation_list_empty_layout")));
        if (adapter == null) {
            adapter = new ConversationListAdapter(getActivity());
        }
        adapter.setOnPortraitItemClick(new ConversationListAdapter.OnPortraitItemClick() {
            @Override
            public void onPortraitItemClick(View v, UIConversation data) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationPortraitClick(getActivity(), data.getConversationType(), data.getConversationTargetId())) {
                    open(data);
                }
            }

            @Override
            public boolean onPortraitItemLongClick(View v, UIConversation data) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                return listener != null && listener.onConversationPortraitLongClick(getActivity(), data.getConversationType(), data.getConversationTargetId());
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation data = adapter.getItem(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(getActivity(), view, data)) {
                    open(data);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                // If the behaviour listener is absent or returns false, the long click goes
                // unhandled here, whereas IMKit shows its own menu to pin or delete the
                // conversation.
                return listener != null && listener.onConversationLongClick(getActivity(), view, adapter.getItem(position));
            }
        });
        RongIMClient.getInstance().addConversationWatcher(watcher);
        RongUserInfoManager.getInstance().addWatcher(infoWatcher);
        onRestoreUI();
        return view;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeConversationWatcher(watcher);
        RongUserInfoManager.getInstance().removeWatcher(infoWatcher);
        super.onDestroyView();
    }

    /** 重新读取会话列表 */
    public void onRestoreUI() {
        if (adapter == null || uri == null) {
            return;
        }
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // Any value of the parameter lists that type with one item per conversation. IMKit
            // reads "true" as folding all conversations of the type into a single entry, which
            // this stub never does.
            if (uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        List<UIConversation> list = new ArrayList<>();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList(types.toArray(new Conversation.ConversationType[0]))) {
            list.add(UIConversation.obtain(conversation));
        }
        adapter.setConversations(list);
    }

    private void open(UIConversation data) {
        RongIM.getInstance().startConversation(getActivity(), data.getConversationType(), data.getConversationTargetId(), data.getUIConversationTitle());
    }
}
