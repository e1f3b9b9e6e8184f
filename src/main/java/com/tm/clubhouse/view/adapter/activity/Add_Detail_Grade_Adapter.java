/*
 * Lists grade labels as text rows and reports the tapped row's position. setGrade copies the
 * strings in and refreshes the list, and binding writes each string into grade_tv. A tap calls
 * ItemOnclick with that row's position, so the caller can map it back to its own grade list.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;

import java.util.ArrayList;
import java.util.List;

public class Add_Detail_Grade_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Owned copy. setGrade swaps its contents, so the caller's list itself is never held.
     */
    private List<String>grade=new ArrayList<>();
    public void setItemOnclick(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }
    /**
     * Must be set before any row is tapped, because the click handler calls it unchecked.
     */
    ItemOnclick itemOnclick;
    public void setGrade(List<String> grade) {
        this.grade.clear();
        this.grade.addAll(grade);
        notifyDataSetChanged();
    }

    public interface ItemOnclick{
        void Onclick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.my_add_detail_grade_adapter, parent, false);
        return new Add_Detail_Grade_AdapterHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Add_Detail_Grade_AdapterHolder holder1 = (Add_Detail_Grade_AdapterHolder) holder;
        holder1.showAdd_Detail_Grade_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return grade.size();
    }


    public class Add_Detail_Grade_AdapterHolder extends RecyclerView.ViewHolder {
        TextView grade_tv;

        public Add_Detail_Grade_AdapterHolder(View itemView) {
            super(itemView);
            grade_tv = itemView.findViewById(R.id.grade_tv);
        }

        void showAdd_Detail_Grade_AdapterHolder(int postion) {
            // Concatenating with an empty string turns a null entry into the text "null" instead
            // of passing null to setText.
            grade_tv.setText(grade.get(postion)+"");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind replaces the listener, so the position reported is the one last
                    // bound to this cell.
                    itemOnclick.Onclick(postion);
                }
            });
        }
    }
}
