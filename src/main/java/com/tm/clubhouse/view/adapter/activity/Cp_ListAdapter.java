/*
 * Lists MyCPbean entries as rows showing an avatar, a nickname, a type label with its icon, and an
 * end-time text. Tapping a row opens Sausage_UserInfoActivity for that entry's user. setData
 * replaces the adapter-owned list and triggers a full redraw, and each bind reads the entry at the
 * row position from that list.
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
import com.tm.clubhouse.bean.fragment.MyCPbean;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Cp_ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and filled only through setData, so getItemCount and every bind read
     * the same list.
     */
    private List<MyCPbean.DataBean> data = new ArrayList<>();

    /**
     * Clears first so the new contents replace the old ones rather than being appended to them. A
     * null argument throws inside addAll.
     */
    public void setData(List<MyCPbean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated unattached, because RecyclerView attaches it itself.
        return new CPViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_listadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CPViewHolder) holder).showCPViewHolder(position);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CPViewHolder extends RecyclerView.ViewHolder {
        ImageView online_image;
        TextView name1_tv;
        TextView name_tv;
        TextView time_tv;
        ImageView guard_iv;

        public CPViewHolder(@NonNull View itemView) {
            super(itemView);
            online_image = itemView.findViewById(R.id.online_image);
            name1_tv = itemView.findViewById(R.id.name1_tv);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            guard_iv = itemView.findViewById(R.id.guard_iv);
        }

        /**
         * The avatar is loaded asynchronously by Glide into online_image. The text views are set
         * directly from the entry at this position.
         */
        void showCPViewHolder(int position) {
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(online_image);

            //标签
            switch (data.get(position).getType()) {
                // Types 1, 2 and 3 each set a fixed label and a matching mipmap icon. Any other
                // value matches no case, so this bind changes neither name_tv nor guard_iv.
                case 1:
                    name_tv.setText("小萌新");
                    guard_iv.setImageResource(R.mipmap.sa_xmx_selected);
                    break;
                case 2:
                    name_tv.setText("小甜心");
                    guard_iv.setImageResource(R.mipmap.sa_xtx_selected);
                    break;
                case 3:
                    name_tv.setText("CP");
                    guard_iv.setImageResource(R.mipmap.sa_cp_selected);
                    break;
            }

            // The end-time value is appended after a fixed text prefix exactly as the bean returns
            // it, with no formatting applied here.
            time_tv.setText("剩余" + data.get(position).getEnd_time());
            name1_tv.setText(data.get(position).getNick_name());


            // The listener is reattached on every bind, so a recycled row carries the user id of
            // its current entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id is converted to a String by concatenating it with ""; for
                    // example, 42 is sent as "42" under the key "user_id".
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class)
                            .putExtra("user_id", data.get(position).getUser_id() + ""));
                }
            });
        }

    }
}
