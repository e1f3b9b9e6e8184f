/*
 * Shows member avatars as image-only rows, where the final row always displays the add image
 * instead of an avatar. Entries whose room id is -1 forward taps to an AddMember callback, which
 * the caller must set with setAddMember. setDataBeanList replaces the adapter's list and redraws
 * all rows.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyFrendBean;

import java.util.ArrayList;

public class Create_Family_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled only through setDataBeanList. The last element is shown as the add button, not as an
     * avatar.
     */
    ArrayList<MyFrendBean.DataBean> dataBeanList = new ArrayList<MyFrendBean.DataBean>();

    /**
     * Clears and then copies, so repeated calls replace the contents instead of appending to them.
     */
    public void setDataBeanList(ArrayList<MyFrendBean.DataBean> dataBeanList) {
        this.dataBeanList.clear();
        this.dataBeanList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Create_Family_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_adapter_create_family, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Create_Family_AdapterHolder) holder).showCreate_Family_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public class Create_Family_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView family_iv;

        public Create_Family_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            family_iv = itemView.findViewById(R.id.family_iv);
        }

        void showCreate_Family_AdapterHolder(int position) {

            // The final index gets add_image whatever its data holds. For example, with 4 entries,
            // position 3 shows the add icon; with 1 entry, that only entry does.
            if (position == dataBeanList.size() - 1) {
                family_iv.setImageResource(R.mipmap.add_image);
            } else {
                Glide.with(itemView.getContext()).load(dataBeanList.get(position).getHeader_img()).into(family_iv);
            }
            // Only entries whose room id is -1 get a listener, and that listener calls addMember
            // directly.
            if (dataBeanList.get(position).getRoom_id() == -1) {
                family_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addMember.addOnclick();
                    }
                });
            }
        }
    }

    /**
     * Must be called before any tap reaches an entry with room id -1, because the listener
     * dereferences this field.
     */
    public void setAddMember(AddMember addMember) {
        this.addMember = addMember;
    }

    AddMember addMember;

    /**
     * Lets the hosting screen decide what happens when the add slot is tapped.
     */
    public interface AddMember {
        void addOnclick();
    }
}
