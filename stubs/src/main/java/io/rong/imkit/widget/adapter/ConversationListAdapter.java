// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.widget.adapter.ConversationListAdapter, not served: the conversation list's rows (rc_item_conversation), each drawn by its type's conversation template.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongRes;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on android.widget.BaseAdapter with a single setConversations that replaces the whole list;
 * the real IMKit adapter extends IMKit's own generic BaseAdapter, which adds, removes and looks up
 * items one at a time.
 */
public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> list = new ArrayList<>();
    private OnPortraitItemClick onPortraitItemClick;

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setConversations(List<UIConversation> conversations) {
        list.clear();
        list.addAll(conversations);
        notifyDataSetChanged();
    }

    public void setOnPortraitItemClick(OnPortraitItemClick onPortraitItemClick) {
        this.onPortraitItemClick = onPortraitItemClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    protected View newView(Context context, int position, ViewGroup group) {
        View result = LayoutInflater.from(context).inflate(RongRes.layout(context, "rc_item_conversation"), null);
        ViewHolder holder = new ViewHolder();
        holder.layout = findViewById(result, RongRes.id(context, "rc_item_conversation"));
        holder.leftImageLayout = findViewById(result, RongRes.id(context, "rc_item1"));
        holder.rightImageLayout = findViewById(result, RongRes.id(context, "rc_item2"));
        holder.leftUnReadView = findViewById(result, RongRes.id(context, "rc_unread_view_left"));
        holder.rightUnReadView = findViewById(result, RongRes.id(context, "rc_unread_view_right"));
        holder.leftImageView = (AsyncImageView) findViewById(result, RongRes.id(context, "rc_left"));
        holder.rightImageView = (AsyncImageView) findViewById(result, RongRes.id(context, "rc_right"));
        holder.contentView = (ProviderContainerView) findViewById(result, RongRes.id(context, "rc_content"));
        holder.unReadMsgCount = (TextView) findViewById(result, RongRes.id(context, "rc_unread_message"));
        holder.unReadMsgCountRight = (TextView) findViewById(result, RongRes.id(context, "rc_unread_message_right"));
        holder.unReadMsgCountIcon = (ImageView) findViewById(result, RongRes.id(context, "rc_unread_message_icon"));
        holder.unReadMsgCountRightIcon = (ImageView) findViewById(result, RongRes.id(context, "rc_unread_message_icon_right"));
        result.setTag(holder);
        return result;
    }

    /** 先让该类型的会话模板画内容 (它可以 setIconUrl)，再画头像 (@ConversationProviderTag 的 portraitPosition) 和未读数 */
    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, final UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        IContainerItemProvider.ConversationProvider provider = RongIM.getInstance().getConversationTemplate(data.getConversationType());
        View content = holder.contentView.inflate(provider);
        provider.bindView(content, position, data);

        // Unlike the real adapter, this stub never sets a background on holder.layout, so top
        // conversations look the same as the other rows.
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        int portraitPosition = tag == null ? 1 : tag.portraitPosition();
        holder.leftImageLayout.setVisibility(portraitPosition == 1 ? View.VISIBLE : View.GONE);
        holder.rightImageLayout.setVisibility(portraitPosition == 2 ? View.VISIBLE : View.GONE);
        if (portraitPosition == 1) {
            bindPortrait(holder.leftImageLayout, holder.leftImageView, holder.leftUnReadView, holder.unReadMsgCount, data);
        } else if (portraitPosition == 2) {
            bindPortrait(holder.rightImageLayout, holder.rightImageView, holder.rightUnReadView, holder.unReadMsgCountRight, data);
        }
    }

    private void bindPortrait(View imageLayout, AsyncImageView imageView, View unReadView, TextView unReadMsgCount, final UIConversation data) {
        imageView.setAvatar(data.getIconUrl());
        int count = data.getUnReadMessageCount();
        // This stub always shows the number; the real adapter chooses between a count, a plain dot
        // or nothing, following the conversation's unread reminder type.
        unReadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unReadMsgCount.setText(count > 99 ? "99+" : String.valueOf(count));
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPortraitItemClick != null) {
                    onPortraitItemClick.onPortraitItemClick(v, data);
                }
            }
        });
        imageLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onPortraitItemClick != null && onPortraitItemClick.onPortraitItemLongClick(v, data);
            }
        });
    }

    public static class ViewHolder {
        public View layout;
        public View leftImageLayout;
        public View rightImageLayout;
        public View leftUnReadView;
        public View rightUnReadView;
        public AsyncImageView leftImageView;
        public AsyncImageView rightImageView;
        public ProviderContainerView contentView;
        public TextView unReadMsgCount;
        public TextView unReadMsgCountRight;
        public ImageView unReadMsgCountIcon;
        public ImageView unReadMsgCountRightIcon;
    }

    public interface OnPortraitItemClick {
        void onPortraitItemClick(View v, UIConversation data);

        boolean onPortraitItemLongClick(View v, UIConversation data);
    }
}
