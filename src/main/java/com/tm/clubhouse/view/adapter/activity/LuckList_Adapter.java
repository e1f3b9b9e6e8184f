/*
 * Renders a list of prize records. Each row shows the user's avatar, name, noble title and level,
 * the prize source, and the prize image, name, count and time. setData copies the records in and
 * redraws every row, and all display work happens in the holder's bind method. Tapping the avatar
 * opens the user-info screen for that record's user.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyLuckBean;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class LuckList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled by setData, which clears the list and copies the given records into it before
     * redrawing.
     */
    private List<MyLuckBean.DataBean> data=new ArrayList<>();
    public void  setData(List<MyLuckBean.DataBean> rows){
        data.clear();
        data.addAll(rows);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LuckList_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lucklist_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LuckList_AdapterHolder)holder).showLuckList_AdapterHolder(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class LuckList_AdapterHolder extends RecyclerView.ViewHolder{
        /**
         * The view references are looked up once per holder in the constructor and reused across
         * binds.
         */
        ImageView chat_true_love_right_image;
        TextView level_tv;
        TextView vip_level_tv;
        TextView name_tv;
        ImageView gift_iv;
        TextView time_tv;
        TextView get_iv;
        TextView gift_name_tv;
        TextView get_num_tv;
        public LuckList_AdapterHolder(View itemView) {
            super(itemView);
            chat_true_love_right_image=itemView.findViewById(R.id.chat_true_love_right_image);
            level_tv=itemView.findViewById(R.id.level_tv);
            vip_level_tv=itemView.findViewById(R.id.vip_level_tv);
            name_tv=itemView.findViewById(R.id.name_tv);
            gift_iv=itemView.findViewById(R.id.gift_iv);
            time_tv=itemView.findViewById(R.id.time_tv);
            get_iv=itemView.findViewById(R.id.get_iv);
            gift_name_tv=itemView.findViewById(R.id.gift_name_tv);
            get_num_tv=itemView.findViewById(R.id.get_num_tv);

            }
        void showLuckList_AdapterHolder(final MyLuckBean.DataBean rows){
            // Glide loads the avatar and the prize image from the record's values into the two
            // image views.
            Glide.with(itemView.getContext()).load(rows.getHeader_img()).into(chat_true_love_right_image);
            Glide.with(itemView.getContext()).load(rows.getImg()).into(gift_iv);
            name_tv.setText(rows.getNick_name());
            // noble_id values 1 to 5 each select a fixed title text; any other value falls through
            // to the placeholder text in the last branch.
            if(rows.getNoble_id()==1){
                level_tv.setText("藩王");
            }else if(rows.getNoble_id()==2){
                level_tv.setText("郡王");
            }else if(rows.getNoble_id()==3){
                level_tv.setText("亲王");
            }else if(rows.getNoble_id()==4){
                level_tv.setText("皇帝");
            }else if(rows.getNoble_id()==5){
                level_tv.setText("上神");
            }else {
                level_tv.setText("暂无");
            }

            // If the level is an int, appending "" matters, because setText(int) would treat the
            // number as a string resource id.
            vip_level_tv.setText(rows.getLevel()+"");
            // classX selects the label for how the prize was won. Only 1, 4, 5 and 6 have texts;
            // any other value sets nothing, so the view keeps the text it held before this bind.
            switch (rows.getClassX()){
                case 1:
                    get_iv.setText("砸金蛋");
                    break;
                case 4:
                    get_iv.setText("铜宝箱");
                    break;
                case 5:
                    get_iv.setText("银宝箱");
                    break;
                case 6:
                    get_iv.setText("金宝箱");
                    break;

            }
            // The name and count get fixed prefixes; for example, a count of 3 shows as X3.
            gift_name_tv.setText("获得"+rows.getName());
            get_num_tv.setText("X"+rows.getNum());
            time_tv.setText(rows.getFormat_time());
            // Opens Sausage_UserInfoActivity with the record's user id as a String extra under
            // "user_id". The id is converted with +"" so the extra is stored as a String.
            chat_true_love_right_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id",rows.getUser_id()+""));
                }
            });
        }
    }
}
