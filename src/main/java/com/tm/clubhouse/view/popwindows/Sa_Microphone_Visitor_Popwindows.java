/*
 * Shows a full-screen menu of actions for a visitor in a room: share, follow or unfollow, mute,
 * gift effects and report. Labels are chosen once at construction from is_follow and from
 * DataInterface's mute and gift-effect flags, so they do not update while the menu is open. Every
 * action first dismisses the menu. Report opens the report screen with the room id; the other four
 * actions pass an index to VisitorShare, which must be set through setVisitorShare before any tap.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.chatroom.utils.DataInterface;
import com.tm.clubhouse.view.activity.home.Sausage_Report_Activity;

public class Sa_Microphone_Visitor_Popwindows extends PopupWindow {
    TextView share_tv;
    TextView confirm_tv;
    TextView silence_tv;
    TextView open_tv;
    RelativeLayout mic_visitor_layout;
    TextView report_tv;
    TextView attention_tv;

    String roomid;
    /**
     * A non-zero value means the user already follows, which switches the attention label to its
     * unfollow text.
     */
    int is_follow;
    Context context;

    public Sa_Microphone_Visitor_Popwindows(Context context, View parent, String roomid,int is_follow) {
        super(context);
        this.roomid=roomid;
        this.context=context;
        this.is_follow=is_follow;
        init(context, parent);
    }

    VisitorShare visitorShare;

    public void setVisitorShare(VisitorShare visitorShare) {
        this.visitorShare = visitorShare;
    }

    /**
     * Index meanings: 0 is share, 1 is the follow toggle, 2 is the mute toggle and 3 is the
     * gift-effect toggle. The receiver decides what each toggle does.
     */
    public interface VisitorShare {
        void onclick(int index);
    }

    void init(final Context context, View parent) {

        View view = View.inflate(context, R.layout.popwindows_microphone_visitor, null);
        ButterKnife.bind(this, view);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        share_tv = view.findViewById(R.id.share_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        silence_tv = view.findViewById(R.id.silence_tv);
        open_tv = view.findViewById(R.id.open_tv);
        mic_visitor_layout = view.findViewById(R.id.mic_visitor_layout);
        report_tv = view.findViewById(R.id.report_tv);
        attention_tv = view.findViewById(R.id.attention_tv);
        if (is_follow!=0){
            attention_tv.setText("取消关注");
        }else {
            attention_tv.setText("关注");
        }
        // When DataInterface.isAccept() returns true, the label offers to turn muting off;
        // otherwise it offers to turn it on. The gift-effect label follows isOpenGift() the same
        // way.
        if (DataInterface.isAccept()) {
            silence_tv.setText("关闭静音");
        } else {
            silence_tv.setText("静音");
        }
        if (DataInterface.isOpenGift()) {
            open_tv.setText("关闭礼物特效");
        } else {
            open_tv.setText("开启礼物特效");
        }
        // mic_visitor_layout is the backdrop. Tapping it, or tapping confirm_tv, only closes the
        // menu.
        mic_visitor_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        attention_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                visitorShare.onclick(1);
            }
        });

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        report_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Report does not go through VisitorShare. It starts Sausage_Report_Activity
                // itself and passes the room id under the "room_id" extra.
                context.startActivity(new Intent(context, Sausage_Report_Activity.class)
                .putExtra("room_id",roomid));
            }
        });
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                visitorShare.onclick(0);

            }
        });
        silence_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                visitorShare.onclick(2);
            }
        });
        open_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                visitorShare.onclick(3);
            }
        });
    }
}
