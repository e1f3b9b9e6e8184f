/*
 * Shows a fixed menu of six message entries, and the view type equals the position, so each row
 * picks its own layout. Position 4 gets the chat layout with a spinning image and a
 * MsgAdapterChatHolder. Every other position gets a MsgAdapterHolder whose row opens a RongIM
 * conversation on tap. The adapter holds no data; the row count and contents are set in code.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tm.clubhouse.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MsgAdapter(){

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Types 1 and 4 share the chat layout, 2 and 3 share the server layout, 0 uses the system
        // layout and 5 the order layout; getItemViewType only ever returns 0 to 5.
        switch (viewType) {
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_order_adapter, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_chat_adapter, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_server_adapter, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_server_adapter, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_chat_adapter, parent, false);
                break;
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item_system_adapter, parent, false);
                break;
        }
        // Only type 4 gets the chat holder; type 1 uses the chat layout with the plain holder.
        if (viewType==4) {
            return new MsgAdapterChatHolder(view);
        } else {
            return new MsgAdapterHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Checking the position works because getItemViewType returns the position, so the row at
        // position 4 always has the type-4 chat holder created above.
        if (position==4){
            ((MsgAdapterChatHolder)holder).showMsgAdapterHolder();
        }else {
            ((MsgAdapterHolder)holder).showMsgAdapterHolder(position);
        }

    }

    @Override
    public int getItemCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MsgAdapterChatHolder extends RecyclerView.ViewHolder {
        ImageView item_msg_chat_image;
        public MsgAdapterChatHolder(@NonNull View itemView) {
            super(itemView);
            item_msg_chat_image=(ImageView)itemView.findViewById(R.id.item_msg_chat_image);
        }

        void showMsgAdapterHolder() {
            item_msg_chat_image.setVisibility(View.VISIBLE);
            // Loads the rotation animation on each bind and runs it with a linear interpolator, so
            // the spin speed stays constant instead of easing in and out.
            Animation ani = AnimationUtils.loadAnimation(itemView.getContext(),R.anim.image_rotate_360);
            ani.setInterpolator(new LinearInterpolator());
            item_msg_chat_image.startAnimation(ani);


        }
    }

    public class MsgAdapterHolder extends RecyclerView.ViewHolder {

        public MsgAdapterHolder(@NonNull View itemView) {
            super(itemView);
        }

        void showMsgAdapterHolder(int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 2 opens a customer service chat; every other plain position (0, 1,
                    // 3 and 5) opens a private conversation with the same target id and title.
                    if(position==2){
                        CSCustomServiceInfo csCustomServiceInfo = new CSCustomServiceInfo.Builder()
                                .nickName("融云")
                                .build();
                        RongIM.getInstance().startCustomerServiceChat(itemView.getContext(), "id", "在线客服", csCustomServiceInfo);
                    }else {
                        RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.PRIVATE, "id", "昵称");
                    }

                }
            });
        }


    }
}
