/*
 * Draws a row of chat-room categories in a RecyclerView and highlights the one whose index equals
 * item. setItem moves the highlight and redraws. A tap only reports its position to
 * chatRoomItemOnclick, so the highlight moves only when a caller then calls setItem.
 * setRoom_hotBeansList swaps the backing list by reference.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyChat_Room_HotBean;

import java.util.ArrayList;
import java.util.List;

public class Fragment_ChatRoom_Hot_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ChatRoomItemOnclick chatRoomItemOnclick;
    /**
     * Index of the highlighted entry; 0 highlights the first one until setItem is called.
     */
    private int item = 0;

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one is
     * drawn.
     */
    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    public void setChatRoomItemOnclick(ChatRoomItemOnclick chatRoomItemOnclick) {
        this.chatRoomItemOnclick = chatRoomItemOnclick;
    }

    public interface ChatRoomItemOnclick {
        void Onclick(int position);
    }

    private List<MyChat_Room_HotBean> room_hotBeansList = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy, and does not notify. The new contents
     * appear only after a later notify or setItem.
     */
    public void setRoom_hotBeansList(List<MyChat_Room_HotBean> room_hotBeansList) {
        this.room_hotBeansList = room_hotBeansList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_chatroom_hot_h_adapter, parent, false);
        Fragment_ChatRoom_Hot_H_AdapterHolder holder = new Fragment_ChatRoom_Hot_H_AdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Fragment_ChatRoom_Hot_H_AdapterHolder adapterHolder = (Fragment_ChatRoom_Hot_H_AdapterHolder) holder;
        adapterHolder.showFragment_ChatRoom_Hot_H_Adapter(room_hotBeansList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return room_hotBeansList.size();
    }

    public class Fragment_ChatRoom_Hot_H_AdapterHolder extends RecyclerView.ViewHolder {
        TextView chat_room_h;
        LinearLayout chat_layout;

        public Fragment_ChatRoom_Hot_H_AdapterHolder(View itemView) {
            super(itemView);
            chat_room_h = itemView.findViewById(R.id.chat_room_h);
            chat_layout = itemView.findViewById(R.id.chat_layout);
        }

        void showFragment_ChatRoom_Hot_H_Adapter(MyChat_Room_HotBean chat_room_hotBean, int position) {
            // Both branches set text size and background, so a recycled row never keeps a
            // highlight from its previous position.
            if (item == position) {
                chat_room_h.setTextSize(16);
                chat_layout.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.chat_room_h_icon));
            } else {
                chat_room_h.setTextSize(13);
                chat_layout.setBackground(null);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // chatRoomItemOnclick must be set before a tap, since it is called without a
                    // null check.
                    chatRoomItemOnclick.Onclick(position);

                }
            });
            // Concatenating with "" turns a null class name into the text "null" rather than
            // passing null.
            chat_room_h.setText(chat_room_hotBean.getClassName() + "");
        }
    }
}
