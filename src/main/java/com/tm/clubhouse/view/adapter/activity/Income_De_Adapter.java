/*
 * Lists each gift-sending record of room income, with the sender's avatar, name and time, the gift
 * with its count, and the price earned. setData replaces the list and redraws all rows.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyIncome_Detail_Bean;
import com.tm.clubhouse.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

//房间收益明细:每一笔送礼
public class Income_De_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyIncome_Detail_Bean.DataBean> data = new ArrayList<>();

    public void setData(List<MyIncome_Detail_Bean.DataBean> data) {
        // Clears and copies, so the adapter owns its list and a later change to the caller's list
        // can't put getItemCount out of step with what has been drawn.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Income_De_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_income_de_adapter, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder returns this holder type for every view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Income_De_AdapterHolder) holder).showIncome_De_AdapterHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Income_De_AdapterHolder extends RecyclerView.ViewHolder {
        RoundImageView head_image;
        TextView name_tv;
        TextView time_tv;
        ImageView gift_iv;
        TextView gift_name_tv;
        TextView price_tv;

        /**
         * Views are looked up once per holder, not on each bind.
         */
        public Income_De_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            head_image = itemView.findViewById(R.id.head_image);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            gift_iv = itemView.findViewById(R.id.gift_iv);
            gift_name_tv = itemView.findViewById(R.id.gift_name_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
        }

        void showIncome_De_AdapterHolder(MyIncome_Detail_Bean.DataBean dataBean) {
            // Two separate Glide loads: one puts the sender's avatar into the round image, the
            // other puts the gift icon into gift_iv.
            Glide.with(itemView.getContext()).load(dataBean.getHeader_img()).into(head_image);
            Glide.with(itemView.getContext()).load(dataBean.getImg()).into(gift_iv);
            name_tv.setText("" + dataBean.getNick_name());
            time_tv.setText("" + dataBean.getCreate_time());
            // Gift name and count share one label, so a gift named "玫瑰" with num 2 shows "玫瑰 X2".
            // A price of 10 becomes "+10钻".
            gift_name_tv.setText(dataBean.getGift_name() + " X" + dataBean.getNum());
            price_tv.setText("+" + dataBean.getPrice() + "钻");
        }
    }
}
