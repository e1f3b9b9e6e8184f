/*
 * Shows the purchasable noble tiers as selectable cards, one per row bean, each with a badge
 * image, a price and a bonus amount. h_int_click holds the selected position and decides which
 * card gets the highlighted background. Rows come in through setRows and the selection through
 * setH_int_click, and both redraw every card. Taps report the tier's noble_id and position through
 * ItemOnclick, which must be set before any card is tapped.
 */
package com.tm.clubhouse.view.adapter.activity;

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
import com.tm.clubhouse.bean.usercenter.MyMemberNonle_Bean;

import java.util.ArrayList;
import java.util.List;

public class Member_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Selected position. It starts at 0, so the first card is highlighted before any selection is
     * made. A value outside 0 to size-1 highlights no card.
     */
    private int h_int_click=0;
    private List<MyMemberNonle_Bean.RowsBean> rows=new ArrayList<>();
    /**
     * Changing the selection redraws all rows, so the old card loses its highlight and the new one
     * gains it.
     */
    public void setH_int_click(int h_int_click){
        this.h_int_click=h_int_click;
        notifyDataSetChanged();
    }
    public void  setRows(List<MyMemberNonle_Bean.RowsBean> rows){
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Member_H_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_h_adapterholder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Member_H_AdapterHolder)holder).showMember_H_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class Member_H_AdapterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.vip_iv)
        ImageView vipIv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        public Member_H_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        void showMember_H_AdapterHolder(final int position){

            // noble_id values 1 to 5 choose a badge image. Other ids load nothing, so the image
            // view keeps what it held before.
            if (rows.get(position).getNoble_id() == 1) {
                Glide.with(itemView.getContext()).load(R.mipmap.sa_img_pw).into(vipIv);
            } else if (rows.get(position).getNoble_id() == 2) {
                Glide.with(itemView.getContext()).load(R.mipmap.sa_img_jw).into(vipIv);
            } else if (rows.get(position).getNoble_id() == 3) {
                Glide.with(itemView.getContext()).load(R.mipmap.sa_img_qw).into(vipIv);
            } else if (rows.get(position).getNoble_id() == 4) {
                Glide.with(itemView.getContext()).load(R.mipmap.sa_img_hd).into(vipIv);
            } else if (rows.get(position).getNoble_id() == 5) {
                Glide.with(itemView.getContext()).load(R.mipmap.sa_img_god).into(vipIv);
            }
            // The background is set in both branches on every bind, which recycled views need. For
            // example, with h_int_click 2, row 2 gets the first drawable and every other row gets
            // the outline.
            if(position==h_int_click){
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_circular_yellpw_10));
            }else{
                itemView.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_circle));
            }
            // The price and bonus get a fixed diamond suffix; for example, price 100 and give 10
            // become "100钻" and "赠送金额10钻".
            priceTv.setText(rows.get(position).getPrice()+"钻");
            contentTv.setText("赠送金额"+rows.get(position).getGive()+"钻");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // position is the index captured at bind time. It stays correct because every
                   // data or selection change redraws all rows.
                   itemOnclick.Onclick(rows.get(position).getNoble_id(),position);
                }
            });
        }
    }

    ItemOnclick itemOnclick;

    public void setItemOnclick(ItemOnclick itemOnclick){
        this.itemOnclick=itemOnclick;
    }
    /**
     * level is the tier's noble_id, and position is the card's index in the list.
     */
    public  interface ItemOnclick{
        void Onclick(int level,int position);
    }
}
