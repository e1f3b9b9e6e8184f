/*
 * Shows backpack items as rows with a picture, a name and a count, marks one selected row with a
 * yellow rounded border and reports taps by position. The selected index lives in itemcheck and
 * can be read back with getItemcheck. It starts at 0, so the first row is marked as soon as data
 * arrives. setItemcheck and setRows both redraw every row, and an ItemClick must be registered
 * before any row is tapped.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyPackBean;

import java.util.ArrayList;
import java.util.List;

//我的背包中的背包list
public class PackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Selected row index. setRows does not adjust it, so after a shorter list arrives it can point
     * past the end, and then no row is marked.
     */
    private int itemcheck=0;
    private List<MyPackBean.DataBean.RowsBean> rows=new ArrayList<>();
    ItemClick itemClick;

    public int getItemcheck() {
        return itemcheck;
    }

    public void setItemcheck(int itemcheck) {
        this.itemcheck = itemcheck;
        notifyDataSetChanged();
    }

    /**
     * Copies the entries into the adapter's own list; the caller's list object is not kept.
     */
    public void setRows(List<MyPackBean.DataBean.RowsBean> lists) {
        rows.clear();
        this.rows .addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.packadapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PackAdapterHolder vh=(PackAdapterHolder)holder;
        vh.showPackAdapterHolder(rows.get(position),position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class PackAdapterHolder extends RecyclerView.ViewHolder {
        ImageView back_iv;
        TextView back_name_tv;
        TextView back_num_tv;
        TextView back_tv;
        RelativeLayout pack_adapter_layout;

        public PackAdapterHolder(@NonNull View itemView) {
            super(itemView);
            back_iv=itemView.findViewById(R.id.back_iv);
            back_name_tv=itemView.findViewById(R.id.back_name_tv);
            back_num_tv=itemView.findViewById(R.id.back_num_tv);
            back_tv=itemView.findViewById(R.id.back_tv);
            pack_adapter_layout=itemView.findViewById(R.id.pack_adapter_layout);
        }

        void showPackAdapterHolder(MyPackBean.DataBean.RowsBean rowsBean, int position){
            Glide.with(itemView.getContext()).load(rowsBean.getImg()).into(back_iv);
            back_name_tv.setText(""+rowsBean.getName());
            // Concatenating with an empty string means setText always receives text, whatever type
            // getNum returns.
            back_num_tv.setText(""+rowsBean.getNum());

            // The border is drawn on pack_adapter_layout, not on itemView. The else branch clears
            // it so a recycled row loses any older highlight.
            if (itemcheck==position){
                pack_adapter_layout.setBackground(itemView.getResources().getDrawable(R.drawable.round_bc_all_line_yellow_4));
            }else {
                pack_adapter_layout.setBackground(null);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap only reports the position; the listener must call setItemcheck for
                    // the border to move.
                    itemClick.onclickItem(position);
                }
            });
        }
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void   onclickItem(int position);
    }
}
