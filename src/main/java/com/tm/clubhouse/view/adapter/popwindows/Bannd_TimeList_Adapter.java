/*
 * Shows five fixed duration labels in a RecyclerView and reports which one was tapped: one, two,
 * three, five and thirty minutes. The constructor fills the label list, and onBindViewHolder
 * passes the position to the holder. The holder's click handler forwards that index to the
 * registered timeListener, so the caller maps the index back to a duration itself.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;

import java.util.ArrayList;
import java.util.List;

public class Bannd_TimeList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> list = new ArrayList<>();

    timeListener timeListener;

    public void setTimeListener(Bannd_TimeList_Adapter.timeListener timeListener) {
        this.timeListener = timeListener;
    }

    /**
     * Receives the tapped row index, 0 to 4 in label order; for example, tapping "五分钟" gives 3.
     */
    public interface timeListener {
        void Onclick(int position);
    }

    public Bannd_TimeList_Adapter() {
        list.add("一分钟");
        list.add("两分钟");
        list.add("三分钟");
        list.add("五分钟");
        list.add("30分钟");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Microphone_TimeList_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_microphone_timelist_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Microphone_TimeList_AdapterHolder) holder).showMicrophone_TimeList_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Microphone_TimeList_AdapterHolder extends RecyclerView.ViewHolder {
        TextView item_time_tv;

        public Microphone_TimeList_AdapterHolder(View itemView) {
            super(itemView);
            item_time_tv = itemView.findViewById(R.id.item_time_tv);
        }

        void showMicrophone_TimeList_AdapterHolder(int position) {
            item_time_tv.setText(list.get(position));
            // Each bind replaces the previous click listener, so a recycled row reports its
            // current position. timeListener is called directly on every tap, so it must be set
            // before the list is shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeListener.Onclick(position);
                }
            });
        }
    }
}
