/*
 * Lists invitation orders, one row each, with the other party's avatar and name, the skill and
 * form, the time, the count, the price and a status label. setData replaces the rows, and setType
 * records which of the two record lists is being shown. Tapping a row opens
 * MyWait_Decided_Activity for that order and adds an extra only when type is 1.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyInviteBean;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.view.activity.user.MyWait_Decided_Activity;

import java.util.ArrayList;
import java.util.List;

//我的邀约:接单记录(type 0) / 邀约记录(type 1)
public class Invite_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyInviteBean.DataBean> data = new ArrayList<>();
    /**
     * Defaults to 0. It is read when a row is tapped, not when it is bound, so a setType call
     * takes effect on the next click without a rebind.
     */
    private int type = 0;

    public void setData(List<MyInviteBean.DataBean> data) {
        // Clears and copies, so the adapter owns its list and getItemCount matches what is drawn.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Invite_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_invite_adapter, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder returns this holder type for every view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Invite_AdapterHolder) holder).showInvite_AdapterHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Invite_AdapterHolder extends RecyclerView.ViewHolder {
        RoundImageView head_image;
        TextView name_tv;
        TextView status_tv;
        ImageView skill_iv;
        TextView skill_name_tv;
        TextView time_tv;
        TextView num_tv;
        TextView price_tv;

        public Invite_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            head_image = itemView.findViewById(R.id.head_image);
            name_tv = itemView.findViewById(R.id.name_tv);
            status_tv = itemView.findViewById(R.id.status_tv);
            skill_iv = itemView.findViewById(R.id.skill_iv);
            skill_name_tv = itemView.findViewById(R.id.skill_name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            num_tv = itemView.findViewById(R.id.num_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
        }

        void showInvite_AdapterHolder(final MyInviteBean.DataBean dataBean) {
            Glide.with(itemView.getContext()).load(dataBean.getHeader_img()).into(head_image);
            Glide.with(itemView.getContext()).load(dataBean.getImg()).into(skill_iv);
            name_tv.setText("" + dataBean.getNick_name());
            skill_name_tv.setText(dataBean.getSkill_name() + "[" + dataBean.getForm_name() + "]");
            time_tv.setText("" + dataBean.getCreate_time());
            // Count and spec share one label, so num 2 with spec "30分钟" shows "2次 30分钟/次".
            num_tv.setText(dataBean.getNum() + "次 " + dataBean.getSpec() + "/次");
            price_tv.setText(dataBean.getPrice() + "钻");
            // Status codes 1 to 12 each map to a fixed label.
            switch (dataBean.getStatus()) {
                case 1:
                    status_tv.setText("待确定");
                    break;
                case 2:
                    status_tv.setText("待开始");
                    break;
                case 3:
                    status_tv.setText("进行中");
                    break;
                case 4:
                    status_tv.setText("已完成");
                    break;
                case 5:
                    status_tv.setText("已评论");
                    break;
                case 6:
                    status_tv.setText("已取消");
                    break;
                case 7:
                    status_tv.setText("申请退款中");
                    break;
                case 8:
                    status_tv.setText("退款驳回");
                    break;
                case 9:
                    status_tv.setText("申述中");
                    break;
                case 10:
                    status_tv.setText("申述失败");
                    break;
                case 11:
                    status_tv.setText("已退款");
                    break;
                case 12:
                    status_tv.setText("已过期");
                    break;
                // Any other code blanks the label, so a recycled row never keeps the status text
                // of the order it showed before.
                default:
                    status_tv.setText("");
                    break;
            }
            // A new listener is set on each bind and captures this row's dataBean, so a recycled
            // view opens the order it shows now, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(itemView.getContext(), MyWait_Decided_Activity.class);
                    // The order id is passed as a string through the empty-string prefix, whatever
                    // its type in the bean.
                    intent.putExtra("order_id", "" + dataBean.getOrder_id());
                    // For any type other than 1, the cus_isReceipt extra is left out.
                    if (type == 1) {
                        //邀约记录:我是下单方
                        intent.putExtra("cus_isReceipt", 1);
                    }
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
