/*
 * Shows a room's gift-tip records in a RecyclerView. setData replaces the adapter's own list and
 * redraws everything, and onCreateViewHolder inflates one row layout per holder. onBindViewHolder
 * hands only the position to the holder, which is an inner class so it can read the outer list
 * directly and fill in avatar, sender, receiver, gift and time.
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
import com.tm.clubhouse.bean.fragment.MyGiftListBean;
import com.tm.clubhouse.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

//房间打赏记录
public class Fragment_Reward_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyGiftListBean.DataBean> data = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's reference,
     * so the caller can change its list later without affecting what is shown. The argument must
     * not be null, because addAll on null throws.
     */
    public void setData(List<MyGiftListBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Fragment_Reward_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_reward_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Fragment_Reward_AdapterHolder) holder).showFragment_Reward_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Fragment_Reward_AdapterHolder extends RecyclerView.ViewHolder {
        RoundImageView head_image;
        TextView name_tv;
        TextView to_name_tv;
        ImageView gift_iv;
        TextView gift_name_tv;
        TextView time_tv;

        public Fragment_Reward_AdapterHolder(View itemView) {
            super(itemView);
            head_image = itemView.findViewById(R.id.head_image);
            name_tv = itemView.findViewById(R.id.name_tv);
            to_name_tv = itemView.findViewById(R.id.to_name_tv);
            gift_iv = itemView.findViewById(R.id.gift_iv);
            gift_name_tv = itemView.findViewById(R.id.gift_name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
        }

        /**
         * Builds the gift line from name and count: a gift name "Rose" with num 5 reads "Rose X5".
         * The "" + prefix turns non-string or null values into text instead of passing them
         * straight to setText.
         */
        void showFragment_Reward_AdapterHolder(int position) {
            MyGiftListBean.DataBean dataBean = data.get(position);
            Glide.with(itemView.getContext()).load(dataBean.getHeader_img()).into(head_image);
            Glide.with(itemView.getContext()).load(dataBean.getThumbnail()).into(gift_iv);
            name_tv.setText("" + dataBean.getNick_name());
            to_name_tv.setText("打赏给 " + dataBean.getTo_nick_name());
            gift_name_tv.setText(dataBean.getGift_name() + " X" + dataBean.getNum());
            time_tv.setText("" + dataBean.getCreate_time());
        }
    }
}
