/*
 * Shows a ranked list of users in a RecyclerView, one row per entry. setData copies the given
 * entries into the adapter's own list and redraws. Each bind fills a row from the entry at its
 * position: a one-based rank number, name, avatar and sex icon, a value whose label depends on the
 * constructor's mode string, and a badge taken from noble_id or level. Tapping a row opens
 * Sausage_UserInfoActivity for that entry's user_id.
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

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.MyCrunBean;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class Crunchies_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list; setData changes its contents but never the reference, so later
     * changes to the caller's list do not reach the rows.
     */
    private List<MyCrunBean.DataBean> data;
    /**
     * The mode string from the constructor, compared with "魅力榜" on every bind to choose the prefix
     * shown before the total.
     */
    private String from;

    /**
     * Clears before adding, so each call replaces rather than appends, and an empty argument
     * leaves zero rows; notifyDataSetChanged then redraws every row.
     */
    public void setData(List<MyCrunBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public Crunchies_Adapter(String str){
        this.from = str;
        data = new ArrayList<>();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_crunchies_adapter, viewGroup, false);
        return new Crunchies_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Crunchies_AdapterHolder) viewHolder).showCrunchies_AdapterHolder(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Crunchies_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView online_image,sex_iv;
        TextView level_tv,name_tv,num_tv,m_num_tv;
        public Crunchies_AdapterHolder(@NonNull View view) {
            super(view);
            num_tv = view.findViewById(R.id.num_tv);
            level_tv = view.findViewById(R.id.level_tv);
            name_tv = view.findViewById(R.id.name_tv);
            m_num_tv = view.findViewById(R.id.m_num_tv);
            online_image = view.findViewById(R.id.online_image);
            sex_iv = view.findViewById(R.id.sex_iv);
        }
        void showCrunchies_AdapterHolder(int i){
            // Rank numbers start at one: position 0 shows "no.1" and position 9 shows "no.10".
            num_tv.setText("no."+(i+1));
            name_tv.setText(data.get(i).getUserInfo().getNick_name());
            Glide.with(itemView.getContext()).load(data.get(i).getUserInfo().getHeader_img()).into(online_image);
            // Only a sex value of 1 selects sa_ic_sex_box; any other value, including 0, selects
            // sa_ic_sex_girl.
            if (data.get(i).getUserInfo().getSex() == 1){
                sex_iv.setImageResource(R.mipmap.sa_ic_sex_box);
            }else{
                sex_iv.setImageResource(R.mipmap.sa_ic_sex_girl);
            }
            // When the mode equals "魅力榜" the total gets the "魅力值 " prefix; any other mode gets "钻石
            // ".
            if (from.equals("魅力榜")){
                m_num_tv.setText("魅力值 "+data.get(i).getTotal());
            }else {
                m_num_tv.setText("钻石 "+data.get(i).getTotal());
            }
            // Rows are recycled, so the badge is made visible again first; otherwise a row hidden
            // by the last branch would stay hidden when reused for an entry that has a badge.
            level_tv.setVisibility(View.VISIBLE);
            // noble_id values 1 to 5 map to fixed titles and take precedence over level, so
            // noble_id 3 shows "亲王" even when level is set; level is shown only for other noble_id
            // values, and an empty level hides the badge.
            if (data.get(i).getNoble_id() == 1){
                level_tv.setText("藩王");
            }else if (data.get(i).getNoble_id() == 2){
                level_tv.setText("郡王");
            }else if (data.get(i).getNoble_id() == 3){
                level_tv.setText("亲王");
            }else if (data.get(i).getNoble_id() == 4){
                level_tv.setText("皇帝");
            }else if (data.get(i).getNoble_id() == 5){
                level_tv.setText("上神");
            }else if (!Tools.isEmpty(data.get(i).getLevel())){
                level_tv.setText(data.get(i).getLevel()+"");
            }else {
                level_tv.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind so a recycled row targets its new position;
            // data.get(i) runs when the row is clicked and reads whatever entry is at that index
            // then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemView.getContext().startActivity(
                            new Intent(itemView.getContext(),Sausage_UserInfoActivity.class)
                    .putExtra("user_id",data.get(i).getUser_id()+""));
                }
            });
        }
    }
}
