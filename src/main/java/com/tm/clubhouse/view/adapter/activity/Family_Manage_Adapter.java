/*
 * Shows a family group's members as tiles, and the last two positions act as "删除" and "添加" action
 * tiles. setGroupid supplies the id passed to Manage_Friend_Actiivty. setData supplies both the
 * members and is_shield, which decides whether the delete tile opens that screen in delete mode or
 * shows a toast. Other tiles show a member's avatar and nick name. Tapping one opens
 * MyUserSetting_activity when the member's user_id matches a prefix of the stored token, and
 * otherwise opens that member's profile.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyFamily_Bean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.msg.Manage_Friend_Actiivty;
import com.tm.clubhouse.view.activity.user.MyUserSetting_activity;

import java.util.ArrayList;
import java.util.List;

public class Family_Manage_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyFamily_Bean.RowsBean> data = new ArrayList<>();
    /**
     * Starts as an empty string, so the action tiles send "" as groupid until setGroupid is
     * called.
     */
    private String groupid = "";
    /**
     * Stays -1 until setData runs; only the value 1 lets the delete tile open delete mode.
     */
    int is_shield = -1;
    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    /**
     * The last two entries are drawn as action tiles and their fields are never read, so real
     * members occupy every position but the final two.
     */
    public void setData(List<MyFamily_Bean.RowsBean> data, int is_shield) {
        this.data.clear();
        this.data.addAll(data);
        this.is_shield = is_shield;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_adapter_family_manage, viewGroup, false);
        return new Family_Manage_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        ((Family_Manage_AdapterHolder) viewHolder).showFamily_Manage_AdapterHolder(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Family_Manage_AdapterHolder extends RecyclerView.ViewHolder{
        ImageView member_image;
        TextView member_tv;
        public Family_Manage_AdapterHolder(@NonNull View view) {
            super(view);
            member_image = view.findViewById(R.id.member_image);
            member_tv = view.findViewById(R.id.member_tv);
        }
        void showFamily_Manage_AdapterHolder(final int i){
            // With 5 entries, positions 0 to 2 are members, 3 is delete and 4 is add; with a
            // single entry, position 0 becomes add and no delete tile appears.
            if (i == data.size() -1){
                member_tv.setText("添加");
                member_image.setImageResource(R.mipmap.add_image);
                // The listener goes on member_image, not the whole row, and each branch replaces
                // it so a recycled tile gets the action of its new role.
                member_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(),Manage_Friend_Actiivty.class).putExtra("groupid",groupid));
                    }
                });
            }else if (i == data.size() -2){
                member_tv.setText("删除");
                member_image.setImageResource(R.mipmap.sa_icon_minus);
                member_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // is_shield is read when the tile is clicked, so a later setData changes
                        // the result without a rebind; any value other than 1 only shows a toast.
                        if (is_shield == 1){
                            itemView.getContext().startActivity(new Intent(itemView.getContext(),Manage_Friend_Actiivty.class).putExtra("delete","delete").putExtra("groupid",groupid));
                        }else{
                            Toast.makeText(itemView.getContext(),"没有管理权限",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }else {
                Glide.with(itemView.getContext()).load(data.get(i).getHeader_img()).into(member_image);
                member_tv.setText(data.get(i).getNick_name());
                member_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first eight characters of the stored "token" preference serve as the
                        // current user's id; if they equal the tapped member's user_id, the user's
                        // own settings screen opens instead of a profile.
                        String imgid = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token").substring(0,8);
                        if (imgid.equals(data.get(i).getUser_id())){
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), MyUserSetting_activity.class));
                        }else {
                            // user_id is passed as a string extra built with +"", the same key
                            // Crunchies_Adapter uses to open a profile.
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id",data.get(i).getUser_id()+""));
                        }
                    }
                });
            }
        }
    }
}
