/*
 * Shows a list of money records in a RecyclerView, one row per record. setData copies the given
 * records into the adapter's own list and redraws every row. Each holder binds its views through
 * ButterKnife when it is created. It then fills the title, time, remark and a signed, rounded
 * amount from the record at its position.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyMoney_Bean;

import java.util.ArrayList;
import java.util.List;

public class Disburse_Detail_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyMoney_Bean.DataBean> data;
    public Disburse_Detail_Adapter() {
        data = new ArrayList<>();
    }
    /**
     * Copies the items instead of keeping the caller's list, so later changes to that list show
     * only after another setData call. A null argument makes addAll throw after the old items are
     * already cleared.
     */
    public void setData(List<MyMoney_Bean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_disburse_detail_adapter, viewGroup, false);
        return new Disburse_Detail_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Disburse_Detail_AdapterHolder) viewHolder).showDisburse_Detail_AdapterHolder(data.get(i));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Disburse_Detail_AdapterHolder extends RecyclerView.ViewHolder {
        TextView contentTv;
        TextView timeTv;
        TextView priceTv;
        TextView priceNameTv;

        public Disburse_Detail_AdapterHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        void showDisburse_Detail_AdapterHolder(MyMoney_Bean.DataBean dataBean){

            // The money string is parsed as a double and formatted with no decimals using half-up
            // rounding, so "12.5" becomes "13" and "12.4" becomes "12". A string that is not a
            // number throws NumberFormatException.
            String str = String.format("%.0f", Double.valueOf(dataBean.getMoney()));
            contentTv.setText(""+dataBean.getTitle());
            // Type 1 always shows a plus sign. Any other type shows a minus unless its remark
            // contains the marker text, in which case it also shows a plus. For types other than 1
            // the remark is read here, so a null remark throws.
            if (dataBean.getType() == 1){
                priceTv.setText("+"+str+"钻");
            }else {
                if (dataBean.getRemark().contains("转换")){
                    priceTv.setText("+"+str+"钻");
                }else {
                    priceTv.setText("-"+str+"钻");
                }
            }
            timeTv.setText(""+dataBean.getCreate_time());
            priceNameTv.setText(""+dataBean.getRemark());
        }
    }
}
