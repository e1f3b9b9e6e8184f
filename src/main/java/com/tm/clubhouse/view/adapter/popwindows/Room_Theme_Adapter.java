/*
 * Shows a list of background images loaded with Glide and reports taps to one listener. setData
 * copies the given entries and redraws every row. Each bind loads the image for its position and
 * attaches a click handler. The value passed to Onclick is the row position in data, so a caller
 * finds the tapped entry by indexing the same list.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyBGBean;

import java.util.ArrayList;
import java.util.List;

public class Room_Theme_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyBGBean.DataBean> data = new ArrayList<>();
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    themeListener themeListener;

    public void setData(List<MyBGBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setThemeListener(com.tm.clubhouse.view.adapter.popwindows.Room_Theme_Adapter.themeListener themeListener) {
        this.themeListener = themeListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, because RecyclerView attaches row views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_theme_adapter, parent, false);
        return new Room_Theme_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Room_Theme_AdapterHolder) holder).showRoom_Theme_AdapterHolder(position);
    }

    public interface themeListener {
        void Onclick(int id);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Room_Theme_AdapterHolder extends RecyclerView.ViewHolder {

        ImageView room_them_image;

        public Room_Theme_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            room_them_image = itemView.findViewById(R.id.room_them_image);
        }

        /**
         * Each bind replaces the previous click handler, so a recycled holder reports only its
         * current position.
         */
        void showRoom_Theme_AdapterHolder(int position) {
            Glide.with(itemView.getContext()).load(data.get(position).getImg()).into(room_them_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    themeListener.Onclick(position);
                }
            });
        }
    }
}
