/*
 * Shows top-up amounts as rows, with at most one row highlighted. The adapter holds the rows and
 * the selected position. Binding compares each row's position with the selected one to choose a
 * red or a plain border. A tap only reports the position to the ItemListener; the highlight moves
 * only when setItme is called.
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
import com.tm.clubhouse.bean.usercenter.MyTop_UoingBean;

import java.util.ArrayList;
import java.util.List;

public class Top_Uping_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the selected row. -1 matches no position, so no row is highlighted until setItme is
     * called.
     */
    private int itme = -1;
    private List<MyTop_UoingBean.RowsBean> rows = new ArrayList<>();

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    ItemListener itemListener;

    public void setRows(List<MyTop_UoingBean.RowsBean> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    public void setItme(int itme) {
        // A full redraw is needed because both the old and the new selected rows must change their
        // borders.
        this.itme = itme;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Top_Uping_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_uping_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Top_Uping_AdapterHolder) holder).showTop_Uping_AdapterHolder(rows.get(position), position);

    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class Top_Uping_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top_up_tv)
        TextView topUpTv;

        public Top_Uping_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showTop_Uping_AdapterHolder(MyTop_UoingBean.RowsBean rowsBean, int position) {
            if (Top_Uping_Adapter.this.itme == position) {

                topUpTv.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_red_18));
            } else {
                topUpTv.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_line_top_up_18));


            }

            // A money value of 100 shows as 100 followed by the unit character.
            topUpTv.setText(rowsBean.getMoney() + "钻");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // position is the value captured at bind time. setItemListener must have been
                    // called before any tap, because the field is used without a check.
                    itemListener.Onclick(position);
                }
            });


        }


    }

    public interface ItemListener {

        void Onclick(int position);
    }
}
