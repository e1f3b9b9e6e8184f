/*
 * Binds a RecyclerView list of user rows from MyFirst_ChildBean.DataBean items, each showing an
 * avatar, signature, status, badges, price, distance and a room or skill marker. The owner calls
 * setData with the rows and an order mode, and setIndex to grow the visible count. The mode "city"
 * shows sex and distance, and it suppresses the room branch both when binding and when a row is
 * tapped. Tapping a row opens the user's own settings, joins a room through the RoomListener
 * (possibly after a password prompt), or opens a user profile.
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

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MyFirst_ChildBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.activity.user.MyUserSetting_activity;
import com.tm.clubhouse.view.fragment.main.fristchild.Sa_Fragment_SameCity;
import com.tm.clubhouse.view.popwindows.Micriopone_Password_Popwindows;

import java.util.ArrayList;
import java.util.List;

public class Fragment_List_Hot_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only when a room row is tapped, so setRoomListener must be called before then or the
     * join call fails.
     */
    RoomListener roomListener;
    public void setRoomListener(RoomListener roomListener){
        this.roomListener =roomListener;

    }
    /**
     * The mode string; only "city" is tested, and it changes both the bound views and the click
     * routing.
     */
    private String order = "online";

    /**
     * Owned copy of the rows; setData replaces its contents instead of keeping the caller's list.
     */
    private List<MyFirst_ChildBean.DataBean> data = new ArrayList<>();

    /**
     * Clears and refills the owned list, stores the mode, then redraws every row.
     */
    public void setData(List<MyFirst_ChildBean.DataBean> data, String order) {
        this.data.clear();
        this.data.addAll(data);
        this.order = order;
        notifyDataSetChanged();
    }

    /**
     * Page count; each page adds 15 visible rows.
     */
    private int index = 1;

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Fragment_List_Hot_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_fragment_list_hot_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((Fragment_List_Hot_AdapterHolder) viewHolder).showFragment_List_Hot_AdapterHolder(i);
    }

    @Override
    public int getItemCount() {
        // Caps the shown rows at index × 15: with index 2 and 40 rows it shows 30, with 20 rows it
        // shows 20, and with no rows it shows 0.
        if (data.size() >= (index * 15)) {
            return (index * 15);
        } else {
            return data.size();
        }

    }

    public class Fragment_List_Hot_AdapterHolder extends RecyclerView.ViewHolder {

        public Fragment_List_Hot_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            right_iv = itemView.findViewById(R.id.right_iv);
            class_tv = itemView.findViewById(R.id.class_tv);
            address_tv = itemView.findViewById(R.id.address_tv);
            same_city_image = itemView.findViewById(R.id.same_city_image);
            name_tv = itemView.findViewById(R.id.name_tv);
            vip_tv = itemView.findViewById(R.id.vip_tv);
            signature_tv = itemView.findViewById(R.id.signature_tv);
            online_tv = itemView.findViewById(R.id.online_tv);
            new_tv = itemView.findViewById(R.id.new_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            sex_iv = itemView.findViewById(R.id.sex_iv);

        }

        ImageView right_iv;
        TextView class_tv;
        TextView address_tv;
        ImageView same_city_image;
        TextView name_tv;
        TextView vip_tv;
        TextView signature_tv;
        TextView online_tv;
        TextView new_tv;
        TextView price_tv;
        ImageView sex_iv;

        /**
         * Sets every view on each bind because holders are recycled, so a skipped branch would
         * leave the previous row's state visible.
         */
        void showFragment_List_Hot_AdapterHolder(int position) {
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(same_city_image);

            // An empty signature gets a fixed placeholder text instead.
            if (Tools.isEmpty(data.get(position).getSign())){
                signature_tv.setText("这个人很懒，什么都没留下");
            }else {
                signature_tv.setText("" + data.get(position).getSign());
            }
            name_tv.setText(data.get(position).getNick_name());
            online_tv.setText("" + data.get(position).getStatus());

            // The new badge needs both a num of at most 3 and a skill apply_id other than "0".
            if (data.get(position).getNum() <= 3 && !data.get(position).getSkill().getApply_id().equals("0")) {
                new_tv.setVisibility(View.VISIBLE);
            } else {
                new_tv.setVisibility(View.GONE);
            }

            // The room and skill block below sets right_iv and class_tv again for every row, so
            // its outcome is what finally shows.
            if (position == 1) {
                right_iv.setVisibility(View.GONE);
                class_tv.setVisibility(View.VISIBLE);
            } else {
                right_iv.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load("http://file.media-host.example/x3.gif").into(right_iv);
                class_tv.setVisibility(View.GONE);
            }
            // A price of "0" hides the label but keeps its space (INVISIBLE); other prices get the
            // unit suffix appended.
            if (!data.get(position).getMini_price().equals("0")) {
                price_tv.setVisibility(View.VISIBLE);
                price_tv.setText(data.get(position).getMini_price() + "钻");
            } else {
                price_tv.setVisibility(View.INVISIBLE);
            }

            // The noble name wins when noble_id is nonzero; otherwise the level shows if present;
            // otherwise the badge is hidden.
            if (data.get(position).getNoble_id() != 0) {
                vip_tv.setVisibility(View.VISIBLE);
                vip_tv.setText("" + data.get(position).getNoble_name());
            } else {

                if (!Tools.isEmpty(data.get(position).getLevel())) {
                    vip_tv.setVisibility(View.VISIBLE);
                    vip_tv.setText("" + data.get(position).getLevel());
                } else {
                    vip_tv.setVisibility(View.GONE);
                }
            }

            // In a room and not in city mode, the animated marker shows; otherwise an applied
            // skill shows its name; otherwise both views are hidden.
            if (data.get(position).getRoom_id() != 0 && !order.equals("city")) {
                Glide.with(itemView.getContext()).load("http://file.media-host.example/x3.gif").into(right_iv);
                right_iv.setVisibility(View.VISIBLE);
                class_tv.setVisibility(View.GONE);
            } else if (!data.get(position).getSkill().getApply_id().equals("0")) {
                right_iv.setVisibility(View.GONE);
                class_tv.setVisibility(View.VISIBLE);
                class_tv.setText(data.get(position).getSkill().getSkill_name());
            } else {
                right_iv.setVisibility(View.GONE);
                class_tv.setVisibility(View.GONE);
            }

            // The text is formatted to two decimals with the default locale, for example 3.456
            // becomes "3.46".
            if (Tools.isEmpty(data.get(position).getDistance()+"")){
                address_tv.setVisibility(View.GONE);
            }else {
                String distance = String.format("%.2f", data.get(position).getDistance());
                address_tv.setText("距离:" + distance + "km");
            }


            // Only city mode shows the sex icon and the distance, overriding the visibility set
            // just above; sex 1 picks the man icon and any other value picks the other icon.
            if (order.equals("city")) {
                sex_iv.setVisibility(View.VISIBLE);
                if (data.get(position).getSex() == 1) {
                    sex_iv.setImageResource(R.mipmap.sa_man_);
                } else {
                    sex_iv.setImageResource(R.mipmap.sa_gar_);
                }
                address_tv.setVisibility(View.VISIBLE);

            } else {
                address_tv.setVisibility(View.GONE);
            }

            // Both listeners capture the bind-time position and read data at click time.
            same_city_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sa_Fragment_SameCity.refresh = false;
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", "" + data.get(position).getUser_id()));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clicks do nothing unless checkLogin passes, and the shared static refresh
                    // flag on the same-city fragment is cleared before navigating.
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())){                    Sa_Fragment_SameCity.refresh = false;
                    // The first eight characters of the stored token serve as the current user's
                    // id for comparison with the row's user id.
                    String id = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token").substring(0, 8);
                    if (id.equals(data.get(position).getUser_id())) {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), MyUserSetting_activity.class).putExtra("user_id", data.get(position).getUser_id() + ""));
                    } else if (data.get(position).getRoom_id() != 0 && !order.equals("city")) {
                        // Unlocked rooms, and locked rooms whose power is not 4, join at once with
                        // an empty password.
                        if (data.get(position).getIs_lock() == 1) {

                            // With power 4 a password popup opens, and the typed text is passed to
                            // jinRoom before the popup is dismissed.
                            if (data.get(position).getPower() == 4) {
                                Micriopone_Password_Popwindows password_popwindows = new Micriopone_Password_Popwindows(itemView.getContext(), itemView);

                                password_popwindows.setPasswordListener(new Micriopone_Password_Popwindows.PasswordListener() {
                                    @Override
                                    public void Onclick(String text) {
                                        roomListener.jinRoom(data.get(position).getRoom_id() + "",text);
                                        password_popwindows.dismiss();
                                    }
                                });
                            }else {

                                roomListener.jinRoom(data.get(position).getRoom_id() + "","");

                            }
                        }else {


                            roomListener.jinRoom(data.get(position).getRoom_id()+"","");
                        }

                    } else if (!data.get(position).getSkill().getApply_id().equals("0")) {
                        // Rows with an applied skill and plain rows open the same profile screen
                        // with the row's user id.
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", data.get(position).getUser_id() + ""));
                    } else {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", data.get(position).getUser_id() + ""));
                    }
                }}
            });
        }
    }
}
