/*
 * Shows a list of entries in a RecyclerView, each row loading two avatars and a thumbnail with
 * Glide and filling in the nickname, target nickname, level, noble label, room name and formatted
 * time. setData replaces the adapter's own list, and each holder reads that shared list by adapter
 * position when bound. Tapping either avatar opens a user-info screen for that side's user id.
 * Tapping the row passes the row's room id to the RoomListener given through setRoomListener,
 * asking for a password first in one locked case; every tap first requires
 * Sausage_Login_Activity.checkLogin to return true.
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
import com.tm.clubhouse.bean.fragment.MyTrue_Love_Bean;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.popwindows.Micriopone_Password_Popwindows;

import java.util.ArrayList;
import java.util.List;

public class Fragment_True_Love_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps its own list instance, so later changes to the list passed to setData do
     * not reach the rows.
     */
    private List<MyTrue_Love_Bean.DataBean> data = new ArrayList<>();
    public void setData(List<MyTrue_Love_Bean.DataBean> data) {
        // Clearing before adding replaces the previous entries instead of appending to them, and
        // notifyDataSetChanged then redraws every visible row.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the inflated row itself.
        return new Fragment_True_Love_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_true_love_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragment_True_Love_AdapterHolder) holder).showFragment_True_Love_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Used only by the row click handler to join a room, so it must be set before rows can be
     * tapped.
     */
    RoomListener roomListener;
    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }

    public class Fragment_True_Love_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_true_love_right_image)
        RoundImageView chatTrueLoveRightImage;
        @BindView(R.id.chat_true_love_left_image)
        RoundImageView chatTrueLoveLeftImage;
        @BindView(R.id.level_tv)
        TextView levelTv;
        @BindView(R.id.vip_level_tv)
        TextView vipLevelTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.love_gift_iv)
        ImageView loveGiftIv;
        @BindView(R.id.send_gift_time_tv)
        TextView sendGiftTimeTv;
        @BindView(R.id.love_tv)
        TextView loveTv;
        @BindView(R.id.gift_name_tv)
        TextView giftNameTv;
        @BindView(R.id.love_room_name_tv)
        TextView loveRoomNameTv;

        public Fragment_True_Love_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            // Binds every @BindView field to its view inside this row's layout, so the fields are
            // ready before showFragment_True_Love_AdapterHolder runs.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on each bind. The click listeners set here capture this position and replace any
         * listeners left from an earlier bind of the same recycled holder.
         */
        void showFragment_True_Love_AdapterHolder(int position) {
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(chatTrueLoveLeftImage);
            Glide.with(itemView.getContext()).load(data.get(position).getTo_header_img()).into(chatTrueLoveRightImage);
            Glide.with(itemView.getContext()).load(data.get(position).getThumbnail()).into(loveGiftIv);
            // Concatenating with an empty string turns the numeric level into text, so a level of
            // 3 shows as "3".
            vipLevelTv.setText("" + data.get(position).getLevel());
            nameTv.setText(data.get(position).getNick_name());
            giftNameTv.setText(data.get(position).getTo_nick_name());
            loveRoomNameTv.setText(data.get(position).getRoom_name());
            sendGiftTimeTv.setText(data.get(position).getFormatTime());
            // noble_id values 1 to 5 each map to a fixed label. Any other value, including 0,
            // shows the final fallback label.
            if (data.get(position).getNoble_id() == 1) {
                levelTv.setText("藩王");
            } else if (data.get(position).getNoble_id() == 2) {
                levelTv.setText("郡王");
            } else if (data.get(position).getNoble_id() == 3) {
                levelTv.setText("亲王");
            } else if (data.get(position).getNoble_id() == 4) {
                levelTv.setText("皇帝");
            } else if (data.get(position).getNoble_id() == 5) {
                levelTv.setText("上神");
            } else {
                levelTv.setText("暂无");

            }
            chatTrueLoveRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation happens only when the login check returns true. Otherwise the tap
                    // does nothing here.
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())) {
                        // The right avatar opens the profile of to_user, sent as a string extra
                        // under "user_id".
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", "" + data.get(position).getTo_user()));
                    }
                }
            });
            chatTrueLoveLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())) {
                        // The left avatar opens the profile of the row's own user_id, under the
                        // same "user_id" key.
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", "" + data.get(position).getUser_id()));
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())) {
                        // A password is requested only when is_lock is 1 and power is 4. For
                        // example, is_lock 1 with power 2 joins at once with an empty password.
                        if (data.get(position).getIs_lock() == 1) {
                            if (data.get(position).getPower() == 4) {
                                // The popup is anchored on this row's view. Nothing is joined
                                // until its listener returns a password.
                                Micriopone_Password_Popwindows password_popwindows = new Micriopone_Password_Popwindows(itemView.getContext(), itemView);
                                password_popwindows.setPasswordListener(new Micriopone_Password_Popwindows.PasswordListener() {
                                    @Override
                                    public void Onclick(String password) {
                                        // Passes the typed password with the room id converted to
                                        // a string, then dismisses the popup.
                                        roomListener.jinRoom("" + data.get(position).getRoom_id(), password);
                                        password_popwindows.dismiss();
                                    }
                                });
                            } else {
                                // Locked rooms whose power is not 4 are joined with an empty
                                // password, the same as unlocked rooms below.
                                roomListener.jinRoom("" + data.get(position).getRoom_id(), "");
                            }
                        } else {
                            roomListener.jinRoom("" + data.get(position).getRoom_id(), "");
                        }
                    }
                }
            });
        }
    }
}
