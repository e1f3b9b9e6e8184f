/*
 * Lists blacklisted users in a RecyclerView, one row per MyBlackBean.DataBean. setData replaces
 * the list and redraws it. Each bind receives the entry itself and fills the avatar, name, status
 * and tag. Tapping the remove label hands that entry's user id to removerInter, which decides what
 * removal means.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyBlackBean;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Blacklist_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the user id when a row's remove label is tapped. It must be set before such a tap,
     * since the listener calls it unchecked.
     */
    RemoverInter removerInter;

    public void setRemoverInter(RemoverInter removerInter) {
        this.removerInter = removerInter;
    }

    public interface  RemoverInter{
        void removerOnclick(String id);
    }

    private List<MyBlackBean.DataBean> data = new ArrayList<>();

    /**
     * Copies the incoming entries into the adapter's own list instead of keeping the caller's
     * list; null input makes addAll throw.
     */
    public void setData(List<MyBlackBean.DataBean> data){
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_blacklist_adapter,parent,false);
        Fragment_Blacklist_AdapterHolder holder = new Fragment_Blacklist_AdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Fragment_Blacklist_AdapterHolder adapterHolder = (Fragment_Blacklist_AdapterHolder) holder;
        // Unlike the other adapters here, the holder gets the bean itself, so its click listener
        // captures that entry rather than a position.
        adapterHolder.showFragment_Blacklist_AdapterHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Fragment_Blacklist_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView attention_image;
        TextView name_tv;
        TextView time_tv;
        TextView title_tv;
        TextView remove_tv;
        public Fragment_Blacklist_AdapterHolder(View itemView) {
            super(itemView);
            // Views are looked up by hand here instead of through ButterKnife, so a missing id
            // leaves the field null rather than failing at construction.
            attention_image = itemView.findViewById(R.id.attention_image);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            title_tv = itemView.findViewById(R.id.title_tv);
            remove_tv = itemView.findViewById(R.id.remove_tv);
        }

        void showFragment_Blacklist_AdapterHolder(MyBlackBean.DataBean dataBean){
            Glide.with(itemView.getContext()).load(dataBean.getHeader_img()).into(attention_image);
            name_tv.setText(dataBean.getNick_name());
            // The status string is what the time_tv view shows.
            time_tv.setText(dataBean.getStatus());
            title_tv.setText(dataBean.getTag());
            remove_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the user id captured at bind time, so a recycled row always reports
                    // the entry it currently displays.
                    removerInter.removerOnclick(dataBean.getUser_id());
                }
            });
        }
    }
}
