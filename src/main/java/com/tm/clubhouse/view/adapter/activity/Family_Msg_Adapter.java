/*
 * Shows a list of family messages, each row with an avatar, name, an age badge whose background
 * depends on sex, a rank label and two buttons. setData replaces the whole list and redraws, and
 * onBindViewHolder hands the row's bean to its holder, which fills the views and installs click
 * handlers. A row tap opens the user info screen with the user id as a String extra. The two
 * buttons report back through ItemOnclickListener with type 2 for neglectTv or 1 for consentTv
 * plus the user id, so setItemOnclickListener must be called before they are tapped.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.Sa_MsgBean;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Family_Msg_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The adapter's own list; setData copies the caller's elements into it, so later changes to
     * the caller's list do not show until setData runs again.
     */
    private List<Sa_MsgBean.DataBean> data = new ArrayList<>();

    public void setData(List<Sa_MsgBean.DataBean> data_list) {
        // Clearing first makes this a full replacement rather than an append; an empty list leaves
        // no rows.
        data.clear();
        data.addAll(data_list);
        // No finer change information is given, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row layout's params apply.
        return new Family_Msg_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_family_msg_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Family_Msg_AdapterHolder)holder).showFamily_Msg_AdapterHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Inner class, so its click handlers can reach the adapter's itemOnclickListener.
     */
    public class Family_Msg_AdapterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.attention_image)
        RoundImageView attentionImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.neglect_tv)
        TextView neglectTv;
        @BindView(R.id.consent_tv)
        TextView consentTv;
        @BindView(R.id.age_tv)
        TextView age_tv;
        @BindView(R.id.level_tv)
        TextView levelTv;
        public Family_Msg_AdapterHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding; the holder's views
            // exist only after this line.
            ButterKnife.bind(this,itemView);
        }
        void showFamily_Msg_AdapterHolder(final Sa_MsgBean.DataBean data_bean){
            Glide.with(itemView.getContext()).load(data_bean.getHeader_img()).into(attentionImage);
            nameTv.setText(data_bean.getNick_name());
            // Appending "" converts the age to a String so the text overload of setText is used.
            age_tv.setText(data_bean.getAge()+"");
            // Sex 1 gets the boy drawable; any other value, such as 0 or 2, falls to the girl
            // drawable.
            if (data_bean.getSex()==1){
                Drawable drawable= itemView.getContext().getResources().getDrawable(R.mipmap.sa_ic_boy);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                age_tv.setBackground(drawable);
            }else {
                Drawable drawable= itemView.getContext().getResources().getDrawable(R.mipmap.sa_ic_girl);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                age_tv.setBackground(drawable);
            }
            // noble_id 1 through 5 each map to a fixed rank title; any other value, e.g. 0, shows
            // the numeric level instead, so a level of 12 displays "12".
            if (data_bean.getNoble_id()==1){
                levelTv.setText("藩王");
            }else if (data_bean.getNoble_id()==2){
                levelTv.setText("郡王");
            }else if (data_bean.getNoble_id()==3){
                levelTv.setText("亲王");
            }else if (data_bean.getNoble_id()==4){
                levelTv.setText("皇帝");
            }else if (data_bean.getNoble_id()==5){
                levelTv.setText("上神");
            }else {
                levelTv.setText(data_bean.getLevel()+"");
            }

            // Listeners are set on every bind because holders are recycled; each call replaces the
            // previous listener, so a reused row acts on its current bean.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id goes under the "user_id" extra as a String, converted by
                    // appending "".
                    itemView.getContext().startActivity(new Intent(itemView.getContext(),Sausage_UserInfoActivity.class).putExtra("user_id",data_bean.getUser_id()+""));

                }
            });
            neglectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The neglect button reports type 2; the consent button below reports type 1.
                    // The listener decides what each type does.
                    itemOnclickListener.itenOnclick(2,data_bean.getUser_id());
                }
            });
            consentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOnclickListener.itenOnclick(1,data_bean.getUser_id());
                }
            });
        }
    }
    public interface ItemOnclickListener{
        /**
         * type is 1 or 2 as sent by the two buttons; user_id is the bean's id as returned by
         * getUser_id.
         */
        void itenOnclick(int type,String user_id);
    }
    /**
     * Package-private and null until setItemOnclickListener is called.
     */
    ItemOnclickListener itemOnclickListener;
    public void setItemOnclickListener(ItemOnclickListener itemOnclickListener) {
        this.itemOnclickListener = itemOnclickListener;
    }
}
