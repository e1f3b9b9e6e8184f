/*
 * Shows one target user's skills as rows, each with an image and a name, and opens
 * Sausage_Offer_Activity for the skill that is tapped. setSkill_list swaps in a new list and
 * redraws. onBindViewHolder passes the row position to the holder, which loads the image with
 * Glide, sets the name and attaches the tap handler. The target id given to the constructor stays
 * fixed for the adapter's life and is sent with every tap.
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
import com.tm.clubhouse.bean.login.SettingUserInfo;
import com.tm.clubhouse.view.activity.home.Sausage_Offer_Activity;

import java.util.ArrayList;
import java.util.List;

public class Conversation_Server_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps its own list, so changes to the caller's list are not seen until
     * setSkill_list is called again.
     */
    private  List<SettingUserInfo.SkillListBean> skill_list = new ArrayList<>();

    /**
     * Clearing before adding means that passing the same contents twice does not duplicate rows.
     * The argument must be non-null, because ArrayList.addAll throws on null.
     */
    public void setSkill_list(List<SettingUserInfo.SkillListBean> skill_list) {
        this.skill_list.clear();
        this.skill_list .addAll(skill_list);
        notifyDataSetChanged();
    }
    private String mTargetId;

    public Conversation_Server_Adapter(String mTargetId) {
        this.mTargetId = mTargetId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false to inflate leaves the row unattached, because RecyclerView adds the row to
        // the parent itself.
        return new Conversation_Server_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_adapter_conversation_server, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Conversation_Server_AdapterHolder)holder).showConversation_Server_AdapterHolder(position);

    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so an empty list shows nothing.
        return skill_list.size();
    }

    public class Conversation_Server_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView  server_image;
        TextView class_name_tv;

        public Conversation_Server_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            server_image = itemView.findViewById(R.id.server_image);
            class_name_tv = itemView.findViewById(R.id.class_name_tv);
        }
        void showConversation_Server_AdapterHolder(int position){
            Glide.with(itemView.getContext()).load(skill_list.get(position).getImg()).into(server_image);
            class_name_tv.setText(skill_list.get(position).getSkill_name());

            // A new listener replaces the old one on each bind, so a recycled row opens the skill
            // it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The skill id is turned into a String by concatenating it with "", so both
                    // extras arrive as strings; for example, id 7 is sent as "7".
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_Offer_Activity.class)
                            .putExtra("user_id",mTargetId)
                    .putExtra("skill_id",skill_list.get(position).getSkill_id()+""));
                }
            });
        }
    }
}
