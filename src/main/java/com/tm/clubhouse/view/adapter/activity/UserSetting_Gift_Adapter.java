/*
 * Shows gift rows, each with a thumbnail, a name and either a diamond price or a count, and can
 * outline one selected row. Callers load data with setGift_list, pick the display mode with
 * setOffer and choose the outlined position with setItem. Each bind reads isOffer and item at the
 * moment it runs.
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
import com.tm.clubhouse.bean.login.SettingUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserSetting_Gift_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: setGift_list copies the caller's entries into it, so later edits to
     * the caller's list do not change the rows.
     */
    private List<SettingUserInfo.GiftListBean> gift_list = new ArrayList<>();
    /**
     * Boxed flag; if it is set to null, the check in the holder throws NullPointerException when
     * it unboxes.
     */
    private Boolean isOffer=false;

    /**
     * Redraws every row so the old outline is removed and the new one is drawn.
     */
    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    /**
     * Position of the outlined row; -1 matches no position because positions start at 0, so no row
     * is outlined.
     */
    private int item=-1;
    /**
     * Does not notify the adapter, so the new mode appears only after the rows are rebound.
     */
    public void setOffer(Boolean offer) {
        isOffer = offer;
    }

    public void setGiftOnclick(GiftOnclick giftOnclick) {
        this.giftOnclick = giftOnclick;
    }

    GiftOnclick giftOnclick;

    public interface GiftOnclick {
        void Onclick(String gift_id,Double price,int po);
    }

    public void setGift_list(List<SettingUserInfo.GiftListBean> gift_list) {
        // Clear followed by addAll replaces the contents; passing null makes addAll throw after
        // the list has already been emptied.
        this.gift_list.clear();
        this.gift_list.addAll(gift_list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates without attaching (false) so the parent's layout params apply while
        // RecyclerView adds the view itself.
        return new UserSetting_Gift_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.usersetting_gift_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((UserSetting_Gift_AdapterHolder) viewHolder).showUserSetting_Gift_AdapterHolder(gift_list.get(i),i);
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

        void showUserSetting_Gift_AdapterHolder(SettingUserInfo.GiftListBean giftListBean,int i) {
            Glide.with(itemView.getContext()).load(giftListBean.getThumbnail()).into(giftIv);
            // String concatenation turns a null name into the text "null" instead of passing null
            // to setText.
            giftAdapterNameTv.setText(giftListBean.getGift_name() + "");
            // With isOffer set, the price gets the diamond suffix, for example a price of 5.0
            // shows as 5.0钻; otherwise only the count is shown.
            if (isOffer) {
                giftNumTv.setText(giftListBean.getPrice() + "钻");
            } else {
                giftNumTv.setText(giftListBean.getNum()+"");
            }
            // Holders are recycled, so the else branch is needed: with item = 2, a view reused
            // from row 2 for row 9 would otherwise keep its outline.
            if(item==i){
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle_gray_4));
            }else{
                itemView.setBackground(null);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
