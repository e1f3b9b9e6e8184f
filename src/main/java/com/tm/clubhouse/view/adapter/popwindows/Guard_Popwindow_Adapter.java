/*
 * Shows a fixed three-row guard price picker driven by a MyGuardBean price holder.
 * setGuardBeanBaseBean supplies the prices and the levels already opened, setUrl supplies the
 * single avatar drawn on every row, and setOnClockItem moves the highlight; each setter triggers a
 * full redraw. Row position maps to guard level by adding one, so position 0 reads guard_1 and
 * position 2 reads guard_3. A tap is only reported through OnitemCheck, and the highlight moves
 * only when setOnClockItem is called.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

//守护弹窗:小萌新、小甜心、CP 三个守护等级
public class Guard_Popwindow_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyGuardBean myGuardBean;
    //已开通的守护等级(1-3)
    private List<Integer> data = new ArrayList<>();
    private String url;
    /**
     * Position of the highlighted row, from 0 to 2. It starts at 0, so the first row is
     * highlighted before any tap.
     */
    private int onClockItem = 0;
    OnitemCheck onitemCheck;

    public void setUrl(String url) {
        this.url = url;
        notifyDataSetChanged();
    }

    /**
     * A null level list is accepted and leaves no level marked as opened. A null bean makes
     * getItemCount return 0, which hides all rows.
     */
    public void setGuardBeanBaseBean(MyGuardBean myGuardBean, List<Integer> data) {
        this.myGuardBean = myGuardBean;
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnClockItem(int onClockItem) {
        this.onClockItem = onClockItem;
        notifyDataSetChanged();
    }

    public void setOnitemCheck(OnitemCheck onitemCheck) {
        this.onitemCheck = onitemCheck;
    }

    public interface OnitemCheck {
        void itemCheck(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Guard_Popwindow_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_guard_popwindow_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Guard_Popwindow_AdapterHolder) holder).showGuard_Popwindow_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three rather than taken from the level list. It stays zero
        // until a bean is set, because binding reads the prices from it.
        return myGuardBean == null ? 0 : 3;
    }

    public class Guard_Popwindow_AdapterHolder extends RecyclerView.ViewHolder {
        LinearLayout guard_item_layout;
        RoundImageView head_image;
        ImageView guard_iv;
        TextView guard_name_tv;
        TextView guard_price_tv;
        TextView guard_state_tv;

        public Guard_Popwindow_AdapterHolder(View itemView) {
            super(itemView);
            guard_item_layout = itemView.findViewById(R.id.guard_item_layout);
            head_image = itemView.findViewById(R.id.head_image);
            guard_iv = itemView.findViewById(R.id.guard_iv);
            guard_name_tv = itemView.findViewById(R.id.guard_name_tv);
            guard_price_tv = itemView.findViewById(R.id.guard_price_tv);
            guard_state_tv = itemView.findViewById(R.id.guard_state_tv);
        }

        void showGuard_Popwindow_AdapterHolder(int position) {
            Glide.with(itemView.getContext()).load(url).into(head_image);
            if (position == 0) {
                guard_iv.setImageResource(R.mipmap.sa_xmx_selected);
                guard_name_tv.setText("小萌新");
                // The price text is the price, a diamond suffix and the unit: a guard_1 of 520
                // with unit U reads "520钻/U".
                guard_price_tv.setText(myGuardBean.getGuard_1() + "钻/" + myGuardBean.getUnit());
            } else if (position == 1) {
                guard_iv.setImageResource(R.mipmap.sa_xtx_selected);
                guard_name_tv.setText("小甜心");
                guard_price_tv.setText(myGuardBean.getGuard_2() + "钻/" + myGuardBean.getUnit());
            } else {
                guard_iv.setImageResource(R.mipmap.sa_cp_selected);
                guard_name_tv.setText("CP");
                guard_price_tv.setText(myGuardBean.getGuard_3() + "钻/" + myGuardBean.getUnit());
            }
            // Adding one converts the row index to its level, so row 1 checks for level 2. The
            // opened label shows only when that level is in the list.
            if (data.contains(position + 1)) {
                guard_state_tv.setVisibility(View.VISIBLE);
            } else {
                guard_state_tv.setVisibility(View.GONE);
            }
            if (onClockItem == position) {
                guard_item_layout.setBackground(itemView.getResources().getDrawable(R.drawable.round_bc_all_line_yellow_4));
            } else {
                guard_item_layout.setBackground(null);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onitemCheck.itemCheck(position);
                }
            });
        }
    }
}
