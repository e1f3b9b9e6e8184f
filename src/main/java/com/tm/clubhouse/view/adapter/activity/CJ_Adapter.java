/*
 * Shows a set of form choices, highlights one by index, and reports taps. setForm loads the
 * choices and setItem stores the highlighted index, and each call rebinds every row. Binding
 * compares item with the row's position to choose the boder_all_circular_white_0 or
 * boder_all_circular_yellpw_cj_0 background. A tap only passes the form id and position to
 * CJListener. The adapter never moves the highlight itself, so the caller must call setItem to
 * change it.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.CateDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CJ_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    /**
     * Index of the highlighted row. It starts at 0, so the first choice is highlighted until
     * setItem is called. An index outside the list highlights nothing.
     */
    private int item = 0;
    private List<CateDetailBean.FormBean> form = new ArrayList<>();

    public void setForm(List<CateDetailBean.FormBean> form) {
        this.form.clear();
        this.form.addAll(form);
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.my_cj_adapter, parent, false);
        return new CJ_AdapterHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CJ_AdapterHolder holder1 = (CJ_AdapterHolder) holder;
        holder1.showCJ_Adapter(position);
    }

    @Override
    public int getItemCount() {
        return form.size();
    }

    /**
     * Must be set before any tap, because the click handler calls it without a null check.
     */
    CJListener cjListener;

    public void setCjListener(CJListener cjListener) {
        this.cjListener = cjListener;
    }

    public interface CJListener {
        void cjOnclick(int formId, int position);
    }

    public class CJ_AdapterHolder extends RecyclerView.ViewHolder {
        TextView offline_tv;

        public CJ_AdapterHolder(View itemView) {
            super(itemView);
            offline_tv = itemView.findViewById(R.id.offline_tv);
        }

        void showCJ_Adapter(int position) {
            // Both branches set a background because cells are recycled. A cell that was
            // highlighted has to be reset when it shows another position.
            if (item == position) {
                offline_tv.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_circular_white_0));
            } else {
                offline_tv.setBackground(itemView.getResources().getDrawable(R.drawable.boder_all_circular_yellpw_cj_0));
            }
            offline_tv.setText(form.get(position).getForm_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cjListener.cjOnclick(form.get(position).getForm_id(), position);
                }
            });
        }
    }

}
