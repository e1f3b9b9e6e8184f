/*
 * Shows skill rows, each with an image, a name and a count followed by 次. setSkill_list replaces
 * the adapter's own list and refreshes every row. RecyclerView then creates holders from
 * usersetting_level_adapter and binds each position's entry to them.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.SettingUserInfo;
import com.tm.clubhouse.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UserSetting_Level_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy; it holds the same entries as the caller's list but is a separate
     * list object.
     */
    private List<SettingUserInfo.SkillListBean>skill_list=new ArrayList<>();
    public void setSkill_list(List<SettingUserInfo.SkillListBean> skill_list) {
        // Clear followed by addAll replaces the contents; a null argument makes addAll throw after
        // the list has been emptied.
        this.skill_list.clear();
        this.skill_list.addAll(skill_list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates without attaching so RecyclerView adds the view and the parent's layout params
        // still apply.
        return new UserSetting_Level_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.usersetting_level_adapter,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((UserSetting_Level_AdapterHolder)viewHolder).showUserSetting_Level_AdapterHolder(skill_list.get(i));
    }

    @Override
    public int getItemCount() {
        // The row count follows the copied list, so an empty list shows no rows.
        return skill_list.size();
    }

    public class UserSetting_Level_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.level_image)
        RoundImageView levelImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.num_tv)
        TextView numTv;
        public UserSetting_Level_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        void showUserSetting_Level_AdapterHolder(SettingUserInfo.SkillListBean skillListBean){
            // Glide loads the image into the view asynchronously.
            Glide.with(itemView.getContext()).load(skillListBean.getImg()).into(levelImage);
            nameTv.setText(skillListBean.getSkill_name()+"");
            // A count of 3 displays as 3次.
            numTv.setText(skillListBean.getNum() + "次");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
