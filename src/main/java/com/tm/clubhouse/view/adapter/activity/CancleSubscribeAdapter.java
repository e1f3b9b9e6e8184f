/*
 * Fills a RecyclerView with a fixed number of rows from one layout and binds no data to them.
 * Every row therefore shows the layout exactly as it was inflated.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tm.clubhouse.R;

public class CancleSubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CancleSubscribeAdapterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_canclesubscribeadapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes this holder; nothing in the row is
        // changed.
        CancleSubscribeAdapterHolder hold= (CancleSubscribeAdapterHolder) holder;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at four and does not depend on any data.
        return 4;
    }
    public class CancleSubscribeAdapterHolder extends  RecyclerView.ViewHolder{

        public CancleSubscribeAdapterHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
