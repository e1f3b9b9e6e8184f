/*
 * Shows gifts in a popup, one row per gift with a thumbnail, name, price and an optional count
 * badge. One row, chosen by index, gets a highlight. setData copies the gift list and setItem
 * moves the highlight; both refresh the whole list. A tap forwards the row index to
 * GiftOnclickListener without moving the highlight, so the highlight changes only when setItem is
 * called.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyGiftListBean;
import com.tm.clubhouse.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class Conversation_Gift_Popwindows_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    GiftOnclickListener giftOnclickListener;

    /**
     * Sets the index of the highlighted row. It defaults to 0, so the first gift is highlighted
     * until this is called; an index outside 0 to size-1 highlights no row.
     */
    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    int item = 0;
    List<MyGiftListBean.DataBean> data = new ArrayList<>();
    public boolean setCover = false;

    public void setSetCover(boolean setCover) {
        this.setCover = setCover;
    }

    public void setGiftOnclickListener(GiftOnclickListener giftOnclickListener) {
        this.giftOnclickListener = giftOnclickListener;
    }

    public interface GiftOnclickListener {
        void giftOnclick(int position);
    }

    /**
     * Clears the list, then copies the entries in, so later changes to the caller's list affect no
     * rows until the next setData.
     */
    public void setData(List<MyGiftListBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_conversation_gift_popwindows_adapter, viewGroup, false);
        return new Conversation_Gift_Popwindows_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Conversation_Gift_Popwindows_AdapterHolder) holder).showConversation_Gift_Popwindows_AdapterHolder(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Conversation_Gift_Popwindows_AdapterHolder extends RecyclerView.ViewHolder {
        RelativeLayout gift_adapter_layout;
        ImageView gift_iv;
        TextView gift_name_tv, gift_price_tv, back_num_tv;//背包数量

        public Conversation_Gift_Popwindows_AdapterHolder(View itemView) {
            super(itemView);
            gift_adapter_layout = itemView.findViewById(R.id.gift_adapter_layout);
            gift_iv = itemView.findViewById(R.id.gift_iv);
            gift_name_tv = itemView.findViewById(R.id.gift_name_tv);
            gift_price_tv = itemView.findViewById(R.id.gift_price_tv);
            back_num_tv = itemView.findViewById(R.id.back_num_tv);
        }

        void showConversation_Gift_Popwindows_AdapterHolder(MyGiftListBean.DataBean dataBean, int position) {

            // The thumbnail is loaded with Glide only while the image view is not activated; an
            // activated view is left with whatever image it already shows.
            if (!gift_iv.isActivated()) {
                Glide.with(itemView.getContext()).load(dataBean.getThumbnail()).into(gift_iv);
            }
            // Appends the "钻" suffix to the price as is; for example, a price of 10 shows "10钻".
            gift_price_tv.setText(dataBean.getPrice() + "钻");
            gift_name_tv.setText(dataBean.getGift_name());
            // The count is handled as a string. The badge appears only when Tools.isEmpty rejects
            // the value and the value is not "0": "3" shows the badge, while "0" or an empty count
            // hides it.
            if (!Tools.isEmpty(dataBean.getNum()) && !dataBean.getNum().equals("0")) {
                back_num_tv.setVisibility(View.VISIBLE);
                back_num_tv.setText("" + dataBean.getNum());
            } else {
                back_num_tv.setVisibility(View.GONE);
            }
            // Every bind either sets or clears the background, so a recycled view never keeps the
            // highlight from the row it showed before.
            if (position == item) {

                gift_adapter_layout.setBackground(itemView.getResources().getDrawable(R.drawable.round_bc_all_line_yellow_4));

            } else {

                gift_adapter_layout.setBackground(null);
            }
            // Registers a new listener on each bind, carrying this row's position.
            // giftOnclickListener is called directly on every tap, so it must be set before the
            // popup is shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftOnclickListener.giftOnclick(position);
                }
            });
        }
    }
}
