/*
 * Shows a list of chat rooms, each row with a rounded cover image, a scrolling name, a hot count,
 * a type label and a lock icon for locked rooms. setData replaces the whole backing list and
 * redraws it. Each bound row reads its entry by position. On click, a row asks the RoomListener
 * set through setRoomListener to enter the room by id with a password, so the listener needs to be
 * set before rows are tapped.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyChatRoomHotBean;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.utils.ButtonUtils;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.popwindows.Micriopone_Password_Popwindows;

import java.util.ArrayList;
import java.util.List;

public class Fragment_ChatRoom_V_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter. setData copies entries into it rather than keeping the caller's list.
     */
    private List<MyChatRoomHotBean.DataBean> data = new ArrayList<>();

    /**
     * Clears and then refills the list, so an empty input empties the view. notifyDataSetChanged
     * redraws every row without item animations.
     */
    public void setData(List<MyChatRoomHotBean.DataBean> dataBeans) {
        data.clear();
        data.addAll(dataBeans);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Fragment_ChatRoom_V_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_fragment_chatroom_b_dapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_ChatRoom_V_AdapterHolder) viewHolder).showFragment_ChatRoom_V_AdapterHolder(i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Fragment_ChatRoom_V_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView chatRoomVIv;
        TextView roomNameTv;
        TextView hotNumTv;
        ImageView lock_iv;
        TextView chaRoomClassTv;
        ImageView firstChildTopRightIv;


        public Fragment_ChatRoom_V_AdapterHolder(View view) {
            super(view);
            // Binds the row's view fields from the inflated layout.
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the row from entry i. The click listener below captures the same i and reads data
         * again at click time.
         */
        void showFragment_ChatRoom_V_AdapterHolder(int i) {
            Glide.with(itemView.getContext())
                    .load("http://files.example/x3.gif").into(firstChildTopRightIv);
            // Rounds the cover image's corners with a radius of 10 pixels.
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(10));
            Glide.with(itemView.getContext())
                    .load(data.get(i).getImg()).apply(requestOptions)
                    .into(chatRoomVIv);
            roomNameTv.setText(data.get(i).getRoom_name());
            // A marquee only scrolls while the view is single-line and selected, which is why the
            // calls below follow.
            roomNameTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            roomNameTv.setSingleLine(true);
            roomNameTv.setSelected(true);
            roomNameTv.setFocusable(true);
            roomNameTv.setFocusableInTouchMode(true);
            hotNumTv.setText(data.get(i).getHot());
            // The lock icon shows only when is_lock equals 1; any other value hides it.
            if (data.get(i).getIs_lock() == 1) {
                lock_iv.setVisibility(View.VISIBLE);
            } else {
                lock_iv.setVisibility(View.GONE);
            }

            chaRoomClassTv.setText(data.get(i).getType());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The debounce is keyed on one id for every row, so a quick second tap on any
                    // row is ignored.
                    if (ButtonUtils.isFastDoubleClick(R.id.chat_room_v_iv)) {
                        return;
                    }
                    // Continues only when checkLogin reports a logged-in user.
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())) {

                        if (data.get(i).getIs_lock() == 1) {
                            // A locked room with power 4 asks for a password through the popup.
                            // Locked rooms with any other power enter with an empty password.
                            if (data.get(i).getPower() == 4) {
                                Micriopone_Password_Popwindows password_popwindows = new Micriopone_Password_Popwindows(itemView.getContext(), itemView);
                                password_popwindows.setPasswordListener(new Micriopone_Password_Popwindows.PasswordListener() {
                                    @Override
                                    public void Onclick(String paw) {
                                        // Appending to an empty string turns the room id into a
                                        // string. The popup closes after the typed password is
                                        // passed on.
                                        roomListener.jinRoom(data.get(i).getRoom_id() + "", paw);
                                        password_popwindows.dismiss();
                                    }
                                });
                            } else {
                                roomListener.jinRoom(data.get(i).getRoom_id() + "", "");
                            }

                        } else {
                            // Unlocked rooms always enter with an empty password.
                            roomListener.jinRoom(data.get(i).getRoom_id() + "", "");
                        }

                    }
                }
            });

        }
    }

    /**
     * Receives room-entry requests and stays null until setRoomListener is called.
     */
    RoomListener roomListener;

    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }
}
