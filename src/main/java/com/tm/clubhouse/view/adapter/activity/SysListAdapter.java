/*
 * Lists system messages built on the Rong IM message model, drawing every row with the one avatar
 * URL given to setMessages. Each bound row shows the message's sent time, formatted by
 * RongDateUtils. When the content is a TextMessage, the row also shows the message text, loads the
 * shared avatar with Glide and becomes clickable, passing the Message to the OrderListListener set
 * through setOrderListListener. Rows with any other content type get only their time updated.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyMegTextBean;
import com.tm.clubhouse.common.utils.GsonHelper;

import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SysListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds a copy of the messages given to setMessages; its size is the row count.
         */
        List<Message> messages = new ArrayList<>();
        private String head="";
        /**
         * Replaces the messages and the avatar URL together and redraws every row; an empty list
         * clears the view.
         */
        public void setMessages(List<Message> messages,String head) {
                this.messages.clear();
                this.messages.addAll(messages);
                this.head=head;
                notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderMgsListAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.syslistadapter, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((OrderMgsListAdapterHolder) holder).showOrderMgsListAdapterHolder(messages.get(position));
        }

        @Override
        public int getItemCount() {
                return messages.size();
        }

        //创建接口
        public interface OrderListListener {
                /**
                 * Receives the clicked row's Message itself, so the caller can act on that
                 * message.
                 */
                void ItemListener(Message mgs);
        }

        //创建外部调用对象
        OrderListListener orderListListener;

        //给外部提供点击的方法
        public void setOrderListListener(OrderListListener orderListListener) {
                this.orderListListener = orderListListener;
        }

        public class OrderMgsListAdapterHolder extends RecyclerView.ViewHolder {
                TextView time_tv,sys_content_tv;
                ImageView head_image;
                public OrderMgsListAdapterHolder(View itemView) {
                        super(itemView);
                        time_tv = itemView.findViewById(R.id.time_tv);
                        sys_content_tv = itemView.findViewById(R.id.sys_content_tv);
                        head_image = itemView.findViewById(R.id.head_image);
                }

                void showOrderMgsListAdapterHolder(Message mgs) {
                        // Formats the message's send timestamp the way Rong's conversation list
                        // does, using the row's context.
                        String conversationListFormatDate = RongDateUtils.getConversationListFormatDate(mgs.getSentTime(), itemView.getContext());
                        time_tv.setText(conversationListFormatDate);
                        if (mgs.getContent() instanceof TextMessage) {
                                TextMessage textMessage = (TextMessage) mgs.getContent();
                                // Parses the text message's extra JSON into MyMegTextBean through
                                // the shared Gson instance. A null extra yields null, and
                                // malformed JSON makes fromJson throw during binding.
                                Type jsonType_tms = new TypeToken<MyMegTextBean>() {
                                }.getType();
                                MyMegTextBean tms = GsonHelper.gson.fromJson(textMessage.getExtra(), jsonType_tms);
                                sys_content_tv.setText(textMessage.getContent());
                                Glide.with(itemView.getContext()).load(head).into(head_image);
                                //设置监听
                                itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                orderListListener.ItemListener(mgs);
                                        }
                                });
                        }
                }
        }
}
