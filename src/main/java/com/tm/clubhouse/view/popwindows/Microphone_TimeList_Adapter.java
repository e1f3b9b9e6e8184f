/*
 * Supplies the rows of a countdown picker with seven fixed labels, each reporting its index to
 * timeListener when tapped. The listener gets only the index: 0 is thirty seconds, 1–5 are one to
 * five minutes, and 6 is cancel countdown.
 */
package com.tm.clubhouse.view.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;

import java.util.ArrayList;
import java.util.List;

//开启倒计时弹窗adapter
public class Microphone_TimeList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set before any row is tapped, since each click calls it without a null check.
     */
    timeListener timeListener;
    public void setTimeListener(timeListener timeListener){
        this.timeListener = timeListener;
    }
    /**
     * Filled once in the constructor and never changed, so getItemCount is 7 and indices stay
     * stable.
     */
    private List<String> list = new ArrayList<>();
    public Microphone_TimeList_Adapter() {
        list.add("30秒");
        list.add("一分钟");
        list.add("两分钟");
        list.add("三分钟");
        list.add("四分钟");
        list.add("五分钟");
        list.add("取消倒计时");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Microphone_TimeList_Adapter.Microphone_TimeList_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_microphone_timelist_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        Microphone_TimeList_Adapter.Microphone_TimeList_AdapterHolder Holders = (Microphone_TimeList_Adapter.Microphone_TimeList_AdapterHolder) viewholder;
        Holders.showMicrophone_TimeList_AdapterHolder(position);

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

        void showMicrophone_TimeList_AdapterHolder(final int position){
            item_time_tv.setText(list.get(position));
            // Rebinding replaces the listener, so a recycled row reports the position it was last
            // bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timeListener.Onclick(position);
                }
            });
        }
    }
    public interface timeListener{
        void Onclick(int position);
    }
}
