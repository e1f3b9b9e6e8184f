/*
 * Shows nobility members from MyNobilityBean.DataBean entries in a RecyclerView. setData replaces
 * the list, and each row holder's fields are filled by ButterKnife when the holder is created.
 * Each bind loads the avatar, name, status and signature, and maps noble_id 1 to 5 to a title text
 * and badge image, with a fallback for anything else. After a login check, tapping a row opens
 * that user's profile screen.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyNobilityBean;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Nobility_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned list: setData copies the given elements in, so the caller's list is not kept.
     */
    private List<MyNobilityBean.DataBean> data = new ArrayList<>();

    /**
     * Replaces every row and redraws; the argument must be non-null because addAll is called on
     * it.
     */
    public void setData(List<MyNobilityBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Fragment_Nobility_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_fragment_nobility_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_Nobility_AdapterHolder) viewHolder).showFragment_Nobility_AdapterHolder(i);
    }

    @Override
    public int getItemCount() {
        // Unlike the hot list, there is no paging: every entry is shown.
        return data.size();
    }

    public class Fragment_Nobility_AdapterHolder extends RecyclerView.ViewHolder {


        public Fragment_Nobility_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields below through the binding class. It must run before any
            // bind, because the display method uses those fields.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.nobility_image)
        RoundImageView nobilityImage;
        @BindView(R.id.nobility_name_tv)
        TextView nobilityNameTv;
        @BindView(R.id.v_class_tv)
        TextView levelTv;
        @BindView(R.id.sign_tv)
        TextView signTv;
        @BindView(R.id.online_tv)
        TextView onlineTv;
        @BindView(R.id.member_rv_image)
        ImageView memberRvImage;

        /**
         * The click listener captures position, and it is replaced on every bind, so a recycled
         * row opens the entry it currently shows.
         */
        void showFragment_Nobility_AdapterHolder(int position) {

            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(nobilityImage);
            nobilityNameTv.setText(data.get(position).getNick_name());
            onlineTv.setText(data.get(position).getStatus());
            signTv.setText(data.get(position).getSign());
            // Each noble_id from 1 to 5 has its own title and badge; 0, negative and larger values
            // all get the fallback. For example, 3 sets the third title and loads sa_img_qw.
            if (data.get(position).getNoble_id()==1){
                levelTv.setText("藩王");
                Glide.with(itemView.getContext()).load(R.mipmap.sa_img_pw).into(memberRvImage);
            }else if (data.get(position).getNoble_id()==2){
                levelTv.setText("郡王");
                Glide.with(itemView.getContext()).load(R.mipmap.sa_img_jw).into(memberRvImage);
                }else if (data.get(position).getNoble_id()==3){
                levelTv.setText("亲王");
                Glide.with(itemView.getContext()).load(R.mipmap.sa_img_qw).into(memberRvImage);
            }else if (data.get(position).getNoble_id()==4){
                levelTv.setText("皇帝");
                Glide.with(itemView.getContext()).load(R.mipmap.sa_img_hd).into(memberRvImage);
            }else if (data.get(position).getNoble_id()==5){
                levelTv.setText("上神");
                Glide.with(itemView.getContext()).load(R.mipmap.sa_img_god).into(memberRvImage);
            }else{
                levelTv.setText("暂无");
                Glide.with(itemView.getContext()).load(R.mipmap.sa_img_zw).into(memberRvImage);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When checkLogin returns false, the tap does nothing further here.
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())){
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id","" + data.get(position).getUser_id()));

                    }
                }
            });
        }
    }

}
