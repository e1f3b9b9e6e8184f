/*
 * Shows a user's rooms and groups as one RecyclerView list, rooms first and then groups, with
 * every row inflated from the same layout. Callers fill the adapter through setRoom_list and
 * setGroup_list, which copy into the adapter's own lists and trigger a full refresh. getItemCount
 * and onBindViewHolder use the same size tests to map a position to a room or a group, and the
 * holder re-runs those tests to pick which views to fill and which click action to attach. Room
 * clicks go to the RoomListener set through setRoomListener, and group clicks open a RongIM group
 * conversation.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.graphics.drawable.Drawable;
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
import com.tm.clubhouse.bean.login.SettingUserInfo;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.view.popwindows.Micriopone_Password_Popwindows;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class UserSetting_Circle_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned copies of the caller's data; both start empty and are never null, so the size checks
     * in counting and binding can run before any setter is called.
     */
    private List<SettingUserInfo.GroupListBean> group_list =new ArrayList<>();
    private List<SettingUserInfo.RoomListBean> room_list =new ArrayList<>();
    /**
     * Replaces the contents rather than keeping the caller's list, so later changes to that list
     * don't reach the adapter until this is called again; a null argument fails in addAll.
     */
    public void setGroup_list(List<SettingUserInfo.GroupListBean> group_list) {
        this.group_list.clear();
        this.group_list.addAll(group_list);
        notifyDataSetChanged();
    }

    /**
     * Same replace-then-refresh pattern as setGroup_list; notifyDataSetChanged rebinds every
     * visible row, because no finer change events are sent.
     */
    public void setRoom_list(List<SettingUserInfo.RoomListBean> room_list) {
        this.room_list.clear();
        this.room_list.addAll(room_list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every position uses one view type, so a room row and a group row share a holder class
        // and differ only in what showUserSetting_Circle_AdapterHolder writes into it.
        return new UserSetting_Circle_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.usersetting_circle_adapter,viewGroup,false));
    }

    /**
     * When groups exist, a position below the room count binds that room, and a higher one binds
     * group i minus the room count; for example, 3 rooms and 2 groups give position 4 as group
     * index 1. When there are no groups, each position binds room_list.get(i) with a null group.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Rooms are listed first, followed by groups
        ((UserSetting_Circle_AdapterHolder)viewHolder).showUserSetting_Circle_AdapterHolder(room_list.size()>=0&&group_list.size()>0?room_list.size()>i?null:group_list.get(i-room_list.size()):room_list.size()>=0?null:group_list.get(i),room_list.size()>=0&&group_list.size()>0? room_list.size()>i?room_list.get(i):null:room_list.size()>=0?room_list.get(i):null,i);
    }

    @Override
    public int getItemCount() {
        // Because a list size is never negative, the first test comes down to whether any group
        // exists: with groups the count is rooms plus groups (3 + 2 = 5), and without groups it is
        // the room count alone.
        return room_list.size()>=0&&group_list.size()>0?room_list.size()+group_list.size():room_list.size()>=0?room_list.size():group_list.size();
    }

    public class UserSetting_Circle_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.u_circle_image)
        RoundImageView uCircleImage;
        @BindView(R.id.circle_name_tv)
        TextView circleNameTv;
        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.class_name_tv)
        TextView classNameTv;
        @BindView(R.id.right_iv)
        ImageView right_iv;
        @BindView(R.id.room_t)
        TextView room_t;
        public UserSetting_Circle_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Exactly one of the two beans passed in is non-null for a given position. The method
         * repeats the adapter's size tests to decide which one to draw rather than testing the
         * beans directly, except in the no-group branch, where it checks the group for null.
         */
        void showUserSetting_Circle_AdapterHolder(SettingUserInfo.GroupListBean groupListBean, SettingUserInfo.RoomListBean roomListBean, int i) {
            if(room_list.size()>=0&&group_list.size()>0) {
                // Positions below the room count are rooms, matching the index split in
                // onBindViewHolder.
                if (room_list.size()>i) {
                    // The right-hand image is made visible only for a room whose onRoom value is
                    // 1, and is hidden otherwise, so a reused holder doesn't keep an earlier
                    // room's image.
                    if(roomListBean.getOnRoom()==1){
                        right_iv.setVisibility(View.VISIBLE);
                        Glide.with(itemView.getContext()).load("http://file.clubapp.example/x3.gif").into(right_iv);
                    }else{
                        right_iv.setVisibility(View.GONE);
                    }
                    Glide.with(itemView.getContext()).load(roomListBean.getImg()).into(uCircleImage);
                    circleNameTv.setText(roomListBean.getRoom_name() + "");
                    classNameTv.setText("房间");
                    Drawable drawable = itemView.getResources().getDrawable(R.mipmap.sa_icon_house);
                    // setCompoundDrawables draws using the drawable's bounds, so the bounds must
                    // be set first or the icon would not appear at its proper size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    classNameTv.setCompoundDrawables(drawable, null, null, null);
                    numTv.setText(roomListBean.getHot() + "人气");
                    // A new listener is attached on each bind, replacing the one from the row this
                    // holder showed before.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only a locked room whose power equals 4 asks for a password; a
                            // locked room with any other power, and any unlocked room, calls
                            // jinRoom with an empty password.
                            if(roomListBean.getIs_lock()==1){
                                if(roomListBean.getPower()==4)  {
                                    Micriopone_Password_Popwindows password_popwindows=new Micriopone_Password_Popwindows(itemView.getContext(),itemView);
                                    password_popwindows.setPasswordListener(new Micriopone_Password_Popwindows.PasswordListener() {
                                        @Override
                                        public void Onclick(String pass) {
                                            // The popup is dismissed only after a listener has
                                            // received the password; with no listener set, the
                                            // popup stays open.
                                            if(roomListener!=null) {
                                                roomListener.jinRoom(roomListBean.getRoom_id()+"",pass);
                                                password_popwindows.dismiss();
                                            }
                                        }
                                    });
                                }else{
                                    if(roomListener!=null) {
                                        roomListener.jinRoom(roomListBean.getRoom_id()+"","");
                                    }
                                }
                            }else{
                                if(roomListener!=null) {
                                    roomListener.jinRoom(roomListBean.getRoom_id()+"","");
                                }
                            }
                        }
                    });
                }else{
                    // Group rows show the member count and the group icon, and leave right_iv and
                    // room_t as they are.
                    Glide.with(itemView.getContext()).load(groupListBean.getImg()).into(uCircleImage);
                    circleNameTv.setText(groupListBean.getGroup_name() + "");
                    classNameTv.setText("家族");
                    numTv.setText(groupListBean.getNum() + "人");
                    Drawable drawable = itemView.getResources().getDrawable(R.mipmap.sa_icon_lab);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    classNameTv.setCompoundDrawables(drawable, null, null, null);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A conversation opens only when is_join is 1; other groups ignore the
                            // tap.
                            if (groupListBean.getIs_join() == 1) {
                                RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.GROUP, groupListBean.getGroup_id() + "", groupListBean.getGroup_name());
                            }
                        }
                    });
                }
            }else{
                // With no groups, onBindViewHolder passes a null group, so this path draws a room;
                // the group case here only runs if a non-null group arrives.
                if(groupListBean!=null){
                    Glide.with(itemView.getContext()).load(groupListBean.getImg()).into(uCircleImage);
                    circleNameTv.setText(groupListBean.getGroup_name() + "");
                    classNameTv.setText("家族");
                    numTv.setText(groupListBean.getNum() + "人");
                    Drawable drawable = itemView.getResources().getDrawable(R.mipmap.sa_icon_lab);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    classNameTv.setCompoundDrawables(drawable, null, null, null);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (groupListBean.getIs_join() == 1) {
                                RongIM.getInstance().startConversation(itemView.getContext(), Conversation.ConversationType.GROUP, groupListBean.getGroup_id() + "", groupListBean.getGroup_name());
                            }
                        }
                    });
                }else {
                    if(roomListBean.getOnRoom()==1){
                        right_iv.setVisibility(View.VISIBLE);
                        Glide.with(itemView.getContext()).load("http://file.clubapp.example/x3.gif").into(right_iv);
                    }else{
                        right_iv.setVisibility(View.GONE);
                    }
                    // The room type, wrapped in square brackets, is written to room_t only in this
                    // no-group room path.
                    room_t.setText("["+roomListBean.getType()+"]");
                    Glide.with(itemView.getContext()).load(roomListBean.getImg()).into(uCircleImage);
                    circleNameTv.setText(roomListBean.getRoom_name() + "");
                   classNameTv.setText("房间");
                    Drawable drawable = itemView.getResources().getDrawable(R.mipmap.sa_icon_house);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    classNameTv.setCompoundDrawables(drawable, null, null, null);
                    numTv.setText(roomListBean.getHot() + "人气");
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same lock and power rules as the room click listener above, applied
                            // to rows drawn when there are no groups.
                            if(roomListBean.getIs_lock()==1){
                                if(roomListBean.getPower()==4)  {
                                    Micriopone_Password_Popwindows password_popwindows=new Micriopone_Password_Popwindows(itemView.getContext(),itemView);
                                    password_popwindows.setPasswordListener(new Micriopone_Password_Popwindows.PasswordListener() {
                                        @Override
                                        public void Onclick(String pass) {
                                            if(roomListener!=null) {
                                                roomListener.jinRoom(roomListBean.getRoom_id()+"",pass);
                                                password_popwindows.dismiss();
                                            }
                                        }
                                    });
                                }else{
                                    if(roomListener!=null) {
                                        roomListener.jinRoom(roomListBean.getRoom_id()+"","");
                                    }
                                }
                            }else{
                                if(roomListener!=null) {
                                    roomListener.jinRoom(roomListBean.getRoom_id()+"","");
                                }
                            }
                        }
                    });
                }
            }
        }
    }
    /**
     * Read when a row is tapped rather than when it is bound, so setting it after the list is
     * shown still takes effect; while it is null, room taps do nothing.
     */
    RoomListener  roomListener;

    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }
}
