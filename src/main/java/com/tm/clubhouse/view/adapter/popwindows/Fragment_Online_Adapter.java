/*
 * Lists online users, each row showing an avatar, nickname, level and an age badge whose
 * background depends on sex. setData copies the user list and refreshes. Each bind reads the entry
 * at its position and installs a click handler that passes that position to OnlineOnlcick. The
 * four holder views are filled by ButterKnife.bind in the holder constructor, before any row is
 * bound.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyOnLineBean;
import com.tm.clubhouse.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Online_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyOnLineBean.DataBean> data = new ArrayList<>();

    OnlineOnlcick onlineOnlcick;

    public void setOnlineOnlcick(OnlineOnlcick onlineOnlcick) {
        this.onlineOnlcick = onlineOnlcick;
    }

    public interface OnlineOnlcick{
        void Onclick(int position);
    }
    /**
     * Drops the old entries before copying the new ones, so an empty list clears every row.
     */
    public void setData(List<MyOnLineBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_fragment_online_adapter, viewGroup, false);
        return new Fragment_Online_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Fragment_Online_AdapterHolder) holder).showFragment_Online_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Fragment_Online_AdapterHolder extends RecyclerView.ViewHolder {
        RoundImageView onlineImage;
        TextView onlineImageTv;
        TextView vipNumTv;
        TextView agTv;

        public Fragment_Online_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showFragment_Online_AdapterHolder(int position) {
            // Glide loads the header image into the round avatar view without blocking the bind.
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(onlineImage);
            onlineImageTv.setText(data.get(position).getNick_name());
            // Joining with an empty string turns the value into text, so a level of 5 shows "5"; a
            // bare int passed to setText would be read as a string resource id.
            vipNumTv.setText(""+data.get(position).getLevel());
            // Only a sex value of 1 gets the boy icon; every other value, including 0, gets the
            // girl icon.
            if(data.get(position).getSex()==1){
                agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_icon_sex_boy));
            }else {
                agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_icon_sex_girl));
            }
            agTv.setText(""+data.get(position).getAge());

            // Each bind installs a new listener, so a recycled row reports its current position.
            // onlineOnlcick is called directly on every tap, so it must be set before the list is
            // shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onlineOnlcick.Onclick(position);
                }
            });
        }
    }
}
