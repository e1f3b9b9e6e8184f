/*
 * Shows a list of square entries in a RecyclerView, alternating between two card layouts by
 * position, and turns a tap on a card into either entering a room or opening a user profile.
 * setData replaces the adapter's own list and redraws it. getItemViewType picks the layout,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts to that holder and
 * fills it from the same list index. Both holders share the outer list and the room listener,
 * which setRoomListener must supply before any room card is tapped. Taps do nothing unless the
 * login check passes.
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
import com.tm.clubhouse.bean.home.MySquareBean;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.fragment.main.fristchild.Sa_Fragment_Frist_Child;
import com.tm.clubhouse.view.popwindows.Micriopone_Password_Popwindows;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Frist_Child_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list, which setData copies into, so later changes to the caller's list are
     * not seen until setData runs again.
     */
    private List<MySquareBean.DataBean> data = new ArrayList<>();
    /**
     * Receives room entry requests from both holders; it stays null until setRoomListener is
     * called, and a tap on a room card calls it directly.
     */
    RoomListener roomListener;

    /**
     * Clears before adding so the list is replaced rather than appended; the argument must be
     * non-null because ArrayList.addAll throws on null, while an empty list simply empties the
     * screen.
     */
    public void setData(List<MySquareBean.DataBean> d) {
        data.clear();
        data.addAll(d);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type comes from getItemViewType, so type 1 gets the second layout and every
        // other value falls through to the first layout.
        if (viewType == 1) {
            return new Fragment_Frist_Child_Two_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_frist_child__two_adapter, parent, false));
        }
        return new Fragment_Frist_Child_AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_frist_child_adapter, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds only because the type is recomputed here with the same position rule that
        // was used when the holder was created.
        if (getItemViewType(position) == 1) {
            ((Fragment_Frist_Child_Two_AdapterHolder) holder).showFragment_Frist_Child_Two_AdapterHolder(position);
        } else {
            ((Fragment_Frist_Child_AdapterHolder) holder).showFragment_Frist_Child_AdapterHolder(position);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are grouped in fours: for positions 0 to 7, (position + 1) % 4 gives 1, 2, 3,
        // 0, 1, 2, 3, 0, so the types are 1, 2, 2, 1, 1, 2, 2, 1, meaning the first and last of
        // each four use type 1 and the middle two use type 2.
        if ((position + 1) % 4 == 1 || (position + 1) % 4 == 0) {
            return 1;
        } else {
            return 2;
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Card for type 2 positions, whose views are looked up by ButterKnife from ids in the first
     * layout.
     */
    public class Fragment_Frist_Child_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.first_child_iv)
        ImageView firstChildIv;
        @BindView(R.id.first_title_name_tv)
        TextView firstTitleNameTv;
        @BindView(R.id.first_child_bottom_right_tv)
        TextView firstChildBottomRightTv;
        @BindView(R.id.first_child_top_right_iv)
        ImageView firstChildTopRightIv;
        @BindView(R.id.child_te_tv)
        TextView child_te_tv;
        @BindView(R.id.new_tv)
        TextView new_tv;
        @BindView(R.id.lock_iv)
        ImageView lock_iv;

        public Fragment_Frist_Child_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the show method, since the annotated fields stay null until bound.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each view gets its visibility set in both branches because RecyclerView reuses holders,
         * and a state left from an earlier item would otherwise appear on this one.
         */
        void showFragment_Frist_Child_AdapterHolder(int position) {
            if (data.get(position).getIs_lock()==1){
                lock_iv.setVisibility(View.VISIBLE);
            }else {
                lock_iv.setVisibility(View.GONE);
            }
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(firstChildIv);
            firstTitleNameTv.setText(data.get(position).getNick_name() + "");
            // The badge needs both a small count and an apply id: num 2 with apply id 5 shows it,
            // while num 4, or apply id 0, hides it.
            if (data.get(position).getNum() <= 3 && data.get(position).getApply_id() != 0) {
                new_tv.setVisibility(View.VISIBLE);
            } else {
                new_tv.setVisibility(View.GONE);
            }

            // A noble name takes precedence over the level. The level shows only when there is no
            // noble id and Tools.isEmpty reports it non-empty; otherwise the label is hidden.
            if (data.get(position).getNoble_id() != 0) {
                firstChildBottomRightTv.setVisibility(View.VISIBLE);
                firstChildBottomRightTv.setText(data.get(position).getNoble_name() + "");
            } else {
                if (!Tools.isEmpty(data.get(position).getLevel())) {
                    firstChildBottomRightTv.setVisibility(View.VISIBLE);
                    firstChildBottomRightTv.setText(data.get(position).getLevel() + "");

                } else {
                    firstChildBottomRightTv.setVisibility(View.GONE);

                }
            }
            // Room id is checked before apply id, so a card with both shows the room image; the
            // text label ends up hidden in all three branches.
            if (data.get(position).getRoom_id() != 0) {
                firstChildTopRightIv.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load("http://file.media.example/x3.gif").into(firstChildTopRightIv);
                child_te_tv.setVisibility(View.GONE);
            } else if (data.get(position).getApply_id() != 0) {
                firstChildTopRightIv.setVisibility(View.GONE);
                child_te_tv.setVisibility(View.GONE);
                child_te_tv.setText(data.get(position).getSkill_name());
            } else {
                firstChildTopRightIv.setVisibility(View.GONE);
                child_te_tv.setVisibility(View.GONE);
            }
            // The listener captures the position given at bind time and reads the list again at
            // that index when tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the login check fails, nothing else in the tap runs.
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())) {
                        // Shared static flag on the fragment class, cleared on every logged-in tap
                        // before any navigation.
                        Sa_Fragment_Frist_Child.refresh = false;
                        if (data.get(position).getRoom_id() != 0) {
                            // Only a locked room whose power equals 4 asks for a password. A
                            // locked room with any other power, and any unlocked room, is entered
                            // with an empty password string.
                            if (data.get(position).getIs_lock() == 1) {
                                if (data.get(position).getPower() == 4) {
                                    Micriopone_Password_Popwindows password_popwindows = new Micriopone_Password_Popwindows(itemView.getContext(), itemView);
                                    // The popup passes the entered text to jinRoom along with the
                                    // room id as a string, and the popup is dismissed after that
                                    // call.
                                    password_popwindows.setPasswordListener(new Micriopone_Password_Popwindows.PasswordListener() {
                                        @Override
                                        public void Onclick(String password) {
                                            roomListener.jinRoom(data.get(position).getRoom_id() + "", password);
                                            password_popwindows.dismiss();
                                        }
                                    });
                                } else {
                                    roomListener.jinRoom(data.get(position).getRoom_id() + "", "");
                                }
                            } else {
                                roomListener.jinRoom(data.get(position).getRoom_id() + "", "");

                            }
                        } else if (data.get(position).getApply_id() != 0) {
                            // Cards without a room open the profile screen whether or not they
                            // have an apply id, passing the user id as a string extra named
                            // user_id.
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", data.get(position).getUser_id() + ""));
                        } else {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", data.get(position).getUser_id() + ""));
                        }
                    }
                }
            });
        }
    }

    /**
     * Card for type 1 positions, using the same binding and tap rules as the first holder but
     * applied to the second layout, whose view ids end in _1.
     */
    public class Fragment_Frist_Child_Two_AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.first_child_iv_1)
        ImageView firstChildIv_1;
        @BindView(R.id.first_title_name_tv_1)
        TextView firstTitleNameTv_1;
        @BindView(R.id.first_child_bottom_right_tv_1)
        TextView firstChildBottomRightTv_1;
        @BindView(R.id.first_child_top_right_iv_1)
        ImageView firstChildTopRightIv_1;
        @BindView(R.id.child_te_tv_1)
        TextView child_te_tv_1;
        @BindView(R.id.new_tv_1)
        TextView new_tv_1;
        @BindView(R.id.lock_iv_1)
        ImageView lock_iv_1;

        public Fragment_Frist_Child_Two_AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the card in the same order as the first holder: lock icon, header image, name,
         * badge, bottom-right label, then top-right state and tap action.
         */
        void showFragment_Frist_Child_Two_AdapterHolder(int position) {
            if (data.get(position).getIs_lock()==1){
                lock_iv_1.setVisibility(View.VISIBLE);
            }else {
                lock_iv_1.setVisibility(View.GONE);
            }
            Glide.with(itemView.getContext()).load(data.get(position).getHeader_img()).into(firstChildIv_1);
            firstTitleNameTv_1.setText(data.get(position).getNick_name() + "");
            if (data.get(position).getNum() <= 3 && data.get(position).getApply_id() != 0) {
                new_tv_1.setVisibility(View.VISIBLE);
            } else {
                new_tv_1.setVisibility(View.GONE);
            }
            if (data.get(position).getNoble_id() != 0) {
                firstChildBottomRightTv_1.setVisibility(View.VISIBLE);
                firstChildBottomRightTv_1.setText(data.get(position).getNoble_name() + "");
            } else {
                if (!Tools.isEmpty(data.get(position).getLevel())) {
                    firstChildBottomRightTv_1.setVisibility(View.VISIBLE);
                    firstChildBottomRightTv_1.setText(data.get(position).getLevel() + "");

                } else {
                    firstChildBottomRightTv_1.setVisibility(View.GONE);

                }
            }
            if (data.get(position).getRoom_id() != 0) {
                firstChildTopRightIv_1.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load("http://file.media.example/x3.gif").into(firstChildTopRightIv_1);
                child_te_tv_1.setVisibility(View.GONE);
            } else if (data.get(position).getApply_id() != 0) {
                firstChildTopRightIv_1.setVisibility(View.GONE);
                child_te_tv_1.setVisibility(View.GONE);

                child_te_tv_1.setText(data.get(position).getSkill_name());
            } else {
                firstChildTopRightIv_1.setVisibility(View.GONE);
                child_te_tv_1.setVisibility(View.GONE);

            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Sausage_Login_Activity.checkLogin(itemView.getContext())) {
                        Sa_Fragment_Frist_Child.refresh = false;

                        // Same three-way choice as the first holder: room id first, then apply id,
                        // then the default profile screen.
                        if (data.get(position).getRoom_id() != 0) {
                            if (data.get(position).getIs_lock() == 1) {
                                if (data.get(position).getPower() == 4) {
                                    //弹密码
                                    Micriopone_Password_Popwindows password_popwindows = new Micriopone_Password_Popwindows(itemView.getContext(), itemView);

                                    password_popwindows.setPasswordListener(new Micriopone_Password_Popwindows.PasswordListener() {
                                        @Override
                                        public void Onclick(String password) {
                                            roomListener.jinRoom(data.get(position).getRoom_id() + "", password);
                                            password_popwindows.dismiss();
                                        }
                                    });
                                } else {
                                    roomListener.jinRoom(data.get(position).getRoom_id() + "", "");
                                }
                            } else {
                                roomListener.jinRoom(data.get(position).getRoom_id() + "", "");
                            }

                        } else if (data.get(position).getApply_id() != 0) {

                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", data.get(position).getUser_id() + ""));
                        } else {
                            itemView.getContext().startActivity(new Intent(itemView.getContext(), Sausage_UserInfoActivity.class).putExtra("user_id", data.get(position).getUser_id() + ""));

                        }
                    }
                }
            });
        }
    }

    /**
     * Call this before the list is shown. Both holders read the field at tap time, so a later call
     * also changes the behaviour of cards already bound.
     */
    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }
}
