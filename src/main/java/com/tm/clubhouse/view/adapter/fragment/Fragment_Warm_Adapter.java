/*
 * Lists categories, each row showing a name and an image, and opens a child list screen for the
 * tapped one. setData copies the given items into the adapter's own list and redraws every row,
 * and each bind reads the DataBean at its position. A tap does nothing unless
 * Sausage_Login_Activity.checkLogin passes.
 */
package com.tm.clubhouse.view.adapter.fragment;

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
import com.tm.clubhouse.bean.home.MyCateBean;
import com.tm.clubhouse.view.activity.home.Sausage_Frist_Child_List_Activity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Warm_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and refilled only through setData, so the caller's list is not kept.
     */
    private List<MyCateBean.DataBean> data = new ArrayList<>();
    public void setData(List<MyCateBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        // Every row is rebound after the swap; the argument must not be null because addAll
        // rejects null.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; one layout serves every
        // viewType.
        return new Fragment_Warm_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragement_about_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragment_Warm_AdapterHolder) holder).showFragment_Warm_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Fragment_Warm_AdapterHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once in the constructor, so each bind only sets text and image.
         */
        TextView about_play_tv;
        ImageView about_play_image;

        public Fragment_Warm_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            about_play_tv = itemView.findViewById(R.id.about_play_tv);
            about_play_image = itemView.findViewById(R.id.about_play_image);
        }

        /**
         * Sets name and image, then replaces the click listener; the listener sends skill_id as a
         * String extra named "id", so skill_id 7 becomes "7".
         */
        void showFragment_Warm_AdapterHolder(int position) {
            about_play_tv.setText(data.get(position).getSkill_name());
            Glide.with(itemView.getContext()).load(data.get(position).getImg()).into(about_play_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())) {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_Frist_Child_List_Activity.class).putExtra("id", "" + data.get(position).getSkill_id()));

                    }
                }
            });
        }
    }
}
