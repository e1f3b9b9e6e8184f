/*
 * Shows a list of chat messages as order rows, each message's text content parsed from JSON into
 * order details and its extra field into a type flag. setMessages fills the list and redraws it.
 * Each bound row derives its status from the order's age, then overrides it if the message id
 * appears in the static myBeanOrderMsgCheckBeans list of Sau_OrderMgsListActivity. Taps on rows
 * still marked 进行中 are passed to the OrderListListener given through setOrderListListener.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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
import com.tm.clubhouse.bean.activity.MyOrderMsgsBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.msg.Sau_OrderMgsListActivity;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//我的接单消息的adapter
public class OrderMgsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setMessages copies items into it instead of keeping the caller's list.
     */
    List<Message> messages=new ArrayList<>();
    private String head="";
    OrderListListener orderListListener;

    /**
     * Clears and refills the same list, so later changes to the caller's list do not reach the
     * adapter until this is called again; every row is then rebound.
     */
    public void setMessages(List<Message> messages, String head) {
        this.messages.clear();
        this.messages.addAll(messages);
        this.head=head;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderMgsListAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ordermgslistadapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only OrderMgsListAdapterHolder.
        OrderMgsListAdapterHolder vh=(OrderMgsListAdapterHolder)holder;
        vh.showOrderMgsListAdapterHolder(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class OrderMgsListAdapterHolder extends RecyclerView.ViewHolder {
        TextView status_tv;
        TextView stype_tv;
        TextView skill_name_tv;
        TextView time_tv;
        ImageView head_image;
        ImageView qiang_iv;
        TextView time_long_tv;
        TextView price_tv;
        TextView remark_tv;
        /**
         * The layout's own icon, saved once so a recycled row that was switched to sa_ic_qiang can
         * be put back to it.
         */
        private Drawable qiang_default;

        public OrderMgsListAdapterHolder(@NonNull View itemView) {
            super(itemView);
            status_tv=itemView.findViewById(R.id.status_tv);
            stype_tv=itemView.findViewById(R.id.stype_tv);
            skill_name_tv=itemView.findViewById(R.id.skill_name_tv);
            time_tv=itemView.findViewById(R.id.time_tv);
            head_image=itemView.findViewById(R.id.head_image);
            qiang_iv=itemView.findViewById(R.id.qiang_iv);
            time_long_tv=itemView.findViewById(R.id.time_long_tv);
            price_tv=itemView.findViewById(R.id.price_tv);
            remark_tv=itemView.findViewById(R.id.remark_tv);
            qiang_default=qiang_iv.getDrawable();
        }

        void showOrderMgsListAdapterHolder(Message mgs){
            // The message content is taken to be a TextMessage: its extra JSON gives the order
            // type and its content JSON gives the order.
            TextMessage textMessage=(TextMessage) mgs.getContent();
            Type type = new TypeToken<MyMegTextBean>() {
            }.getType();
            MyMegTextBean myMegTextBean= GsonHelper.gson.fromJson(textMessage.getExtra(),type);
            Type type1 = new TypeToken<MyOrderMsgsBean>() {
            }.getType();
            MyOrderMsgsBean myOrderMsgsBean=GsonHelper.gson.fromJson(textMessage.getContent(),type1);
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String tt=sdf.format(new Date());
            // Both times go through DateUtil in seconds. An order counts as running for 360
            // seconds after creation: created 12:00:00 and now 12:05:00 gives 300 - 360 = -60, so
            // 进行中; at 12:06:00 it gives 0, so 已结束.
            long nows=DateUtil.dateToTimeStamp(tt)/1000;
            long create=DateUtil.dateToTimeStamp(myOrderMsgsBean.getCreate_time())/1000;
            long job=nows-create-360;
            if (job<0){
                status_tv.setText("进行中");
                qiang_iv.setImageDrawable(qiang_default);
            }else {
                status_tv.setText("已结束");
                qiang_iv.setImageResource(R.mipmap.sa_ic_qiang);
            }
            // The empty-text branch is needed because holders are reused, and a previous row's
            // remark would otherwise stay visible.
            if (!Tools.isEmpty(myOrderMsgsBean.getRemark())){
                remark_tv.setText(myOrderMsgsBean.getRemark());
            }else {
                remark_tv.setText("");
            }
            // Runs after the time check so a grabbed order shows 已抢单 whatever its age; it matches
            // each saved bean id against this message's id.
            if (Sau_OrderMgsListActivity.myBeanOrderMsgCheckBeans.size()>0){//判断抢单
                for (int i=0;i<Sau_OrderMgsListActivity.myBeanOrderMsgCheckBeans.size();i++){
                    if (Sau_OrderMgsListActivity.myBeanOrderMsgCheckBeans.get(i).getId()==mgs.getMessageId()){
                        status_tv.setText("已抢单");
                        qiang_iv.setImageResource(R.mipmap.sa_ic_qiang);
                    }
                }
            }
            time_long_tv.setText(myOrderMsgsBean.getCreate_time());
            Glide.with(itemView.getContext()).load(myOrderMsgsBean.getImg()).into(head_image);
            skill_name_tv.setText(myOrderMsgsBean.getSkill_name()+"["+myOrderMsgsBean.getForm_name()+"]");
            // A "fast" order shows its minimum price in 钻 and a lightning icon; any other type
            // hides the price with INVISIBLE, which keeps its space in the layout, and shows the
            // room name.
            if (myMegTextBean.getType().equals("fast")){
                price_tv.setVisibility(View.VISIBLE);
                price_tv.setText(myOrderMsgsBean.getMini_price()+"钻");
                stype_tv.setText("闪电抢单");
                Drawable shandian = itemView.getResources().getDrawable(R.mipmap.sa_ic_sd);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set from its own size first.
                shandian.setBounds(0, 0, shandian.getIntrinsicWidth(), shandian.getMinimumHeight());
                stype_tv.setCompoundDrawables(shandian, null, null, null);
                time_tv.setText(""+myOrderMsgsBean.getContent());
            }else {
                price_tv.setVisibility(View.INVISIBLE);
                time_tv.setText("" + myOrderMsgsBean.getContent());
                stype_tv.setText("房间[点单]"+myOrderMsgsBean.getRoom().getRoom_name());
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // Decided from the displayed status text, so rows showing 已结束 or 已抢单 ignore taps;
                // the icon changes at once while the status text stays as it is.
                if (status_tv.getText().toString().equals("进行中")){//判断是是否被抢
                    orderListListener.ItemListener(mgs);
                    qiang_iv.setImageResource(R.mipmap.sa_ic_qiang);
                }
                }
            });
        }
    }

    public void setOrderListListener(OrderListListener orderListListener) {
        this.orderListListener = orderListListener;
    }

    /**
     * Callback that receives the Message of a tapped running order.
     */
    public interface OrderListListener {
        void ItemListener(Message  mgs);
    }
}
