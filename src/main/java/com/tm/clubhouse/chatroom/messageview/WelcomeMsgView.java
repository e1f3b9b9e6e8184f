/*
 * Renders a chat-room entry or exit notice inside a view inflated from a layout. The constructor
 * inflates the layout and caches its child views. setContent fills them from a ChatroomWelcome
 * message: the user's name, a name color and icon chosen by level, and a badge and label chosen by
 * noble id. A click on the name, level icon or badge opens the user-info screen for the message's
 * user. setContent resets visibility at its start and then sets each label, so calling it again
 * with another message redraws the view, apart from the name color and level icon noted at the
 * switch.
 */
package com.tm.clubhouse.chatroom.messageview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.chatroom.message.ChatroomWelcome;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;

import io.rong.imlib.model.MessageContent;

/**
 * Row view for one welcome or exit message, driven entirely through setContent after construction.
 */
public class WelcomeMsgView extends BaseMsgView {
    private TextView username;
    /**
     * Despite its name this is an ImageView that shows the noble badge; the welcome and noble
     * branches below also hide it.
     */
    private ImageView msgText;
    /**
     * Container whose background drawable changes between the exit, plain welcome and noble
     * welcome styles.
     */
    RelativeLayout come_layout;
    private ImageView level_iv;
    /**
     * Trailing label after the name: the exit text, the plain greeting tail, or the noble greeting
     * that can include a popularity bonus.
     */
    private TextView hot_tv;
    /**
     * Leading label before the name; it is cleared for exits.
     */
    private TextView welcome_tv;
    View view;

    public WelcomeMsgView(Context context) {
        super(context);
        // Passing this as the root attaches the inflated layout to this view, so view is the same
        // object and each findViewById below finds a child of this row.
        view = LayoutInflater.from(getContext())
                .inflate(R.layout.welcomemsgview, this);
        username = view.findViewById(R.id.username);
        msgText = view.findViewById(R.id.msg_text);
        come_layout = view.findViewById(R.id.come_layout);
        level_iv = view.findViewById(R.id.level_iv);
        hot_tv = view.findViewById(R.id.hot_tv);
        welcome_tv = view.findViewById(R.id.welcome_tv);
        // Kept so the click listeners built in setContent can start an activity; it is set before
        // any setContent call can run.
        this.context = context;
    }

    Context context;

    @Override
    public void setContent(final MessageContent msgContent, String fromUserId) {
        if (msgContent instanceof ChatroomWelcome) {
            final ChatroomWelcome msg = (ChatroomWelcome) msgContent;
            // Appending "" yields text even when getName returns null, because Java string
            // concatenation turns null into the text "null".
            username.setText(msg.getUserInfo().getName() + "");
            // Both images are made visible on every call, so a GONE set by an earlier call (for
            // level 0, an exit or a non-noble welcome) does not carry over.
            level_iv.setVisibility(View.VISIBLE);
            msgText.setVisibility(View.VISIBLE);
            // Converts the numeric level to its decimal text so it can match the string cases, for
            // example level 12 becomes "12" and takes that case.
            String level = msg.getLevel() + "";
            // Each case from 1 to 40 sets one name color and one level icon. A level outside 0 to
            // 40 matches no case, so the name keeps the color it already had and level_iv keeps
            // its earlier image while still being visible.
            switch (level) {
                // Level 0 hides the level icon and uses a grey name color; the welcome branch
                // further down also treats level 0 as a plain, non-noble welcome.
                case "0":
                    level_iv.setVisibility(View.GONE);
                    username.setTextColor(Color.parseColor("#c3c3c3"));
                    break;

                case "1":
                    username.setTextColor(Color.parseColor("#ff4848"));
                    level_iv.setImageResource(R.mipmap.img_room_level1);
                    break;
                case "2":
                    username.setTextColor(Color.parseColor("#fd4af1"));
                    level_iv.setImageResource(R.mipmap.img_room_level2);
                    break;
                case "3":
                    username.setTextColor(Color.parseColor("#8d48fd"));
                    level_iv.setImageResource(R.mipmap.img_room_level3);
                    break;
                case "4":
                    username.setTextColor(Color.parseColor("#c948fd"));
                    level_iv.setImageResource(R.mipmap.img_room_level4);
                    break;
                case "5":
                    username.setTextColor(Color.parseColor("#fd4a9c"));
                    level_iv.setImageResource(R.mipmap.img_room_level5);
                    break;
                case "6":
                    username.setTextColor(Color.parseColor("#77fd47"));
                    level_iv.setImageResource(R.mipmap.img_room_level6);
                    break;
                case "7":
                    username.setTextColor(Color.parseColor("#ff3535"));
                    level_iv.setImageResource(R.mipmap.img_room_level7);
                    break;
                case "8":
                    username.setTextColor(Color.parseColor("#5a48fd"));
                    level_iv.setImageResource(R.mipmap.img_room_level8);
                    break;
                case "9":
                    username.setTextColor(Color.parseColor("#4262e1"));
                    level_iv.setImageResource(R.mipmap.img_room_level9);
                    break;
                case "10":
                    username.setTextColor(Color.parseColor("#4cbdfd"));
                    level_iv.setImageResource(R.mipmap.img_room_level10);
                    break;
                case "11":
                    username.setTextColor(Color.parseColor("#48effb"));
                    level_iv.setImageResource(R.mipmap.img_room_level11);
                    break;

                case "12":
                    username.setTextColor(Color.parseColor("#4afd9f"));
                    level_iv.setImageResource(R.mipmap.img_room_level12);
                    break;
                case "13":
                    username.setTextColor(Color.parseColor("#0a0aff"));
                    level_iv.setImageResource(R.mipmap.img_room_level13);
                    break;
                case "14":
                    username.setTextColor(Color.parseColor("#0dff0d"));
                    level_iv.setImageResource(R.mipmap.img_room_level14);
                    break;
                case "15":
                    username.setTextColor(Color.parseColor("#99fd47"));
                    level_iv.setImageResource(R.mipmap.img_room_level15);
                    break;
                case "16":
                    username.setTextColor(Color.parseColor("#ffb857"));
                    level_iv.setImageResource(R.mipmap.img_room_level16);
                    break;
                case "17":
                    username.setTextColor(Color.parseColor("#4a5bfd"));
                    level_iv.setImageResource(R.mipmap.img_room_level17);
                    break;
                case "18":
                    username.setTextColor(Color.parseColor("#fd4a4a"));
                    level_iv.setImageResource(R.mipmap.img_room_level18);
                    break;
                case "19":
                    username.setTextColor(Color.parseColor("#cffd47"));
                    level_iv.setImageResource(R.mipmap.img_room_level19);
                    break;
                case "20":
                    username.setTextColor(Color.parseColor("#f9fe58"));
                    level_iv.setImageResource(R.mipmap.img_room_level20);
                    break;
                case "21":
                    username.setTextColor(Color.parseColor("#eb2c6e"));
                    level_iv.setImageResource(R.mipmap.img_room_level21);
                    break;
                case "22":
                    username.setTextColor(Color.parseColor("#f589a2"));
                    level_iv.setImageResource(R.mipmap.img_room_level22);
                    break;

                case "23":
                    username.setTextColor(Color.parseColor("#79b19a"));
                    level_iv.setImageResource(R.mipmap.img_room_level23);
                    break;

                case "24":
                    username.setTextColor(Color.parseColor("#21b6c3"));
                    level_iv.setImageResource(R.mipmap.img_room_level24);
                    break;
                case "25":
                    username.setTextColor(Color.parseColor("#18b86a"));
                    level_iv.setImageResource(R.mipmap.img_room_level25);
                    break;

                case "26":
                    username.setTextColor(Color.parseColor("#ee7fa0"));
                    level_iv.setImageResource(R.mipmap.img_room_level26);
                    break;
                case "27":
                    username.setTextColor(Color.parseColor("#e96a3b"));
                    level_iv.setImageResource(R.mipmap.img_room_level27);
                    break;
                case "28":
                    username.setTextColor(Color.parseColor("#4a5bfd"));
                    level_iv.setImageResource(R.mipmap.img_room_level28);
                    break;
                case "29":
                    username.setTextColor(Color.parseColor("#fd4a4a"));
                    level_iv.setImageResource(R.mipmap.img_room_level29);
                    break;

                case "30":
                    username.setTextColor(Color.parseColor("#d99750"));
                    level_iv.setImageResource(R.mipmap.img_room_level30);
                    break;

                case "31":
                    username.setTextColor(Color.parseColor("#be5641"));
                    level_iv.setImageResource(R.mipmap.img_room_level31);
                    break;

                case "32":
                    username.setTextColor(Color.parseColor("#e5206a"));
                    level_iv.setImageResource(R.mipmap.img_room_level32);
                    break;

                case "33":
                    username.setTextColor(Color.parseColor("#eb6666"));
                    level_iv.setImageResource(R.mipmap.img_room_level33);
                    break;

                case "34":
                    username.setTextColor(Color.parseColor("#d9447a"));
                    level_iv.setImageResource(R.mipmap.img_room_level34);
                    break;
                case "35":
                    username.setTextColor(Color.parseColor("#84c0bc"));
                    level_iv.setImageResource(R.mipmap.img_room_level35);
                    break;
                case "36":
                    username.setTextColor(Color.parseColor("#1b5c95"));
                    level_iv.setImageResource(R.mipmap.img_room_leve36);
                    break;
                case "37":
                    username.setTextColor(Color.parseColor("#5e1e48"));
                    level_iv.setImageResource(R.mipmap.img_room_level37);
                    break;
                case "38":
                    username.setTextColor(Color.parseColor("#fd4848"));
                    level_iv.setImageResource(R.mipmap.img_room_level38);
                    break;
                case "39":
                    username.setTextColor(Color.parseColor("#ca1f76"));
                    level_iv.setImageResource(R.mipmap.img_room_level39);
                    break;
                case "40":
                    username.setTextColor(Color.parseColor("#cf926e"));
                    level_iv.setImageResource(R.mipmap.img_room_level40);
                    break;

            }

            // The three listeners are the same: each reads the user id from msgContent, which is
            // the same object as msg, when the click happens, and only starts the activity when
            // Tools.isEmpty reports a non-empty id.
            msgText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Tools.isEmpty(msgContent.getUserInfo().getUserId())) {
                        // The id is sent as a string under "user_id", together with the fixed
                        // extras "mic" and "add", which carry their own names as values.
                        context.startActivity(new Intent(context, Sausage_UserInfoActivity.class)
                                .putExtra("user_id", msgContent.getUserInfo().getUserId() + "")
                                .putExtra("mic", "mic").putExtra("add", "add"));
                    }
                }
            });
            level_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Tools.isEmpty(msgContent.getUserInfo().getUserId())) {
                        context.startActivity(new Intent(context, Sausage_UserInfoActivity.class)
                                .putExtra("user_id", msgContent.getUserInfo().getUserId() + "")
                                .putExtra("mic", "mic").putExtra("add", "add"));
                    }
                }
            });
            username.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Tools.isEmpty(msgContent.getUserInfo().getUserId())) {
                        context.startActivity(new Intent(context, Sausage_UserInfoActivity.class)
                                .putExtra("user_id", msgContent.getUserInfo().getUserId() + "")
                                .putExtra("mic", "mic").putExtra("add", "add"));
                    }
                }
            });
            // An exit notice needs getIsOut to be non-empty and equal to "1"; any other value,
            // including empty, takes the welcome path. The empty check runs first, so equals is
            // never called on an empty value.
            if (!Tools.isEmpty(msg.getIsOut()) && msg.getIsOut().equals("1")) {
                // Exits show no badge and clear the leading label, so only the name and the exit
                // text in white remain, on the home-style background.
                msgText.setVisibility(View.GONE);
                hot_tv.setText("退出了房间");
                welcome_tv.setText("");
                hot_tv.setTextColor(Color.parseColor("#ffffff"));
                come_layout.setBackgroundResource(R.drawable.boder_all_circular_home);
            } else {

                // Noble-style background set first as the default; the plain-welcome branch
                // replaces it, and the fallback for unknown noble ids sets it again.
                come_layout.setBackgroundResource(R.drawable.boder_all_circular_wellcome);
                // Either a zero level or a zero noble id is enough for the plain greeting. For
                // example, level 5 with noble id 0 keeps the level-5 name color and icon but gets
                // no badge and the home-style background.
                if (msg.getLevel() == 0 || msg.getNoble_id() == 0) {
                    come_layout.setBackgroundResource(R.drawable.boder_all_circular_home);
                    hot_tv.setText(" 光临");
                    hot_tv.setTextColor(Color.parseColor("#ffffff"));
                    welcome_tv.setText("欢迎 ");
                    welcome_tv.setTextColor(Color.parseColor("#ffffff"));
                    msgText.setVisibility(View.GONE);
                } else {
                    // Replaces the level color chosen by the switch. For example, level 5 with
                    // noble id 4 first sets the name to #fd4a9c, then here to #ca1f76, and then
                    // shows the noble-4 badge with the label ending "+500".
                    username.setTextColor(Color.parseColor("#ca1f76"));
                    welcome_tv.setText("贵族身份 ");
                    welcome_tv.setTextColor(Color.parseColor("#ffffff"));
                    // Noble ids 1 to 5 each choose a badge image and a greeting. Ids 3, 4 and 5
                    // add popularity bonuses of 200, 500 and 1000 to the label text, while ids 1
                    // and 2 show the greeting alone.
                    if (msg.getNoble_id() == 1) {
                        msgText.setImageResource(R.mipmap.img_room_fw);
                        hot_tv.setText("大驾光临");
                    } else if (msg.getNoble_id() == 2) {
                        msgText.setImageResource(R.mipmap.img_room_jw);
                        hot_tv.setText("大驾光临");
                    } else if (msg.getNoble_id() == 3) {
                        msgText.setImageResource(R.mipmap.sa_img_room_qw);
                        hot_tv.setText("大驾光临");
                        hot_tv.setText("大驾光临,人气+200");
                    } else if (msg.getNoble_id() == 4) {
                        msgText.setImageResource(R.mipmap.img_room_hd);
                        hot_tv.setText("大驾光临,人气+500");
                    } else if (msg.getNoble_id() == 5) {
                        msgText.setImageResource(R.mipmap.img_room_god);
                        hot_tv.setText("大驾光临,人气+1000");
                    } else {
                        hot_tv.setText("欢迎光临");
                        come_layout.setBackgroundResource(R.drawable.boder_all_circular_wellcome);
                    }
                }
            }
        }
    }


}
