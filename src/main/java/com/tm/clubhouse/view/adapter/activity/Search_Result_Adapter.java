/*
 * Shows search results as user rows with avatar, name, signature, online status, a noble or level
 * badge, price, distance, and either an animated room icon or a skill label. setData replaces the
 * list. Each bind reads data.get(position) and sets the visibility of every optional view, so
 * recycled rows carry no stale state. Tapping the avatar opens the user info page. Tapping the row
 * enters the user's room through RoomListener when room_id is nonzero, and otherwise opens the
 * user info page, so setRoomListener must be called before a row with a room is tapped.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MySearch_Result_Bean;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 搜索结果列表
 * */
public class Search_Result_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set through setRoomListener and used only by row clicks on items with a nonzero room_id.
     */
    RoomListener roomListener;
    /**
     * Owned by the adapter; setData clears it and copies the caller's beans in.
     */
    private List<MySearch_Result_Bean.DataBean> data = new ArrayList<>();

    public void setData(List<MySearch_Result_Bean.DataBean> beans) {
        data.clear();
        data.addAll(beans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Search_Result_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_adapter_fragment_samecity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Search_Result_AdapterHolder) holder).showSearch_Result_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Search_Result_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.same_city_image)
        RoundImageView sameCityImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.vip_tv)
        TextView vipTv;
        @BindView(R.id.signature_tv)
        TextView signatureTv;
        @BindView(R.id.online_tv)
        TextView onlineTv;
        @BindView(R.id.address_tv)
        TextView addressTv;
        @BindView(R.id.class_tv)
        TextView classTv;
        @BindView(R.id.right_iv)
        ImageView rightIv;
        @BindView(R.id.new_tv)
        TextView new_tv;
        @BindView(R.id.price_tv)
        TextView price_tv;

        public Search_Result_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void showSearch_Result_AdapterHolder(int position) {
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(sameCityImage);
            nameTv.setText(data.get(position).getNick_name());
            signatureTv.setText("" + data.get(position).getSign());
            onlineTv.setText(data.get(position).getStatus());
            // The new marker needs both conditions. For example, num 2 with apply_id 5 shows it,
            // while num 4 or apply_id 0 hides it.
            if ((data.get(position).getNum() <= 3 && data.get(position).getApply_id() != 0)) {
                new_tv.setVisibility(View.VISIBLE);
            } else {
                new_tv.setVisibility(View.GONE);
            }
            // The room_id block further down sets the visibility of both rightIv and classTv in
            // every branch, so that block decides their final state.
            if (position == 1) {
                rightIv.setVisibility(View.GONE);
                classTv.setVisibility(View.VISIBLE);
            } else {
                rightIv.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load("http://cdn.example/x3.gif").into(rightIv);
                classTv.setVisibility(View.GONE);
            }
            // The price is shown only when mini_price is non-empty per Tools.isEmpty and is not
            // "0". For example, "10" is shown as "10" followed by the unit character.
            if (!Tools.isEmpty(data.get(position).getMini_price()) && !data.get(position).getMini_price().equals("0")) {
                price_tv.setVisibility(View.VISIBLE);
                price_tv.setText(data.get(position).getMini_price() + "钻");
            } else {
                price_tv.setVisibility(View.GONE);
            }
            // Noble takes precedence: a nonzero noble_id shows the noble name. Otherwise a
            // non-empty level is shown, and if neither applies the badge is hidden.
            if (data.get(position).getNoble_id() != 0) {
                vipTv.setVisibility(View.VISIBLE);
                vipTv.setText("" + data.get(position).getNoble_name());
            } else {
                if (!Tools.isEmpty(data.get(position).getLevel())) {
                    vipTv.setVisibility(View.VISIBLE);
                    vipTv.setText("" + data.get(position).getLevel());
                } else {
                    vipTv.setVisibility(View.GONE);
                }
            }
            // A nonzero room_id shows the animated icon and hides the skill label. Otherwise a
            // nonzero apply_id shows the skill name in classTv. If both are zero, both views are
            // hidden.
            if (data.get(position).getRoom_id() != 0) {
                Glide.with(itemView.getContext()).load("http://cdn.example/x3.gif").into(rightIv);
                rightIv.setVisibility(View.VISIBLE);
                classTv.setVisibility(View.GONE);
            } else {
                if (data.get(position).getApply_id() != 0) {
                    rightIv.setVisibility(View.GONE);
                    classTv.setVisibility(View.VISIBLE);
                    classTv.setText(data.get(position).getSkill_name());
                } else {
                    rightIv.setVisibility(View.GONE);
                    classTv.setVisibility(View.GONE);
                }
            }
            if (Tools.isEmpty("" + data.get(position).getDistance())) {
                addressTv.setVisibility(View.GONE);
            } else {
                // The distance is formatted to two decimals. For example, 1.234 becomes "1.23" and
                // is shown as the distance label followed by "1.23km".
                String distances = String.format("%.2f", data.get(position).getDistance());
                addressTv.setVisibility(View.VISIBLE);
                addressTv.setText("距离:" + distances + "km");
            }
            // Opening the user page from the avatar does not depend on room_id, unlike the row
            // click below.
            sameCityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", "" + data.get(position).getUser_id()));
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enters the room with the room id as a string and an empty second argument.
                    if (data.get(position).getRoom_id() != 0) {
                        roomListener.jinRoom("" + data.get(position).getRoom_id(), "");
                    } else {
                        // Both branches start Sausage_UserInfoActivity with the same "user_id"
                        // extra.
                        if (data.get(position).getApply_id() != 0) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", "" + data.get(position).getUser_id()));
                        } else {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", "" + data.get(position).getUser_id()));
                        }
                    }
                }
            });
        }
    }

    /**
     * Must be called before any row with a room is tapped, since the row click calls the listener
     * directly.
     */
    public void setRoomListener(RoomListener listener) {
        this.roomListener = listener;
    }
}
