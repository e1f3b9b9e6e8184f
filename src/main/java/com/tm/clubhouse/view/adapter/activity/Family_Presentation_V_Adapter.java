/*
 * RecyclerView adapter that always shows exactly one row for a single group room bean, loading its
 * image with Glide and showing its hot value and room name. Tapping the row asks the RoomListener
 * to enter the room, identified by its id as a string. A locked room with power 4 first opens a
 * password popup and passes on the typed password; every other case passes an empty password.
 * setRoomListener must be called before the row is tapped, because the click handler reads the
 * field at that moment.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyFamily_InfoBean;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.view.popwindows.Micriopone_Password_Popwindows;

public class Family_Presentation_V_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private MyFamily_InfoBean.DataBean.GroupRoomBean groupRoom;
    public Family_Presentation_V_Adapter(MyFamily_InfoBean.DataBean.GroupRoomBean groupRoom) {
        this.groupRoom=groupRoom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.my_family_presentation_v_adapter,parent,false);
        return new Family_Presentation_V_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Family_Presentation_V_AdapterHolder)holder).showViewHolder();
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so onBindViewHolder never needs the position.
        return 1;
    }
    public class Family_Presentation_V_AdapterHolder extends RecyclerView.ViewHolder{
        ImageView head_h_image;
        TextView num_tv;
        TextView room_name_tv;
        public Family_Presentation_V_AdapterHolder(View itemView) {
            super(itemView);
            head_h_image=(ImageView) itemView.findViewById(R.id.head_h_image);
            num_tv=(TextView) itemView.findViewById(R.id.num_tv);
            room_name_tv=(TextView) itemView.findViewById(R.id.room_name_tv);
        }
        void showViewHolder(){
            Glide.with(itemView.getContext()).load(groupRoom.getImg()).into(head_h_image);
            // Concatenating with an empty string turns the hot value into text for setText.
            num_tv.setText(groupRoom.getHot()+"");
            room_name_tv.setText(groupRoom.getRoom_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only is_lock 1 together with power 4 prompts for a password; for example,
                    // is_lock 1 with power 2 goes straight to jinRoom(id, "").
                    if (groupRoom.getIs_lock()==1){
                        if (groupRoom.getPower()==4){
                            // Declared final so the anonymous listener can reach the popup and
                            // dismiss it after handing the password to jinRoom.
                            final Micriopone_Password_Popwindows micriopone_password_popwindows = new  Micriopone_Password_Popwindows(itemView.getContext(), itemView);
                            micriopone_password_popwindows.setPasswordListener(new  Micriopone_Password_Popwindows.PasswordListener() {
                                @Override
                                public void Onclick(String password) {
                                    roomListener.jinRoom(groupRoom.getRoom_id()+"",password);
                                    micriopone_password_popwindows.dismiss();
                                }
                            });
                        }else {
                            roomListener.jinRoom(groupRoom.getRoom_id()+"","");

                        }
                    }else {
                        roomListener.jinRoom(groupRoom.getRoom_id()+"","");

                    }
                }
            });
        }
    }

    /**
     * Assigned only through setRoomListener; all three click branches call it.
     */
    RoomListener roomListener;
    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }
}
