/*
 * Shows a row of text tabs from a list of strings and marks one as selected by its index.
 * setStringList replaces the labels and setItem changes the selected index, and both redraw every
 * tab. The selected tab gets dark text and a visible indicator view; the others get lighter text
 * and a hidden indicator. A tap only reports its position through FristInterface; the highlight
 * moves only when the caller then calls setItem.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.textpic.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class Frist_Child_List_H_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> stringList = new ArrayList<>();

    /**
     * Redrawing everything updates both the old and the new selected tab.
     */
    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    /**
     * Index of the selected tab, starting with the first; a value outside the list, e.g. -1,
     * leaves no tab highlighted.
     */
    private int item = 0;

    /**
     * Clears then copies, so the labels fully replace the old ones; the selected index is kept as
     * is.
     */
    public void setStringList(List<String> stringList_) {
        stringList.clear();
        stringList.addAll(stringList_);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Frist_Child_List_H_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_frist_child_kist_h_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Frist_Child_List_H_AdapterHolder) holder).showFrist_Child_List_H_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class Frist_Child_List_H_AdapterHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_layout;
        TextView h_tv;
        View h_v;

        public Frist_Child_List_H_AdapterHolder(View view) {
            super(view);
            h_tv = (TextView) view.findViewById(R.id.h_tv);
            h_v = view.findViewById(R.id.h_v);
            item_layout = (RelativeLayout) view.findViewById(R.id.item_layout);
        }

        /**
         * Sizes, labels and colors the tab at position, then installs its tap handler. On a
         * 1080-pixel-wide screen each tab is 1080 / 5 = 216 wide and 1080 * 40 / 375 = 115 high,
         * because integer division truncates 115.2.
         */
        void showFrist_Child_List_H_AdapterHolder(final int position) {

            // Each tab takes a fifth of the screen width; height scales from a 375-wide design
            item_layout.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidthPix(itemView.getContext()) / 5, ScreenUtil.getScreenWidthPix(itemView.getContext()) * 40 / 375));
            h_tv.setText(stringList.get(position));
            // Both branches set color and visibility, so a recycled holder never keeps the
            // previous tab's state.
            if (item == position) {
                h_tv.setTextColor(Color.parseColor("#333333"));
                h_v.setVisibility(View.VISIBLE);
            } else {
                h_tv.setTextColor(Color.parseColor("#999999"));
                // GONE rather than INVISIBLE, so the indicator takes no space on unselected tabs.
                h_v.setVisibility(View.GONE);

            }
            // The handler sits on item_layout, whose size was just set, so taps land on the whole
            // sized tab area.
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fristInterface.Onclick(position);
                }
            });
        }
    }

    public interface FristInterface {
        void Onclick(int position);
    }

    /**
     * Package-private and null until setFristInterface is called, so it must be set before a tab
     * is tapped.
     */
    FristInterface fristInterface;

    public void setFristInterface(FristInterface fristInterface) {
        this.fristInterface = fristInterface;
    }
}
