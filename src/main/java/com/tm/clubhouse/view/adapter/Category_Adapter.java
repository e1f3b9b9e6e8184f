/*
 * Shows a list of offer rows as image-and-name cells and reports which row was tapped. A screen
 * hands the rows to setRows. RecyclerView then creates a holder per visible cell and binds it by
 * position. A tap passes that position back through CategoryOnclik, so the caller can look the row
 * up in its own data.
 */
package com.tm.clubhouse.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MyOfferBean;

import java.util.ArrayList;
import java.util.List;

public class Category_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned copy of the rows. setRows replaces its contents rather than the reference, so later
     * edits to the caller's list show up only when setRows is called again.
     */
    private List<MyOfferBean.RowsBean> rows = new ArrayList<>();

    public void setRows(List<MyOfferBean.RowsBean> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * Must be set before the first tap, because each cell's click handler calls it without a null
     * check.
     */
    CategoryOnclik categoryOnclik;

    public void setCategoryOnclik(CategoryOnclik categoryOnclik) {
        this.categoryOnclik = categoryOnclik;
    }

    public interface CategoryOnclik {
        void Onclick(int postion);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.my_fragement_about_item, parent, false);
        return new Category_AdapterHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Category_AdapterHolder holder1 = (Category_AdapterHolder) holder;
        holder1.showCategory_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }


    public class Category_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView about_play_image;
        TextView about_play_tv;

        public Category_AdapterHolder(View itemView) {
            super(itemView);
            about_play_image = itemView.findViewById(R.id.about_play_image);
            about_play_tv = itemView.findViewById(R.id.about_play_tv);
        }

        /**
         * Loads the row's image with Glide and sets its skill name. A fresh click listener is
         * installed on every bind, so a recycled cell reports the position it shows now, not the
         * one it first showed.
         */
        void showCategory_AdapterHolder(int postion) {
            Glide.with(itemView.getContext()).load(rows.get(postion).getImg()).into(about_play_image);
            about_play_tv.setText(rows.get(postion).getSkill_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryOnclik.Onclick(postion);
                }
            });
        }
    }
}
