/*
 * Shows paired users in a RecyclerView: each row holds a left user and a guard user on the right,
 * an end time and a badge picked by type. setData replaces the list and redraws it. Tapping either
 * avatar first checks login. It then compares the first eight characters of the stored "token"
 * preference with that side's user id and opens the settings screen on a match, or that user's
 * profile screen otherwise.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyCPbean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.activity.user.MyUserSetting_activity;

import java.util.ArrayList;
import java.util.List;

public class Fragment_CP_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyCPbean.DataBean> data = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list; passing null makes addAll throw.
     */
    public void setData(List<MyCPbean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_cp_adapter, parent, false);
        Fragment_CP_AdapterHolder holder = new Fragment_CP_AdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Fragment_CP_AdapterHolder adapterHolder = (Fragment_CP_AdapterHolder) holder;
        adapterHolder.showFragment_CP_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Fragment_CP_AdapterHolder extends RecyclerView.ViewHolder {
        RoundImageView cpLeftImage;
        TextView leftNameTv;
        RoundImageView cpRightImage;
        TextView rightNameTv;
        TextView timeTv;
        ImageView cp_iv;

        public Fragment_CP_AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every field is read by the bound position, and the click listeners below capture the
         * same position.
         */
        void showFragment_CP_AdapterHolder(int position) {
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(cpLeftImage);
            leftNameTv.setText(data.get(position).getNick_name());
            Glide.with(itemView.getContext()).load(data.get(position).getGuard_header_img()).into(cpRightImage);
            rightNameTv.setText(data.get(position).getGuard_nick_name());
            timeTv.setText(data.get(position).getEnd_time());

            // Types 1, 2 and 3 each pick an icon. Any other type leaves cp_iv untouched, so it
            // keeps whatever image the row showed before.
            switch (data.get(position).getType()) {
                case 1:
                    cp_iv.setImageResource(R.mipmap.sa_meng_icon);
                    break;
                case 2:
                    cp_iv.setImageResource(R.mipmap.sa_tx_icon);
                    break;
                case 3:
                    cp_iv.setImageResource(R.mipmap.sa_cp_icon);
                    break;

            }

            cpLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Left avatar uses checkLogin, the right one isLogin; nothing happens on tap
                    // unless the call returns true.
                    boolean islogin = Sausage_Login_Activity.checkLogin(itemView.getContext());
                    if (islogin) {
                        // The stored token must be at least eight characters long, or substring
                        // throws. For example, if the token starts with "12345678" and the user id
                        // is "12345678", the settings screen opens instead of a profile.
                        if (Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token").substring(0, 8)
                                .equals(data.get(position).getUser_id())) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), MyUserSetting_activity.class));
                            return;
                        }
                        // Appending "" makes the extra a String whatever type getUser_id returns.
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class)
                                .putExtra("user_id", data.get(position).getUser_id() + ""));
                    }
                }
            });
            // Same flow as the left avatar, but it uses the guard user's id for both the
            // self-check and the profile extra.
            cpRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean islogin = Sausage_Login_Activity.isLogin(itemView.getContext());
                    if (islogin) {
                        if (Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token").substring(0, 8)
                                .equals(data.get(position).getGuard_user())) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), MyUserSetting_activity.class));
                            return;
                        }
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class)
                                .putExtra("user_id", data.get(position).getGuard_user() + ""));
                    }
                }
            });
        }
    }
}
