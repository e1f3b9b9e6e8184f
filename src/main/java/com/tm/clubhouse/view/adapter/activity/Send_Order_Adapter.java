/*
 * Shows a clickable list of text options whose row backgrounds reflect a check flag held in the
 * static Sausage_SendOrder_Activity.classStatic_beans list, matched to each row by index. setGrade
 * supplies the labels, setOnclickItem the click callback, and setItem stores an index and redraws.
 * Clicking a row flips that bean's flag and then calls the callback with the position. The row's
 * background changes only at its next bind, so the list must be refreshed after the toggle to show
 * the new state.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.view.activity.home.Sausage_SendOrder_Activity;

import java.util.ArrayList;
import java.util.List;

public class Send_Order_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index passed in through setItem; it stays -1 until setItem is first called.
     */
    private  int  item=-1;
    private List<String> grade = new ArrayList<>();

    /**
     * Copies the labels into the adapter's own list, so later changes to the caller's list are not
     * seen, then redraws every row. classStatic_beans needs at least as many entries as this list,
     * or binding a row throws IndexOutOfBoundsException.
     */
    public void setGrade(List<String> grade) {
        this.grade.clear();
        this.grade.addAll(grade);
        notifyDataSetChanged();
    }

    //创建接口
    public interface  OnclickItem{
        void onclick(int position);
    }
    //创建外部调用对象
    OnclickItem onclickItem;
    //给外部提供点击的方法
    public void setOnclickItem(OnclickItem onclickItem) {
        this.onclickItem = onclickItem;
    }


    public void setItem(int item) {
        this.item = item;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Frist_Child_List_Pop_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_frist_child_lst_pop_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Frist_Child_List_Pop_AdapterHolder) holder).showFrist_Child_List_Pop_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return grade.size();
    }

    public class Frist_Child_List_Pop_AdapterHolder extends RecyclerView.ViewHolder {
        TextView child_list_tv;
        LinearLayout linearLayout;
        public Frist_Child_List_Pop_AdapterHolder(View itemView) {
            super(itemView);
            child_list_tv=itemView.findViewById(R.id.child_list_tv);
            linearLayout=itemView.findViewById(R.id.linearLayout);
        }
        void showFrist_Child_List_Pop_AdapterHolder(int position){
            // A checked bean gets the sa_serach_sex_icon background and an unchecked one gets
            // sa_refund_icon. Both branches set a background, so a recycled row never keeps its
            // previous look.
            if (Sausage_SendOrder_Activity.classStatic_beans.get(position).isCheck()){
                linearLayout.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_serach_sex_icon));
            }else{
                linearLayout.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_refund_icon));
            }
            child_list_tv.setText(grade.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the callback runs, so the callback already sees
                    // the new state. onclickItem must be set before any row is clicked.
                    Sausage_SendOrder_Activity.classStatic_beans.get(position).setCheck(!Sausage_SendOrder_Activity.classStatic_beans.get(position).isCheck());
                    onclickItem.onclick(position);
                }
            });
        }
    }
}
