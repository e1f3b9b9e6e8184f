/*
 * Lists one row per gift entry of the room income data, showing its image, name, count and price.
 * setData replaces the whole list and redraws it.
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
import com.tm.clubhouse.bean.activity.MyIncomeBean;

import java.util.ArrayList;
import java.util.List;

//房间收益:按礼物统计
public class Income_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyIncomeBean.DataBean> data = new ArrayList<>();

    public void setData(List<MyIncomeBean.DataBean> data) {
        // Clears and copies, so the adapter owns its list and a later change to the caller's list
        // can't put getItemCount out of step with what has been drawn.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Income_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_income_adapter, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder returns this holder type for every view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Income_AdapterHolder) holder).showIncome_AdapterHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Income_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView gift_iv;
        TextView gift_name_tv;
        TextView gift_num_tv;
        TextView price_tv;

        /**
         * Views are looked up once per holder, not on each bind.
         */
        public Income_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            gift_iv = itemView.findViewById(R.id.gift_iv);
            gift_name_tv = itemView.findViewById(R.id.gift_name_tv);
            gift_num_tv = itemView.findViewById(R.id.gift_num_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
        }

        void showIncome_AdapterHolder(MyIncomeBean.DataBean dataBean) {
            Glide.with(itemView.getContext()).load(dataBean.getImg()).into(gift_iv);
            // The empty-string prefix turns the value into text before setText. A count of 3 shows
            // as "X3", and a price of 520 shows as "520钻".
            gift_name_tv.setText("" + dataBean.getGift_name());
            gift_num_tv.setText("X" + dataBean.getNum());
            price_tv.setText(dataBean.getPrice() + "钻");
        }
    }
}
