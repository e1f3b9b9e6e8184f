/*
 * Left column of a two-pane job picker: it shows each job group's name, marks the selected row
 * with a white background and a visible indicator view, and reports taps by position. The
 * selection index starts at 0 and changes only through setItem, which redraws every row, as
 * setData also does. A tap does not move the selection itself, so the ItemOnclick listener, which
 * must be set beforehand, has to call setItem.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.MyProfessionBean;

import java.util.ArrayList;
import java.util.List;

public class Profession_Left_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int item=0;
    private List<MyProfessionBean.DataBean> data=new ArrayList<>();
    ItemOnclick itemOnclick;

    public void setData(List<MyProfessionBean.DataBean> lists) {
        data.clear();
        this.data .addAll(lists);
        notifyDataSetChanged();
    }

    public void setItemOnclick(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Profession_Left_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profession_left_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Profession_Left_AdapterHolder vh=(Profession_Left_AdapterHolder)holder;
        vh.showProfession_Left_AdapterHolder(position,data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Profession_Left_AdapterHolder extends RecyclerView.ViewHolder {
        TextView left_tv;
        View  left_v;
        public Profession_Left_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            left_v=itemView.findViewById(R.id.left_v);
            left_tv=itemView.findViewById(R.id.left_tv);

        }

        void showProfession_Left_AdapterHolder(int position, MyProfessionBean.DataBean dataBean){
            left_tv.setText(dataBean.getJob());
            // The selected row gets a white background and shows left_v. Other rows get an opaque
            // light gray and hide left_v with GONE. Both branches set both properties because rows
            // are recycled.
            if (item==position){
                itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                left_v.setVisibility(View.VISIBLE);
            }else {
                itemView.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
                left_v.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was last bound.
                    itemOnclick.onCLick(position);
                }
            });

        }
    }

    public interface ItemOnclick {
        void   onCLick(int position);
    }
}
