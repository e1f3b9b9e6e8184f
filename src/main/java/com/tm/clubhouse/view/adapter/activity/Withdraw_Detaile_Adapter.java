/*
 * Lists balance record entries, one row per MyRollBean.DataBean. setData replaces the adapter's
 * copy of the list and redraws it. Each bound row shows a signed amount, a status, a creation time
 * and a trade type taken from its entry.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyRollBean;

import java.util.ArrayList;
import java.util.List;

public class Withdraw_Detaile_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyRollBean.DataBean> data = new ArrayList<>();

    /**
     * Clearing before copying means an empty list leaves no rows, and later changes to the
     * caller's list are not seen until this is called again.
     */
    public void setData(List<MyRollBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_detaile_adapter, parent, false);
        return new Withdraw_Detaile_AdapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Withdraw_Detaile_AdapterHolder withdraw_detaile_adapterHolder = (Withdraw_Detaile_AdapterHolder) holder;
        withdraw_detaile_adapterHolder.showWithdraw_Detaile_AdapterHolder(this.data.get(position));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Withdraw_Detaile_AdapterHolder extends RecyclerView.ViewHolder {

        TextView contentTv;
        TextView timeTv;
        TextView priceNameTv;
        TextView wiht_tv;

        public Withdraw_Detaile_AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Concatenated display text is set directly, so the lint warning for that is suppressed.
         */
        @SuppressLint("SetTextI18n")
        void showWithdraw_Detaile_AdapterHolder(MyRollBean.DataBean rollBean) {
            // The amount is formatted with one decimal, so 12.345 becomes "12.3". String.format
            // uses the default locale, so the decimal separator can be a comma.
            String s = String.format("%.1f", Double.valueOf(rollBean.getMoney().doubleValue()));
            // Type 1 is shown as a gain in 钻, such as "+12.3钻". Any other type is shown as a
            // deduction in 魅力值, such as "-12.3魅力值".
            if (rollBean.getType() == 1) {
                contentTv.setText("+" + s + "钻");
            } else {
                contentTv.setText("-" + s + "魅力值");
            }
            wiht_tv.setText(rollBean.getStatus());
            timeTv.setText(rollBean.getCreate_time());
            priceNameTv.setText(rollBean.getTrade_type());

        }
    }
}
