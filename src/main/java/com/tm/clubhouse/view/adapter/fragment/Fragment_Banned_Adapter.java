/*
 * Shows a room's ban list in a RecyclerView, one row per MyRoomBlackListBean.DataBean. setData
 * replaces the whole list and redraws every row. Each bind reads the entry at its position to fill
 * the avatar, nickname, level, age badge, a minutes count and a ban time, then wires a row tap
 * that reports that position to bannedOnclick.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyRoomBlackListBean;
import com.tm.clubhouse.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Banned_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tap callback for rows. setBannedOnclick must be called before any row is tapped, because the
     * row listener calls it without a null check.
     */
    BannedOnclick bannedOnclick;

    public void setBannedOnclick(BannedOnclick bannedOnclick) {
        this.bannedOnclick = bannedOnclick;
    }

    public interface  BannedOnclick{
        void onClick(int position);
    }

    private List<MyRoomBlackListBean.DataBean> data = new ArrayList();
    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show up here. A null argument makes addAll throw.
     */
    public void setData(List<MyRoomBlackListBean.DataBean> data){
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_banned_adapter,parent,false);
        Fragment_Banned_AdapterHolder holder = new Fragment_Banned_AdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Fragment_Banned_AdapterHolder adapterHolder = (Fragment_Banned_AdapterHolder) holder;
        adapterHolder.showFragment_Banned_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Fragment_Banned_AdapterHolder extends RecyclerView.ViewHolder {
        RoundImageView onlineImage;
        TextView onlineImageTv;
        TextView vipNumTv;
        TextView agTv;
        TextView timeTv;
        TextView bannedTimeTv;
        public Fragment_Banned_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Looks the entry up by the position passed at bind time rather than holding a reference
         * to it.
         */
        void showFragment_Banned_AdapterHolder(int position){
            // Only sex 1 gets the boy icon as the age badge background; any other value, including
            // 0, gets the girl icon.
            if (data.get(position).getSex() == 1){
                agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_icon_sex_boy));
            } else {
                agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_icon_sex_girl));
            }
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(onlineImage);
            onlineImageTv.setText(data.get(position).getNick_name());
            // Concatenating with "" hands setText text whatever type the getter returns, so a
            // number is never taken as a resource id.
            vipNumTv.setText(""+data.get(position).getLevel());
            agTv.setText(""+data.get(position).getAge());
            bannedTimeTv.setText(data.get(position).getUpdate_time());
            // A minute value of 30 is shown as "30分钟".
            timeTv.setText(data.get(position).getMinute() + "分钟");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replaced on every bind, so a recycled row reports the position it was last
                    // bound to.
                    bannedOnclick.onClick(position);
                }
            });
        }
    }
}
