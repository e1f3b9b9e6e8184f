/*
 * Shows gifts as rows with a picture, a name and a price in diamonds, highlights at most one row
 * and reports taps through a callback. Callers fill the list with setGift_list, choose the
 * highlighted row with setItem and must register a GiftOnclick before any row is tapped. The
 * holder reads item while binding and giftOnclick when clicked, so changes to either take effect
 * on the next bind or tap.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MyOfferBean;

import java.util.ArrayList;
import java.util.List;

//礼物adapter
public class Offer_Gtft_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Boolean isOffer=false;
    /**
     * Index of the highlighted row; the default -1 matches no position, so nothing is highlighted
     * until setItem is called.
     */
    private int item=-1;
    GiftOnclick giftOnclick;
    private List<MyOfferBean.RowsBean.FormsBean.GiftsBean> gift_list=new ArrayList<>();

    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    public void setOffer(Boolean offer) {
        isOffer = offer;
    }

    public void setGiftOnclick(GiftOnclick giftOnclick) {
        this.giftOnclick = giftOnclick;
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's reference, so
     * later edits to lists do not show without another call; a null argument throws in addAll.
     */
    public void setGift_list(List<MyOfferBean.RowsBean.FormsBean.GiftsBean> lists) {
        gift_list.clear();
        this.gift_list.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserSetting_Gift_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.usersetting_gift_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        UserSetting_Gift_AdapterHolder vh=(UserSetting_Gift_AdapterHolder)holder;
        vh.showUserSetting_Gift_AdapterHolder(gift_list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return gift_list.size();
    }

    public class UserSetting_Gift_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gift_iv)
        ImageView giftIv;
        @BindView(R.id.gift_adapter_name_tv)
        TextView giftAdapterNameTv;
        @BindView(R.id.gift_num_tv)
        TextView giftNumTv;

        public UserSetting_Gift_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showUserSetting_Gift_AdapterHolder(MyOfferBean.RowsBean.FormsBean.GiftsBean giftListBean, int position) {
            Glide.with(itemView.getContext()).load(giftListBean.getThumbnail()).into(giftIv);
            giftAdapterNameTv.setText("" + giftListBean.getGift_name());
            // The price is rounded to a whole number with %.0f, so 12.6 is shown as "13钻".
            String price=String.format("%.0f", giftListBean.getPrice().doubleValue());
            giftNumTv.setText(price + "钻");
            // Only the row whose position equals item gets the gray rounded border. Every other
            // row resets its background to null, because a recycled row may still carry the border
            // from an earlier bind.
            if (item==position){
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle_gray_4));
            }else {
                itemView.setBackground(null);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The gift id is turned into text by concatenation, the price goes on as the
                    // bean's Double, and position is the value captured when the row was bound.
                    giftOnclick.Onclick(giftListBean.getGift_id()+"",giftListBean.getPrice(),position);
                }
            });
        }
    }

    /**
     * Callback for a tapped gift. The adapter does not change item on a click, so the listener
     * must call setItem to move the highlight.
     */
    public interface GiftOnclick {
        void Onclick(String gift_id,Double num,int position);
    }
}
