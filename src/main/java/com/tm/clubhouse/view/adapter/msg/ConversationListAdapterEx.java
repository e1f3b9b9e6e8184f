/*
 * Customizes the rows of the io.rong IM kit conversation list. newView inflates the row layout,
 * looks up the child views the base adapter works with, and keeps them in a ConversationExHolder
 * stored as the row's tag. bindView reads that tag back, paints the row and its content container
 * one fixed color, and leaves the rest of the binding to the base class. Because the holder
 * extends the base ViewHolder, the inherited binding code can use it as its own holder type.
 */
package com.tm.clubhouse.view.adapter.msg;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.clubhouse.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListAdapterEx extends ConversationListAdapter {
    LayoutInflater mInflater;
    Context mContext;

    public ConversationListAdapterEx(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }


    /**
     * Inflates with a null parent, so the root's layout_* attributes are not applied against a
     * parent. Each lookup goes through the inherited findViewById(View, int) helper. The holder
     * must be set as the tag because bindView casts getTag() back to ConversationExHolder; a row
     * built any other way would fail that cast.
     */
    protected View newView(Context context, final int position, ViewGroup group) {

        final View result = mInflater.inflate(R.layout.rc_item_conversation, null);
        final ConversationExHolder holder = new ConversationExHolder();

        holder.layout = findViewById(result, R.id.rc_item_conversation);
        holder.leftImageLayout = findViewById(result, R.id.rc_item1);
        holder.rightImageLayout = findViewById(result, R.id.rc_item2);
        holder.leftUnReadView = findViewById(result, R.id.rc_unread_view_left);
        holder.rightUnReadView = findViewById(result, R.id.rc_unread_view_right);
        holder.leftImageView = (AsyncImageView) findViewById(result, R.id.rc_left);
        holder.rightImageView = (AsyncImageView) findViewById(result, R.id.rc_right);
        holder.contentView = (ProviderContainerView) findViewById(result, R.id.rc_content);
        holder.unReadMsgCount = (TextView) findViewById(result, R.id.rc_unread_message);
        holder.unReadMsgCountRight = (TextView) findViewById(result, R.id.rc_unread_message_right);
        holder.unReadMsgCountIcon = (ImageView) findViewById(result, R.id.rc_unread_message_icon);
        holder.unReadMsgCountRightIcon = (ImageView) findViewById(result, R.id.rc_unread_message_icon_right);
        result.setTag(holder);

        return result;
    }

    protected void bindView(View v, final int position, final UIConversation data) {
        ConversationExHolder holder = (ConversationExHolder) v.getTag();
        // The same fixed color goes on both the row and the content container before any data is
        // bound; all binding of the conversation data is left to super.bindView.
        holder.layout.setBackgroundColor(Color.parseColor("#081023"));
        holder.contentView.setBackgroundColor(Color.parseColor("#081023"));
        super.bindView(v,position,data);
    }

    /**
     * Adds no fields of its own; it lets newView create an instance of the base holder type
     * through this subclass's constructor.
     */
    public class ConversationExHolder extends ViewHolder {

        protected ConversationExHolder() {
        }
    }
}
