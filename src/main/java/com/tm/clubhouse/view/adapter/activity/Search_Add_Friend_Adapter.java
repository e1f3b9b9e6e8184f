/*
 * Lists users found by a friend search, showing nickname, avatar and follow state, and opens the
 * user's info page when a row is tapped. setList replaces the list and refreshes the whole view.
 * The holder looks up its three views once with findViewById and, on each bind, fills them from
 * list.get(position) and sets a row click listener.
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
import com.tm.clubhouse.bean.activity.MyAdd_Friennd_Bean;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 搜索添加好友
 * */
public class Search_Add_Friend_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setList copies the given elements into it.
     */
    private List<MyAdd_Friennd_Bean.DataBean> list = new ArrayList<>();

    /**
     * Clearing first means the new beans fully replace the old rows, and an empty list shows
     * nothing.
     */
    public void setList(List<MyAdd_Friennd_Bean.DataBean> beans) {
        list.clear();
        list.addAll(beans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Search_Add_Friend_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_add_friend_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Search_Add_Friend_AdapterHolder) holder).showSearch_Add_Friend_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Search_Add_Friend_AdapterHolder extends RecyclerView.ViewHolder {
        TextView name_tv, gz_tv;
        ImageView same_city_image;

        public Search_Add_Friend_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            gz_tv = itemView.findViewById(R.id.gz_tv);
            same_city_image = itemView.findViewById(R.id.same_city_image);
        }

        void showSearch_Add_Friend_AdapterHolder(int position) {
            name_tv.setText(list.get(position).getNick_name());
            Glide.with(itemView.getContext()).load(list.get(position).getHeader_img()).into(same_city_image);
            // Only is_follow 1 shows the unfollow text; any other value shows the follow text.
            if (list.get(position).getIs_follow() == 1) {
                gz_tv.setText("取消关注");
            } else {
                gz_tv.setText("+关注");
            }
            // The listener captures the bind-time position. It passes the user id, converted to a
            // string, as the "user_id" extra.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", "" + list.get(position).getUser_id()));
                }
            });
        }
    }
}
