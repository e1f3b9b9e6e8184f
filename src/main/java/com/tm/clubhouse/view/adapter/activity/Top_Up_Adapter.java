/*
 * Lists MyRollBean.DataBean records in rows of three text views: a label with the amount, the
 * creation time and the trade type. setData copies the records in and redraws the list. Each
 * holder binds its views through ButterKnife when it is created.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyRollBean;

import java.util.ArrayList;
import java.util.List;

public class Top_Up_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyRollBean.DataBean> data = new ArrayList<>();

    public void setData(List<MyRollBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Top_Up_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_up_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Top_Up_AdapterHolder) holder).showTop_Up_AdapterHolder(data.get(position));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Top_Up_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.price_name_tv)
        TextView priceNameTv;

        public Top_Up_AdapterHolder(View itemView) {
            super(itemView);
            // Binding happens once per inflated row. It fills the @BindView fields before
            // showTop_Up_AdapterHolder reads them.
            ButterKnife.bind(this, itemView);
        }

        void showTop_Up_AdapterHolder(MyRollBean.DataBean myRollBean) {
            // Type 1 selects the first label. Every other value, including 0 or an unknown code,
            // gets the second. The amount is appended as it comes, so a money value of 50 shows as
            // the label followed by 50.
            if (myRollBean.getType() == 1) {
                contentTv.setText("充值" + myRollBean.getMoney());


            } else {
                contentTv.setText("提现" + myRollBean.getMoney());

            }
            timeTv.setText(myRollBean.getCreate_time());
            priceNameTv.setText(myRollBean.getTrade_type());


        }


    }
}
