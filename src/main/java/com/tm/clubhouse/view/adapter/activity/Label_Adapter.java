/*
 * Shows tag beans as plain text rows and reports the tapped row's tag text through LabelInterface.
 * setData swaps in a copy of the rows and redraws them. setLabel_adapter must be called before any
 * row is tapped, because the click handler calls the callback without a check.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.MyTagBean;

import java.util.ArrayList;
import java.util.List;

public class Label_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
     List<MyTagBean.DataBean> data=new ArrayList<>();
    public void  setData(List<MyTagBean.DataBean> rows){
        data.clear();
        data.addAll(rows);
        notifyDataSetChanged();
    }
    LabelInterface labelInterface;
    public void setLabel_adapter(LabelInterface adapter){
        this.labelInterface=adapter;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Label_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_label_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Label_AdapterHolder)holder).showLabel_AdapterHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Label_AdapterHolder extends RecyclerView.ViewHolder{
        TextView label_tv;
        public Label_AdapterHolder(View itemView) {
            super(itemView);
            label_tv=itemView.findViewById(R.id.label_tv);
        }
        void showLabel_AdapterHolder(final MyTagBean.DataBean rows){
            // Appending an empty string turns the tag value into text for setText.
            label_tv.setText(rows.getTag()+"");
            // A new listener is set on every bind, so a recycled row reports the tag of the bean
            // it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    labelInterface.Onclick(rows.getTag());
                }
            });
        }
    }
    /**
     * Receives the tag text of the tapped row, not its position.
     */
    public interface LabelInterface{
        void Onclick(String label_string);
    }
}
