/*
 * Displays category entries as rows of an image and a skill name, and opens a list screen for the
 * tapped entry. setData copies the entries into the adapter's own list. The holder reads that
 * outer list by position, both when binding and when tapped. A tap first checks login through
 * Sausage_Login_Activity.checkLogin, and only then starts Sausage_Frist_Child_List_Activity with
 * the skill id as a string extra named "id".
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

public class Fragement_About_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyCateBean.DataBean> data = new ArrayList<>();

    /**
     * The adapter's list is replaced in place and fully redrawn; an empty list shows no rows.
     */
    public void setData(List<MyCateBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragement_about_item, parent, false);
        return new Fragement_About_AdapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Fragement_About_AdapterHolder fragement_about_holder = (Fragement_About_AdapterHolder) holder;
        // Only the position is passed, and the holder looks the entry up in the adapter's list
        // itself.
        fragement_about_holder.showFragement_About_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Fragement_About_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView about_play_image;
        TextView about_play_tv;

        public Fragement_About_AdapterHolder(View view) {
            super(view);
            about_play_image = view.findViewById(R.id.about_play_image);
            about_play_tv = view.findViewById(R.id.about_play_tv);
        }

        void showFragement_About_AdapterHolder(final int position) {
            Glide.with(itemView.getContext()).load(data.get(position).getImg()).into(about_play_image);
            about_play_tv.setText(data.get(position).getSkill_name());
            // The click handler reads data.get(position) when the tap happens, so it uses whatever
            // entry the list holds at that index at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())) {
                        // The skill id is turned into a string for the extra, so id 7 is sent as
                        // "7".
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_Frist_Child_List_Activity.class).putExtra("id", data.get(position).getSkill_id() + ""));
                    }

                }
            });

        }
    }
}
