/*
 * Lists room category names as text rows and reports the tapped row's position to a
 * CateOnclickListener. setData replaces the adapter's list, so positions match the order of the
 * list passed in. onBindViewHolder hands both the bean and its position to the holder, which sets
 * the name and wires the tap.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyRoomCateBean;

import java.util.ArrayList;
import java.util.List;

public class Create_Room_Class_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set with setCateOnclickListener before any row is tapped, because the click handler
     * calls it directly.
     */
    CateOnclickListener cateOnclickListener;

    public void setCateOnclickListener(CateOnclickListener cateOnclickListener) {
        this.cateOnclickListener = cateOnclickListener;
    }

    /**
     * Adapter-owned copy of the categories; its order defines the positions that are reported on
     * tap.
     */
    private List<MyRoomCateBean.DataBean> data = new ArrayList<>();

    /**
     * Clearing before adding replaces the old categories, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setData(List<MyRoomCateBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated unattached, because RecyclerView adds it to the parent itself.
        return new Create_Room_Class_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_create_room_class_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Create_Room_Class_AdapterHolder) holder).showCreate_Room_Class_AdapterHolder(data.get(position),position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Create_Room_Class_AdapterHolder extends RecyclerView.ViewHolder {
        TextView room_cate_tv;

        public Create_Room_Class_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            room_cate_tv = itemView.findViewById(R.id.room_cate_tv);
        }

        /**
         * The bean supplies the text, and position is captured by the click listener set below.
         */
        void showCreate_Room_Class_AdapterHolder(MyRoomCateBean.DataBean dataBean, int position) {
            room_cate_tv.setText(dataBean.getCate_name());

            //点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the index is reported, so the receiver looks up the category in the
                    // list it last passed to setData; for example, a tap on the third row reports
                    // 2.
                    cateOnclickListener.cateOnclick(position);
                }
            });
        }
    }

    /**
     * A callback with a single method, so the hosting screen can pass an implementation of its
     * own.
     */
    public interface CateOnclickListener{
        void  cateOnclick(int position);
    }
}
