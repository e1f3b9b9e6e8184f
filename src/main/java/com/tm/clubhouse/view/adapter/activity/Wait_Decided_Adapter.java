/*
 * Supplies a list of exactly five rows, each inflated from the usersetting_gift_adapter layout,
 * with no data source. Binding a row casts the holder and calls its show method. The holder
 * constructor has ButterKnife attach the holder's fields to that row's views.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class Wait_Decided_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.usersetting_gift_adapter, parent, false);
        return new Wait_Decided_AdapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only creates Wait_Decided_AdapterHolder
        // instances.
        final Wait_Decided_AdapterHolder settingAdapterHolder= (Wait_Decided_AdapterHolder) holder;
        settingAdapterHolder.showWait_Decided_AdapterHolder();


    }

    @Override
    public int getItemCount() {
        // The row count is fixed, so the list always shows five rows.
        return 5;
    }

    public class Wait_Decided_AdapterHolder extends RecyclerView.ViewHolder {

        ImageView giftIv;
        TextView giftAdapterNameTv;
        TextView giftNumTv;
        public Wait_Decided_AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        void showWait_Decided_AdapterHolder(){



        }
    }
}
