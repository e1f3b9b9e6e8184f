/*
 * Shows a list of gifts, each row with a Glide-loaded image, a name and a price with a unit
 * suffix, and keeps at most one row highlighted with a gray rounded border. The field item holds
 * the highlighted position, and setItem redraws every row so the border follows it. While item is
 * still -2, binding the row whose gift id equals the first comma-separated entry of my_gift_id
 * highlights that row and reports it to the listener with code 1. Taps report code -1. The
 * listener must be set before rows are bound, because binding and clicks call it without a null
 * check.
 */
package com.tm.clubhouse.view.adapter.popwindows;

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
import com.tm.clubhouse.bean.usercenter.MyAdd_Detail_Bean;
import com.tm.clubhouse.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class Qualification_Gift_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyAdd_Detail_Bean.SkillBean.FormsBean.GiftsBean> gift = new ArrayList<>();
    GiftOnclick giftOnclick;
    private String my_gift_id;
    // -2: nothing chosen yet, the gift from my_gift_id is preselected
    private int item = -2;

    /**
     * The child adapter calls this with a tapped position, or with -1 to clear. -1 matches no row
     * and also ends the preselect phase, because only -2 enables it.
     */
    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    public void setGiftOnclick(GiftOnclick giftOnclick) {
        this.giftOnclick = giftOnclick;
    }

    /**
     * The entries are copied into the adapter's own list. my_gift_id may hold several
     * comma-separated ids, but only the first is compared.
     */
    public void setGift(List<MyAdd_Detail_Bean.SkillBean.FormsBean.GiftsBean> gift, String my_gift_id) {
        this.gift.clear();
        this.gift.addAll(gift);
        this.my_gift_id = my_gift_id;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Qualification_Gift_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qualification_gift_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Qualification_Gift_AdapterHolder) holder).showQualification_Gift_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return gift.size();
    }

    public class Qualification_Gift_AdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gift_iv)
        ImageView giftIv;
        @BindView(R.id.gift_adapter_name_tv)
        TextView giftAdapterNameTv;
        @BindView(R.id.gift_num_tv)
        TextView giftNumTv;

        public Qualification_Gift_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showQualification_Gift_AdapterHolder(int position) {
            Glide.with(itemView.getContext()).load(gift.get(position).getThumbnail()).into(giftIv);
            giftAdapterNameTv.setText("" + gift.get(position).getGift_name());
            giftNumTv.setText(gift.get(position).getPrice() + "钻");
            // The background is reset on every bind, because holders are recycled and would
            // otherwise keep another row's border.
            if (item == position)
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle_gray_4));
            else
                itemView.setBackground(null);
            if (!Tools.isEmpty(my_gift_id))
                if (item == -2 && my_gift_id.split(",")[0].equals("" + gift.get(position).getGift_id())) {
                    giftOnclick.giftOnclick(position,1);
                    itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle_gray_4));
                }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftOnclick.giftOnclick(position,-1);
                }
            });
        }
    }

    /**
     * The second argument is 1 for the automatic preselect and -1 for a user tap.
     */
    public interface GiftOnclick {
        void giftOnclick(int position, int i);
    }
}
