/*
 * Shows two fixed rows from the help layout with no data behind them. Tapping either row opens the
 * help detail screen with no extras, so both rows lead to the same screen.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tm.clubhouse.R;
import com.tm.clubhouse.view.activity.user.MyHelp_Detail_Activity;

public class Help_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Help_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_help_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Help_AdapterHolder)holder).showHelp_AdapterHolder();
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two because no list backs this adapter.
        return 2;
    }
    public class Help_AdapterHolder extends RecyclerView.ViewHolder{

        public Help_AdapterHolder(View itemView) {
            super(itemView);
        }
        void showHelp_AdapterHolder(){
            // Set again on every bind of a recycled holder, replacing the previous handler; the
            // handler is the same for every row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), MyHelp_Detail_Activity.class));
                }
            });
        }
    }
}
