/*
 * Shows expression images with name labels and reports which position was tapped. setData replaces
 * two parallel lists, image resource ids and names, which are read by the same index. The item
 * count comes from the id list alone, so the name list must be at least as long. Each bound row
 * sets its image, a label cut from the name, and a click listener that passes the row position to
 * the registered listener.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.clubhouse.R;

import java.util.ArrayList;
import java.util.List;

public class Expression_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Clicks call this listener directly, so it has to be set before any row can be tapped.
     */
    ExpressionOnclickListener expressionOnclickListener;
    public void setExpressionOnclickListener(ExpressionOnclickListener expressionOnclickListener) {
        this.expressionOnclickListener = expressionOnclickListener;
    }

    private List<Integer> data = new ArrayList<>();
    private List<String> imgName = new ArrayList<>();
    public void setData(List<Integer> data,List<String> imgName) {
        this.data.clear();
        this.imgName.clear();
        this.data.addAll(data);
        this.imgName.addAll(imgName);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_adapter_expression_list, viewGroup, false);
        return new Expression_List_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        ((Expression_List_AdapterHolder) viewHolder).showExpression_List_AdapterHolder(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Expression_List_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView gift_iv;
        TextView name_tv;

        public Expression_List_AdapterHolder(@NonNull View view) {
            super(view);
            gift_iv = view.findViewById(R.id.gift_iv);
            name_tv = view.findViewById(R.id.name_tv);
        }
        void showExpression_List_AdapterHolder(final int i){
            gift_iv.setImageResource(data.get(i));
            // The label drops the first two characters of the name, so "e_smile" shows as "smile".
            // A name shorter than two characters throws.
            name_tv.setText(imgName.get(i).substring(2,imgName.get(i).length()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index passed is the one captured when the row was bound, not the
                    // holder's current adapter position.
                    expressionOnclickListener.Onclick(i);
                }
            });
        }
    }
    /**
     * Receives the index of the tapped row within the lists given to setData.
     */
    public interface ExpressionOnclickListener{
        void Onclick(int i);
    }
}
