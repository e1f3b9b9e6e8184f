/*
 * Lists text options in a popup, each row showing a label from grade and a background that
 * reflects the check flag at the same index in Sausage_Frist_Child_List_Activity's static
 * classStatic_beans list. Tapping a row flips that flag and then calls the listener, so grade and
 * classStatic_beans must line up index for index, with classStatic_beans at least as long as
 * grade. setItem only stores a value and redraws; binding never reads item.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.view.activity.home.Sausage_Frist_Child_List_Activity;

import java.util.ArrayList;
import java.util.List;

public class Frist_Child_List_Pop_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds -1 until setItem is called.
     */
    private int item=-1;
    private List<String > grade;
    OnclickItem onclickItem;
    /**
     * Replaces the contents of the owned list and redraws all rows.
     */
    public void setGrade(List<String> grade) {
        this.grade.clear();
        this.grade.addAll(grade);
        notifyDataSetChanged();
    }

    public void setOnclickItem(OnclickItem onclickItem) {
        this.onclickItem = onclickItem;
    }

    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    public Frist_Child_List_Pop_Adapter() {
        grade=new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Frist_Child_List_Pop_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_frist_child_lst_pop_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((Frist_Child_List_Pop_AdapterHolder) holder).showFrist_Child_List_Pop_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return grade.size();
    }

    public class Frist_Child_List_Pop_AdapterHolder extends RecyclerView.ViewHolder {

        TextView child_list_tv;
        LinearLayout linearLayout;

        public Frist_Child_List_Pop_AdapterHolder(@NonNull View itemView) {
            super(itemView);
           child_list_tv =(TextView) itemView.findViewById(R.id.child_list_tv);
           linearLayout=(LinearLayout)itemView.findViewById(R.id.linearLayout);
        }

        void showFrist_Child_List_Pop_AdapterHolder(int i) {

            // The check state lives in the activity's static list, not in this adapter, so it is
            // shared with any other code that reads that list.
            if(Sausage_Frist_Child_List_Activity.classStatic_beans.get(i).isCheck()){ linearLayout.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_serach_sex_icon));}else{
                linearLayout.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_refund_icon));
            }
            child_list_tv.setText(grade.get(i));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the listener runs, so the callback sees the new
                    // state; the row's background only changes once the adapter is redrawn.
                    Sausage_Frist_Child_List_Activity.classStatic_beans.get(i).setCheck(!Sausage_Frist_Child_List_Activity.classStatic_beans.get(i).isCheck());
                    onclickItem.onclick(i);
                }
            });

        }
    }

    public interface OnclickItem{
        void onclick(int position);
    }

}
