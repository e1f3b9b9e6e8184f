/*
 * Shows a ranked list of guard records in a RecyclerView, one row per entry of an internal list.
 * setData replaces that list's contents and refreshes every row. Each bound row derives a rank
 * badge from its adapter position and a title label from noble_id. It also shows the formatted
 * diamond total, both names and both avatars. Avatar taps check login, then open either the
 * settings screen or another user's profile. The rank shown is only the list position, so the
 * order given to setData is the ranking.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyGuard_ListBean;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.activity.user.MyUserSetting_activity;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Guard_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so the caller's list is
     * copied rather than kept.
     */
    private List<MyGuard_ListBean.DataBean> data = new ArrayList<>();

    /**
     * Copies the given entries and redraws all rows. A null argument fails at addAll, and an empty
     * list leaves the view with no rows.
     */
    public void setData(List<MyGuard_ListBean.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The view-type
        // argument is ignored, so every row uses this one layout.
        return new Fragment_Guard_AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_fragment_guard_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ((Fragment_Guard_AdapterHolder) viewHolder).showFragment_Guard_AdapterHolder(position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the copied list, so it changes only through setData.
        return data.size();
    }

    /**
     * A non-static inner class, so rows can read the adapter's data list directly.
     */
    public class Fragment_Guard_AdapterHolder extends RecyclerView.ViewHolder {

        RoundImageView chatTrueLoveRightImage;
        ImageView rankingIv;
        TextView rankingTv;
        RelativeLayout rankingLayout;
        RoundImageView chatTrueLoveLeftImage;
        TextView levelTv;
        TextView vipLevelTv;
        TextView nameTv;
        TextView giftNumTv;
        TextView loveTv;
        TextView giftNameTv;
        TextView loveRoomNameTv;

        public Fragment_Guard_AdapterHolder(View itemView) {
            super(itemView);
            // Fills the fields through the generated binding; this must run before any show call
            // touches them.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every view again on each bind, because a recycled row keeps the visibility, text
         * and listeners left by its previous position.
         */
        void showFragment_Guard_AdapterHolder(final int position) {
            // Positions 0 to 2 show a medal image and hide the number. From position 3 on, the
            // number is shown instead, so position 3 displays "4".
            if (position == 0) {
                rankingIv.setVisibility(View.VISIBLE);
                rankingTv.setVisibility(View.GONE);
                rankingIv.setImageResource(R.mipmap.sa_img_first);
            } else if (position == 1) {
                rankingIv.setVisibility(View.VISIBLE);
                rankingTv.setVisibility(View.GONE);
                rankingIv.setImageResource(R.mipmap.sa_img_second);
            } else if (position == 2) {
                rankingIv.setVisibility(View.VISIBLE);
                rankingTv.setVisibility(View.GONE);
                rankingIv.setImageResource(R.mipmap.sa_img_third);
            } else {
                rankingIv.setVisibility(View.GONE);
                rankingTv.setVisibility(View.VISIBLE);
                rankingTv.setText((position + 1) + "");
            }
            // noble_id values 1 to 5 each map to a fixed title. Any other value, including 0,
            // shows a fallback label.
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
            vipLevelTv.setText(data.get(position).getLevel() + "");
            // Rounds the total to a whole number with no decimals before the unit suffix is added,
            // so 1234.6 becomes "1235".
            String totalDiamond = String.format("%.0f", Double.valueOf(data.get(position).getTotal()));
            giftNumTv.setText(totalDiamond + "钻");
            nameTv.setText(data.get(position).getNick_name());
            giftNameTv.setText(data.get(position).getTo_nick_name());
            // The room-name line is not used in this list, so it is hidden on every bind.
            loveRoomNameTv.setVisibility(View.GONE);
            // The left avatar uses the record's own header image and the right one the to_ header
            // image, matching which id each click handler below compares.
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(chatTrueLoveLeftImage);
            Glide.with(itemView.getContext()).load(data.get(position).getTo_header_img()).into(chatTrueLoveRightImage);
            // The listener keeps the position from bind time but reads data only when tapped, so
            // it sees the list contents as they are at tap time.
            chatTrueLoveRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens unless checkLogin returns true. A match with the logged-in
                    // user opens the settings screen; otherwise the profile screen gets the id as
                    // the user_id extra.
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())) {
                        // The first 8 characters of the token are the logged-in user's id
                        String token = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token");
                        // to_user is turned into a string before it is compared with the token
                        // prefix.
                        if (token.substring(0, 8).equals(data.get(position).getTo_user() + "")) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), MyUserSetting_activity.class));
                        } else {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", data.get(position).getTo_user() + ""));
                        }
                    }
                }
            });
            chatTrueLoveLeftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())) {
                        // The first 8 characters of the token are the logged-in user's id
                        String token = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token");
                        // Here user_id is compared as returned, with no string conversion before
                        // equals.
                        if (token.substring(0, 8).equals(data.get(position).getUser_id())) {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), MyUserSetting_activity.class));
                        } else {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", data.get(position).getUser_id() + ""));
                        }
                    }
                }
            });
        }
    }

}
