/*
 * Shows one avatar per member row of the family info, each loaded by Glide from that row's header
 * image. setRows replaces the list and redraws every item. onBindViewHolder passes only the
 * position, and the holder reads rows at that index. Tapping an avatar opens the user info screen
 * with that row's user id under "user_id".
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyFamily_InfoBean;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Family_Presentation_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Owned list that setRows refills, so the adapter does not share the caller's list object.
     */
    private List<MyFamily_InfoBean.DataBean.RowsBean> rows = new ArrayList<>();

    public void setRows(List<MyFamily_InfoBean.DataBean.RowsBean> rows_list) {
        // Clear then addAll makes this a full replacement; an empty list shows nothing.
        rows.clear();
        rows.addAll(rows_list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.my_adapter_family_presentation_h,parent,false);
        return new Family_Presentation_H_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Family_Presentation_H_AdapterHolder)holder).showFamily_Presentation_H_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
    public class Family_Presentation_H_AdapterHolder extends RecyclerView.ViewHolder{
        ImageView head_image;
        public Family_Presentation_H_AdapterHolder(View view) {
            super(view);
            // Looked up once per holder and reused across every bind of that holder.
            head_image=(ImageView) view.findViewById(R.id.head_image);
        }
        /**
         * The click handler reads rows.get(position) when tapped, not at bind time, so it sees the
         * list as it stands at the tap.
         */
        void showFamily_Presentation_H_AdapterHolder(final int position){
            Glide.with(itemView.getContext()).load(rows.get(position).getHeader_img()).into(head_image);
            // Set again on each bind, replacing the handler from the holder's previous position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(),Sausage_UserInfoActivity.class).putExtra("user_id",rows.get(position).getUser_id()));
                }
            });
        }
    }
}
