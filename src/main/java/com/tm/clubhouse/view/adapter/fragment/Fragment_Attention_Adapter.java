/*
 * Shows followed users as rows with an avatar, nickname, age with a sex badge, level, distance and
 * an optional room name. setData copies the entries into the adapter's list, and each bind gets
 * both the position and the entry. When an entry has a room image, the right-hand image shows it
 * spinning, and tapping it passes the room id to the RoomListener. Tapping the row opens a private
 * RongIM conversation using the user id and nickname. The RoomListener must be set through
 * setRoomListener before the image is tapped.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyAttentionBean;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Attention_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyAttentionBean.DataBean> data = new ArrayList<>();

    /**
     * Clears and refills the adapter's own list and then redraws all rows, so an empty list shows
     * nothing.
     */
    public void setData(List<MyAttentionBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_attention_adapter, parent, false);
        return new Fragment_Attention_AdapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Fragment_Attention_AdapterHolder adapter_attention = (Fragment_Attention_AdapterHolder) holder;
        adapter_attention.showFragment_Attention_AdapterHolder(position, data.get(position));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * This listener is shared by all rows and is only used when a row's right-hand image is
     * tapped.
     */
    RoomListener roomListener;

    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }

    public class Fragment_Attention_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView attention_right_image;
        ImageView attention_image;
        TextView name_tv;
        TextView room_name_tv;
        TextView sex_iv;
        TextView address_tv;
        TextView v_grade_tv;

        public Fragment_Attention_AdapterHolder(View view) {
            super(view);
            attention_right_image = view.findViewById(R.id.attention_right_image);
            attention_image = view.findViewById(R.id.attention_image);
            name_tv = view.findViewById(R.id.name_tv);
            room_name_tv = view.findViewById(R.id.room_name_tv);
            sex_iv = view.findViewById(R.id.sex_iv);
            address_tv = view.findViewById(R.id.address_tv);
            v_grade_tv = view.findViewById(R.id.v_grade_tv);

        }

        void showFragment_Attention_AdapterHolder(final int position, final MyAttentionBean.DataBean data) {
            // Visibility is reset on every bind because a recycled holder may still be GONE from
            // an earlier entry that had no image.
            attention_right_image.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(data.getHeader_img()).into(attention_image);

            attention_right_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The room id is read from the adapter's list at tap time, not from the
                    // captured entry. A room id of 0 means the tap does nothing. Otherwise an id
                    // such as 15 is passed as "15", with an empty second argument.
                    if (Fragment_Attention_Adapter.this.data.get(position).getRoom_id() != 0) {
                        roomListener.jinRoom("" + Fragment_Attention_Adapter.this.data.get(position).getRoom_id(), "");
                    }
                }
            });

            // Both branches set visibility so that a recycled row never keeps a room name or
            // hidden state from its previous entry.
            if (!Tools.isEmpty(data.getRoom_name())) {
                room_name_tv.setVisibility(View.VISIBLE);
                room_name_tv.setText(data.getRoom_name());
            } else {
                room_name_tv.setVisibility(View.GONE);
            }


            v_grade_tv.setText(data.getLevel() + "");
            // sex_iv shows the age as text, and its background shows the sex: 1 gets the man icon
            // and any other value gets the girl icon.
            sex_iv.setText(data.getAge() + "");

            if (data.getSex() == 1) {
                sex_iv.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.sa_mine_man_icon));
            } else {
                sex_iv.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.sa_mine_gir_icon));
            }


            // Distance is shown with two decimals, so 1.5 becomes "1.50km"; the separator follows
            // the default locale.
            String numberS = String.format("%.2f", data.getDistance());
            address_tv.setText(numberS + "km");

            if (!Tools.isEmpty(data.getImg())) {
                Glide.with(itemView.getContext()).load(data.getImg()).into(attention_right_image);
                // post queues the animation start on the view's message queue, so it runs after
                // the current bind instead of during it. The rotation uses a linear interpolator,
                // so it spins at an even speed.
                attention_right_image.post(new Runnable() {
                    @Override
                    public void run() {
                        //启动 running 的动画
                        Animation animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.image_rotate_360);
                        /*添加旋转的插线器，LinearInterpolator为匀速模式*/
                        animation.setInterpolator(new LinearInterpolator());
                        attention_right_image.startAnimation(animation);
                    }
                });
            } else {
                // With no image the view is GONE, so its room-tap listener cannot be reached for
                // this row.
                attention_right_image.setVisibility(View.GONE);
            }
            name_tv.setText(data.getNick_name());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The conversation target id is the user's id, and the nickname is used as the
                    // conversation title.
                    RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.PRIVATE, data.getUser_id(), data.getNick_name());

                }
            });
        }
    }
}
