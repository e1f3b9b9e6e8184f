/*
 * Inflates rows of my_accept_offer_adapter, each holding a single text view, and gives the row at
 * position 1 the ColorLine background. The adapter keeps no data list: binding uses only the
 * position, and getItemCount returns a fixed zero.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;

public class Accept_Offer_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.my_accept_offer_adapter, parent, false);
        return new Accept_Offer_AdapterHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Accept_Offer_AdapterHolder holder1 = (Accept_Offer_AdapterHolder) holder;
        holder1.showAccept_Offer_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return 0;
    }


    public class Accept_Offer_AdapterHolder extends RecyclerView.ViewHolder {
        TextView accept_tv;

        public Accept_Offer_AdapterHolder(View itemView) {
            super(itemView);
            accept_tv = itemView.findViewById(R.id.accept_tv);
        }

        /**
         * Only position 1 is touched here. The color resource is loaded through getDrawable and
         * applied directly as the background.
         */
        void showAccept_Offer_AdapterHolder(int postion) {
            if (postion == 1) {
                accept_tv.setBackground(itemView.getResources().getDrawable(R.color.ColorLine));
            }

        }
    }

}
