// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.widget.provider.PrivateConversationProvider, not served: draws a conversation in the list (title, time, summary); the default template for every type.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.utils.RongRes;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    public static class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView content;
        public ImageView notificationBlockImage;
        public ImageView readStatus;
    }

    public PrivateConversationProvider() {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(RongRes.layout(context, "rc_item_base_conversation"), null);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(RongRes.id(context, "rc_conversation_title"));
        holder.time = (TextView) view.findViewById(RongRes.id(context, "rc_conversation_time"));
        holder.content = (TextView) view.findViewById(RongRes.id(context, "rc_conversation_content"));
        holder.notificationBlockImage = (ImageView) view.findViewById(RongRes.id(context, "rc_conversation_msg_block"));
        holder.readStatus = (ImageView) view.findViewById(RongRes.id(context, "rc_conversation_status"));
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder.title != null) {
            holder.title.setText(data.getUIConversationTitle());
        }
        if (holder.time != null) {
            holder.time.setText(RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), view.getContext()));
        }
        if (holder.content != null) {
            // The content is set exactly as given; the real provider also shows a pending draft in
            // its place.
            holder.content.setText(data.getConversationContent());
        }
        // 免打扰和已读回执不在这个替身里
        if (holder.notificationBlockImage != null) {
            holder.notificationBlockImage.setVisibility(View.GONE);
        }
        if (holder.readStatus != null) {
            holder.readStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle(String userId) {
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        return userInfo == null ? userId : userInfo.getName();
    }

    @Override
    public Uri getPortraitUri(String userId) {
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        return userInfo == null ? null : userInfo.getPortraitUri();
    }
}
