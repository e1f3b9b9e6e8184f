/*
 * Right column of the job picker: it shows job names and, on a tap, passes the job name and its id
 * as a string to RightInterface. setItems replaces the whole list and redraws it. There is no
 * selection state, so each bind only sets the text and a new click listener. RightInterface must
 * be set before any row is tapped.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.MyProfessionBean;

import java.util.ArrayList;
import java.util.List;

public class Profession_Right_Adapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<MyProfessionBean.DataBean.ItemsBean> items=new ArrayList<>();
    RightInterface rightInterface;

    public void setItems(List<MyProfessionBean.DataBean.ItemsBean> list) {
        items.clear();
        this.items .addAll(list);
        notifyDataSetChanged();
    }

    public void setRightInterface(RightInterface rightInterface) {
        this.rightInterface = rightInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Profession_Right_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profession_right_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Profession_Right_AdapterHolder vh=(Profession_Right_AdapterHolder)holder;
        vh.showProfession_Right_AdapterHolder(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class  Profession_Right_AdapterHolder extends  RecyclerView.ViewHolder{
        TextView profession_name_tv;

        public Profession_Right_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            profession_name_tv=itemView.findViewById(R.id.profession_name_tv);
        }

        void showProfession_Right_AdapterHolder(MyProfessionBean.DataBean.ItemsBean itemsBean){
            // The empty-string prefix gives setText a String, so a null job is shown as "null".
            profession_name_tv.setText(""+itemsBean.getJob());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // j_id is turned into text by concatenation, so an id of 12 arrives as "12".
                    // job is passed exactly as the getter returns it, so a null job arrives as
                    // null even though the row shows "null".
                    rightInterface.onclick(itemsBean.getJob(),itemsBean.getJ_id()+"");
                }
            });
        }
    }

    public interface RightInterface {
        void  onclick(String job,String j_id);
    }
}
