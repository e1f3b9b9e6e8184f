/*
 * Shows a list of groups as rows, each with an image and a group name, and opens the group's chat
 * when a row is tapped. The owner calls setData to replace the list and refresh the view. For each
 * visible position, onBindViewHolder passes that entry to the holder, which loads the image and
 * sets the text and click action.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyGroupBean;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Group_Adapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Starts empty, so getItemCount returns 0 until setData is first called.
    */
   private List<MyGroupBean.DataBean> data=new ArrayList<>();

    /**
     * Copies the given entries into the adapter's own list, then redraws every row.
     */
    public void setData(List<MyGroupBean.DataBean> d) {
        data.clear();
        data.addAll(d);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses false for attachToRoot because RecyclerView attaches the row itself.
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_group_adapter, parent, false);

        return new Fragment_Group_AdapterHolder(view);
    }
    /**
     * The cast holds because onCreateViewHolder only ever creates this holder type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragment_Group_AdapterHolder)holder).showFragment_Group_AdapterHolder(data.get(position));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Fragment_Group_AdapterHolder extends RecyclerView.ViewHolder {
         ImageView attention_image;
         TextView name_tv;
         TextView intro_tv;
         public Fragment_Group_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            attention_image = itemView.findViewById(R.id.attention_image);
            name_tv = itemView.findViewById(R.id.name_tv);
            intro_tv = itemView.findViewById(R.id.name_tv);
        }

        void showFragment_Group_AdapterHolder(MyGroupBean.DataBean bean){
            // Only the first image is shown, and an empty list loads null so a reused row drops
            // the previous group's image.
            if (bean.getImg().size()>0){
                Glide.with(itemView.getContext()).load(bean.getImg().get(0)).into(attention_image);
            } else {
                Glide.with(itemView.getContext()).load((String) null).into(attention_image);
            }
           name_tv.setText(bean.getGroup_name());
           // The listener is set again on every bind, so a reused row opens its current group. The
           // group id is turned into a string.
           itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startGroupChat(itemView.getContext(), bean.getGroup_id() + "", bean.getGroup_name());

                }
            });
        }
    }
}
