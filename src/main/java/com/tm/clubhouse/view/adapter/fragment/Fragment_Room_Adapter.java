/*
 * Lists the user's rooms in a RecyclerView: each row shows the room picture through Glide, its
 * name, "ID:" plus its id, and its popularity. Rows are built from one shared list, replaced as a
 * whole by setData. Tapping a row hands the room id to the RoomListener, asking first for a
 * password in a popup when the room is locked and its power value is 4; otherwise the password
 * passed is empty. setRoomListener has to be called before any row is tapped.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyRoomBean;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.view.popwindows.Micriopone_Password_Popwindows;

import java.util.ArrayList;
import java.util.List;

//联系人-我的房间
public class Fragment_Room_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy: setData clears it and copies the given items in, so later changes to
     * the caller's list only show after the next setData.
     */
    private List<MyRoomBean.DataBean> data = new ArrayList<>();
    RoomListener roomListener;

    public void setData(List<MyRoomBean.DataBean> dataBeans) {
        data.clear();
        data.addAll(dataBeans);
        notifyDataSetChanged();
    }

    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.my_fragment_room_adapter, viewGroup, false);
        return new Fragment_Room_AdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_Room_AdapterHolder) viewHolder).showFragment_Room_AdapterHolder(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Fragment_Room_AdapterHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView title_tv;
        TextView time_tv;
        ImageView attention_image;

        public Fragment_Room_AdapterHolder(View view) {
            super(view);
            name_tv = view.findViewById(R.id.name_tv);
            title_tv = view.findViewById(R.id.title_tv);
            time_tv = view.findViewById(R.id.time_tv);
            attention_image = view.findViewById(R.id.attention_image);
        }

        void showFragment_Room_AdapterHolder(int position) {
            Glide.with(itemView.getContext()).load(data.get(position).getImg()).into(attention_image);
            name_tv.setText(data.get(position).getRoom_name());
            // For a room with id 8301 this reads "ID:8301"; the row below shows the hot value
            // after the popularity label.
            title_tv.setText("ID:" + data.get(position).getRoom_id());
            time_tv.setText("热度 " + data.get(position).getHot());
            // The listener keeps the position this row was bound with; every lookup in data inside
            // it uses that index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks must hold: a locked room with any power value other than 4 is
                    // joined at once with an empty password.
                    if (data.get(position).getIs_lock() == 1 && data.get(position).getPower() == 4) {
                        Micriopone_Password_Popwindows password_popwindows = new Micriopone_Password_Popwindows(itemView.getContext(), itemView);
                        password_popwindows.setPasswordListener(new Micriopone_Password_Popwindows.PasswordListener() {
                            @Override
                            public void Onclick(String password) {
                                // The room id is turned into a string by concatenating it with "",
                                // then the popup is dismissed after the listener is told.
                                roomListener.jinRoom("" + data.get(position).getRoom_id(), password);
                                password_popwindows.dismiss();
                            }
                        });
                    } else {
                        roomListener.jinRoom("" + data.get(position).getRoom_id(), "");
                    }
                }
            });
        }
    }
}
