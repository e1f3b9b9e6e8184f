/*
 * Shows a list of room members, each row with avatar, nickname, level, an age badge whose
 * background depends on sex, and a role label, and reports row taps to a caller-set listener.
 * setData replaces the adapter's own list contents and redraws everything. onCreateViewHolder
 * inflates a row whose holder binds its views through ButterKnife, and onBindViewHolder hands the
 * position to the holder, which reads that member from the adapter's list. roomType is fixed in
 * the constructor.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyManageListBean;
import com.tm.clubhouse.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class Framgent_Manage_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyManageListBean.DataBean> data;
    private int roomType;

    public void setManageItemOncilck(ManageItemOncilck manageItemOncilck) {
        this.manageItemOncilck = manageItemOncilck;
    }

    ManageItemOncilck manageItemOncilck;

    /**
     * Copies the given items into the owned list rather than keeping the caller's list, so later
     * changes to the caller's list do not show until setData is called again.
     */
    public void setData(List<MyManageListBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();

    }

    public Framgent_Manage_Adapter(int roomType) {
        this.roomType=roomType;
        data=new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_framgent_manage_adapter, parent, false);
        return new Framgent_Manage_AdapterHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Framgent_Manage_AdapterHolder) holder).showFramgent_Manage_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class Framgent_Manage_AdapterHolder extends RecyclerView.ViewHolder {

        RoundImageView onlineImage;
        TextView onlineImageTv;
        TextView vipNumTv;
        TextView agTv;
        TextView statusTv;

        public Framgent_Manage_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showFramgent_Manage_AdapterHolder(int position) {

            // Sex 1 selects the boy badge; every other value selects the girl badge.
            if(data.get(position).getSex()==1){
                agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_icon_sex_boy));
            }else {
                agTv.setBackground(itemView.getResources().getDrawable(R.mipmap.sa_icon_sex_girl));
            }
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(onlineImage);
            vipNumTv.setText(""+data.get(position).getLevel());
            agTv.setText(""+data.get(position).getAge());
            // Status maps to a role label: 1 room owner, 2 reception, 3 administrator, anything
            // else ordinary member. roomType is read only in the status 2 branch.
            if(data.get(position).getStatus()==1){
                statusTv.setText("房主");
            }else if(data.get(position).getStatus()==2){
                if(roomType==2||roomType==4){
                    statusTv.setText("接待");
                }else {
                    statusTv.setText("接待");
                }


            }else if(data.get(position).getStatus()==3){
                statusTv.setText("管理员");
            }else {
                statusTv.setText("普通成员");
            }
            onlineImageTv.setText(data.get(position).getNick_name());
            // Each bind sets a new listener, replacing the one from the holder's earlier row, so a
            // tap reports the position bound now. manageItemOncilck must be set before any tap,
            // because it is called directly.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manageItemOncilck.Onclick(position);
                }
            });

        }


    }

    /**
     * Row tap callback; it receives the adapter position captured when the row was bound.
     */
    public interface ManageItemOncilck{
        void Onclick(int position);
    }

}
