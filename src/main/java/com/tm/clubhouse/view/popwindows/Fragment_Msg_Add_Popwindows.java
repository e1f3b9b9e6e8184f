/*
 * Shows a full-screen menu popup as soon as it is constructed and routes each entry either to an
 * activity started from the given Context or to the showPopWindowsListener callback. Three ints
 * shape the menu: Group and Circle change the family and room entries, and noble_id decides
 * between starting a create activity and calling back. Every entry, and a tap on the outer layout,
 * closes the popup after it acts. The listener is called without a check, so it must be set before
 * the family or room entry is tapped.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.view.activity.msg.Sausage_Change_Friend_Actiivty;
import com.tm.clubhouse.view.activity.msg.Sausage_Create_Family_Activity;
import com.tm.clubhouse.view.activity.msg.Sausage_Create_Room_Activity;
import com.tm.clubhouse.view.activity.msg.Sausage_Family_Crowd_Activity;
import com.tm.clubhouse.view.activity.msg.Sausage_Search_Add_Friend_Activity;

public class Fragment_Msg_Add_Popwindows extends PopupWindow {
    TextView create_chat_tv;
    TextView create_family_tv;
    TextView create_room_tv;
    TextView add_friend_tv;
    RelativeLayout msg_pop_layout;

    showPopWindowsListener showPopWindowsListener;

    public void setShowPopWindowsListener(Fragment_Msg_Add_Popwindows.showPopWindowsListener showPopWindowsListener) {
        this.showPopWindowsListener = showPopWindowsListener;
    }

    /**
     * The constructor takes Circle, Group, noble_id, but init takes noble_id, Circle, Group; this
     * call reorders them so each value reaches the matching parameter.
     */
    public Fragment_Msg_Add_Popwindows(Context mContext, View view, int Circle, int Group, int noble_id) {
        super(mContext);
        init(mContext, view, noble_id, Circle, Group);
    }

    void init(Context mContext, View view, int noble_id, int Circle, int Group) {
        View view2 = View.inflate(mContext, R.layout.popwindows_fragment_msg_add, null);
        ButterKnife.bind(this, view2);
        view2.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view2);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        create_chat_tv = view2.findViewById(R.id.create_chat_tv);
        create_family_tv = view2.findViewById(R.id.create_family_tv);
        create_room_tv = view2.findViewById(R.id.create_room_tv);
        add_friend_tv = view2.findViewById(R.id.add_friend_tv);
        msg_pop_layout = view2.findViewById(R.id.msg_pop_layout);


        // A nonzero Group replaces the family entry's label, and its click then opens
        // Sausage_Family_Crowd_Activity instead of taking the create path.
        if (!(Group == 0)) {
            create_family_tv.setText("我的家族群");
        }
        // A nonzero Circle relabels the room entry and then hides it.
        if (!(Circle == 0)) {
            create_room_tv.setText("我的房间");
            create_room_tv.setVisibility(View.GONE);
        }
        create_family_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Family cases: Group 0 with noble_id 0 calls back with (1, 0). Group 0 with any
                // other noble_id starts Sausage_Create_Family_Activity with the extra type "2". A
                // nonzero Group opens the family crowd screen.
                if (Group == 0) {
                    if (noble_id == 0) {
                        showPopWindowsListener.Onclick(1, 0);
                    } else {
                        mContext.startActivity(new Intent(mContext, Sausage_Create_Family_Activity.class).putExtra("type", "2"));
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, Sausage_Family_Crowd_Activity.class));
                }
                dismiss();
            }
        });
        create_chat_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, Sausage_Change_Friend_Actiivty.class).putExtra("group", "group"));
                dismiss();
            }
        });
        create_room_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room entry follows the same pattern with a second argument of 1: Circle 0
                // with noble_id 0 gives (1, 1), Circle 0 with another noble_id starts
                // Sausage_Create_Room_Activity, and a nonzero Circle gives (2, 1).
                if (Circle == 0) {
                    if (noble_id == 0) {
                        showPopWindowsListener.Onclick(1, 1);
                    } else {
                        mContext.startActivity(new Intent(mContext, Sausage_Create_Room_Activity.class));
                    }
                } else {
                    showPopWindowsListener.Onclick(2, 1);
                }
                dismiss();
            }
        });
        add_friend_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, Sausage_Search_Add_Friend_Activity.class));
                dismiss();
            }
        });
        msg_pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * kind is 1 for the noble_id-zero cases and 2 for the nonzero-Circle room case; type is 0 for
     * the family entry and 1 for the room entry.
     */
    public interface showPopWindowsListener {
        void Onclick(int kind, int type);
    }
}
