/*
 * Shows the users on mic seats at the top of the gift popup and marks which of them are chosen as
 * gift targets. The seat list comes from setWheat. The chosen flags live in the static Boolean
 * list Sa_Microphone_Gift_Popwindows.checklist and are matched to seats by index. A tap is only
 * reported through GiftHListener; after checklist changes, setCheckItem redraws just that row.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.view.popwindows.Sa_Microphone_Gift_Popwindows;

import java.util.ArrayList;
import java.util.List;

//送礼弹窗顶部的麦上用户,选中状态保存在 Sa_Microphone_Gift_Popwindows.checklist
public class Microphone_Gift_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<JoinRoomBean.WheatBean> wheat = new ArrayList<>();
    GiftHListener giftHListener;

    public void setWheat(List<JoinRoomBean.WheatBean> wheat) {
        this.wheat.clear();
        this.wheat.addAll(wheat);
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the given row, which reads its state from checklist again. It changes no state
     * itself, so checklist must be updated before calling.
     */
    public void setCheckItem(int position) {
        notifyItemChanged(position);
    }

    public void setGiftHListener(GiftHListener giftHListener) {
        this.giftHListener = giftHListener;
    }

    public interface GiftHListener {
        void Onclick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Microphone_Gift_H_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_microphone_gift_h_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Microphone_Gift_H_AdapterHolder) holder).showMicrophone_Gift_H_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return wheat.size();
    }

    public class Microphone_Gift_H_AdapterHolder extends RecyclerView.ViewHolder {
        RoundImageView head_image;
        TextView wheat_num_tv;

        public Microphone_Gift_H_AdapterHolder(View itemView) {
            super(itemView);
            head_image = itemView.findViewById(R.id.head_image);
            wheat_num_tv = itemView.findViewById(R.id.wheat_num_tv);
        }

        void showMicrophone_Gift_H_AdapterHolder(int position) {
            Glide.with(itemView.getContext()).load(wheat.get(position).getHeader_img()).into(head_image);
            // Seat id 0 gets the host label instead of a number. Any other id is shown as its
            // number, so 3 reads "3".
            if (wheat.get(position).getWheat_id() == 0) {
                wheat_num_tv.setText("主持");
            } else {
                wheat_num_tv.setText(wheat.get(position).getWheat_id() + "");
            }
            // A null checklist, or an index past its end, counts as not chosen and falls to the
            // dimmed branch instead of throwing.
            if (Sa_Microphone_Gift_Popwindows.checklist != null && position < Sa_Microphone_Gift_Popwindows.checklist.size()
                    && Sa_Microphone_Gift_Popwindows.checklist.get(position)) {
                head_image.setAlpha(1f);
                wheat_num_tv.setBackground(itemView.getResources().getDrawable(R.drawable.round_bc_yellow_1));
            } else {
                // Unchosen users are drawn at 40% opacity with no badge background, while chosen
                // ones are fully opaque with the yellow badge.
                head_image.setAlpha(0.4f);
                wheat_num_tv.setBackground(null);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftHListener.Onclick(position);
                }
            });
        }
    }
}
