/*
 * A RecyclerView adapter that shows user entries as rows with avatar, nickname, signature, status,
 * price, badge, a room or skill indicator and, in city mode, distance and sex. setData copies the
 * entries, stores the order mode and skill id, and refreshes the list. Each bind reads its row
 * from the shared list and order field. Tapping the right icon passes the room id to the
 * RoomListener given through setRoomListener, which must be set before any tap. Tapping the row
 * checks login first, then opens one of three screens.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.annotation.SuppressLint;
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
import com.tm.clubhouse.view.activity.home.Sausage_Server_Detail_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.activity.user.MyUserSetting_activity;

import java.util.ArrayList;
import java.util.List;

public class Child_List_Hot_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps its own list: setData copies element references into it, so later changes
     * to the caller's list do not reach the adapter until setData is called again.
     */
    private List<MyFirst_ChildBean.DataBean> data = new ArrayList<>();

    RoomListener roomListener;
    private String skill_id;

    /**
     * Replaces all rows and redraws the whole list. order must be non-null because binding calls
     * order.equals, and skill_id is later forwarded to the server detail screen.
     */
    public void setData(List<MyFirst_ChildBean.DataBean> data, String order, String skill_id) {
        this.data.clear();
        this.data.addAll(data);
        this.skill_id = skill_id;
        this.order = order;
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Fragment_List_Hot_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_adapter_fragment_list_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Fragment_List_Hot_AdapterHolder) holder).showFragment_List_Hot_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row only updates
     * their contents.
     */
    public class Fragment_List_Hot_AdapterHolder extends RecyclerView.ViewHolder {
        ImageView same_city_image;
        TextView name_tv;
        TextView signature_tv;
        TextView online_tv;
        TextView new_tv;
        ImageView right_iv;
        TextView class_tv;
        TextView price_tv;
        TextView vip_tv;
        TextView address_tv;
        ImageView sex_iv;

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

        @SuppressLint("SetTextI18n")
        void showFragment_List_Hot_AdapterHolder(int position) {
            //头像
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(same_city_image);

            if (Tools.isEmpty(data.get(position).getSign())) {
                signature_tv.setText("");
            } else signature_tv.setText(data.get(position).getSign() + "");

            //昵称
            name_tv.setText(data.get(position).getNick_name());
            online_tv.setText(data.get(position).getStatus());
            // The new tag needs both conditions: for example, num 2 with apply_id "15" shows it,
            // while num 2 with apply_id "0" or num 4 hides it.
            if (data.get(position).getNum() <= 3 && !data.get(position).getSkill().getApply_id().equals("0")) {
                new_tv.setVisibility(View.VISIBLE);
            } else new_tv.setVisibility(View.GONE);

            // This first pass hides the room icon at position 1 and shows it elsewhere only when
            // room_id is non-zero. The room/skill block below overrides both views whenever its
            // conditions hold.
            if (position == 1) {
                right_iv.setVisibility(View.GONE);
                class_tv.setVisibility(View.VISIBLE);
            } else {
                right_iv.setVisibility(data.get(position).getRoom_id() != 0 ? View.VISIBLE : View.GONE);
                Glide.with(itemView.getContext()).load("http://file.cdn.example/x3.gif").into(right_iv);
                class_tv.setVisibility(View.GONE);
            }

            // mini_price is a string, so only the exact text "0" hides it; "50" shows "50钻".
            // INVISIBLE keeps the price's space in the layout.
            if (!data.get(position).getMini_price().equals("0")) {
                price_tv.setVisibility(View.VISIBLE);
                price_tv.setText(data.get(position).getMini_price() + "钻");
            } else
                price_tv.setVisibility(View.INVISIBLE);

            //vip标签
            if (data.get(position).getNoble_id()  != 0) {
                // A noble title takes precedence; the level text is shown only when noble_id is 0,
                // and the badge is hidden when both are missing.
                vip_tv.setVisibility(View.VISIBLE);
                vip_tv.setText(data.get(position).getNoble_name() + "");
            } else if (!Tools.isEmpty(data.get(position).getLevel())) {
                vip_tv.setVisibility(View.VISIBLE);
                vip_tv.setText(data.get(position).getLevel() + "");
            } else vip_tv.setVisibility(View.GONE);


            //进房间
            if (data.get(position).getRoom_id() != 0 && !order.equals("city")) {
                // Outside city mode, a non-zero room id always wins over the skill label. If
                // neither a room nor a skill applies, the visibility from the first pass stays.
                Glide.with(itemView.getContext()).load("http://file.cdn.example/x3.gif").into(right_iv);
                right_iv.setVisibility(View.VISIBLE);
                class_tv.setVisibility(View.GONE);
            } else if (data.get(position).getSkill_id() !=0){
                right_iv.setVisibility(View.GONE);
                class_tv.setVisibility(View.VISIBLE);
                class_tv.setText(data.get(position).getSkill().getSkill_name());
            }
            //同城热门 地址
            if (Tools.isEmpty(data.get(position).getDistance() + ""))
                address_tv.setVisibility(View.GONE);
            else {
                // Rounds to two decimals using the default locale, for example 1.234 becomes
                // "距离:1.23km". The text is also set outside city mode, but the view is hidden
                // below.
                String s = String.format("%.2f", data.get(position).getDistance());
                address_tv.setText("距离:" + s + "km");
            }

            // Only the "city" mode shows distance and sex. sex 1 selects the man icon and any
            // other value the other icon.
            if (order.equals("city")) {
                address_tv.setVisibility(View.VISIBLE);
                sex_iv.setVisibility(View.VISIBLE);
                if (data.get(position).getSex() == 1) sex_iv.setImageResource(R.mipmap.sa_man_);
                else sex_iv.setImageResource(R.mipmap.sa_gar_);
            }else {
                sex_iv.setVisibility(View.GONE);
                address_tv.setVisibility(View.GONE);
            }

            right_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The room id is sent as a string with an empty second argument. The listener
                    // is replaced on every bind, so it uses this row's position.
                    roomListener.jinRoom(data.get(position).getRoom_id()+"","");
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //验证登录
                    boolean b = Sausage_Login_Activity.checkLogin(itemView.getContext());
                    if (b) {
                        // Treats the first eight characters of the stored token as the current
                        // user id, which requires the token to be at least eight characters long.
                        String user_id = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token").substring(0, 8);
                        // The checks run in order: the user's own entry opens settings, an entry
                        // with an applied skill opens the service detail, and any other entry
                        // opens the user profile.
                        if (user_id.equals(data.get(position).getUser_id())) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), MyUserSetting_activity.class));
                        } else if (!"0".equals(data.get(position).getSkill().getApply_id())) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_Server_Detail_Activity.class).putExtra("apply_id", data.get(position).getSkill().getApply_id()).putExtra("skill_id", skill_id));
                        } else
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", data.get(position).getUser_id() + ""));
                    }

                }
            });

        }
    }

    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }

    /**
     * Default mode; only "city" is compared explicitly, so every other value takes the non-city
     * branches.
     */
    private String order = "online";// online 在线 city 同城
}
