/*
 * Shows the room's muted members and reports a row tap to the CancleShutup callback so the caller
 * can lift the mute. setList replaces the adapter's own copy of the list and redraws everything.
 * Each bound row shows avatar, nickname, level, age over a gender badge, the update time in the
 * banned-time field and the mute length in minutes. The adapter only passes the position out, so
 * removing the row needs a new setList call from the caller.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.MyShutupBean;
import com.tm.clubhouse.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

//房间禁言列表,点击解除禁言
public class Fragment_Shutup_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set through setCancleShutup before rows are tapped, because the click handler calls it
     * without a null check.
     */
    CancleShutup cancleShutup;

    public void setCancleShutup(CancleShutup cancleShutup) {
        this.cancleShutup = cancleShutup;
    }

    public interface CancleShutup {
        void Onclick(int position);
    }

    private List<MyShutupBean> list = new ArrayList<>();

    public void setList(List<MyShutupBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_shutup_adapter, parent, false);
        return new Fragment_Shutup_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Fragment_Shutup_AdapterHolder) holder).showFragment_Shutup_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Fragment_Shutup_AdapterHolder extends RecyclerView.ViewHolder {
        RoundImageView online_image;
        TextView online_image_tv;
        TextView vip_num_tv;
        TextView ag_tv;
        TextView time_tv;
        TextView banned_time_tv;

        public Fragment_Shutup_AdapterHolder(View itemView) {
            super(itemView);
            online_image = itemView.findViewById(R.id.online_image);
            online_image_tv = itemView.findViewById(R.id.online_image_tv);
            vip_num_tv = itemView.findViewById(R.id.vip_num_tv);
            ag_tv = itemView.findViewById(R.id.ag_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            banned_time_tv = itemView.findViewById(R.id.banned_time_tv);
        }

        void showFragment_Shutup_AdapterHolder(int position) {
            // A sex value of 1 picks the boy badge. Any other value, including 0, picks the girl
            // badge as the age text's background.
            if (list.get(position).getSex() == 1) {
                ag_tv.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_icon_sex_boy));
            } else {
                ag_tv.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_icon_sex_girl));
            }
            Glide.with(itemView.getContext()).load(list.get(position).getHeader_img()).into(online_image);
            online_image_tv.setText(list.get(position).getNick_name());
            vip_num_tv.setText("" + list.get(position).getLevel());
            ag_tv.setText("" + list.get(position).getAge());
            banned_time_tv.setText(list.get(position).getUpdate_time());
            // The minute count gets a minutes suffix, so 30 becomes "30分钟".
            time_tv.setText(list.get(position).getMinute() + "分钟");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is passed, so the callback must index the same list that
                    // was handed to setList.
                    cancleShutup.Onclick(position);
                }
            });
        }
    }
}
