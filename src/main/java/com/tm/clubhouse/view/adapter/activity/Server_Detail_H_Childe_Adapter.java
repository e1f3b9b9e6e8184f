/*
 * Shows a list of tag strings, each as a text label on the tag_type image background; setTags
 * copies the list and redraws.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;

import java.util.ArrayList;
import java.util.List;

public class Server_Detail_H_Childe_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> tags = new ArrayList<>();

    /**
     * Copies the given tags, so the caller's list can change without affecting the rows; an empty
     * list shows nothing.
     */
    public void setTags(List<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Server_Detail_H_Childe_Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_adapter_server_detail_commit_h, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Server_Detail_H_Childe_Holder) holder).showServer_Detail_H_Childe_Holder(position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class Server_Detail_H_Childe_Holder extends RecyclerView.ViewHolder {
        TextView commit_tv;
        public Server_Detail_H_Childe_Holder(View itemView) {
            super(itemView);
            commit_tv = itemView.findViewById(R.id.commit_tv);
        }
        void showServer_Detail_H_Childe_Holder(int position){
            // The background is reset on every bind, so a recycled row always carries the tag
            // image.
            commit_tv.setBackground(itemView.getResources().getDrawable(R.mipmap.tag_type));
            // Concatenating with an empty string turns the tag into the text passed to setText.
            commit_tv.setText(""+tags.get(position));
        }
    }
}
