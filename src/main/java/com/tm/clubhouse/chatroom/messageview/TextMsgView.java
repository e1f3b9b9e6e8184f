/*
 * Renders one chat-room text message as a row holding the sender's name, the message body with
 * emoji parsed in, and a level badge. The constructor inflates the row layout and looks up its
 * three child views once. setContent then fills those views from a message and its user info.
 * Tapping either the name or the badge opens the profile screen for that sender. The message's
 * extra field picks the body color and badge image from a fixed table of levels 0 to 40; with no
 * extra, both stay as they were.
 */
package com.tm.clubhouse.chatroom.messageview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.chatroom.panel.EmojiManager;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * Fulfils BaseMsgView's setContent contract for TextMessage content. The three child views are
 * held in fields, so every setContent call on the same instance writes into the same views.
 */
public class TextMsgView extends BaseMsgView {
    /**
     * Root returned by inflate. The layout is inflated with this view as the attached parent, so
     * inflate returns this same view, and the children are looked up through it.
     */
    View view;
    private TextView username, msgText;
    private ImageView level_iv;
    /**
     * Held so the click handlers, which run after setContent returns, can call startActivity.
     */
    private Context context;
    public TextMsgView(Context context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view, this);
        // These ids must exist in msg_text_view. Otherwise findViewById returns null and the later
        // setText and setOnClickListener calls fail.
        username = view.findViewById(R.id.username);
        msgText = view.findViewById(R.id.msg_text);
        level_iv = view.findViewById(R.id.level_iv);
    }

    @Override
    public void setContent(MessageContent msgContent, String extra) {
        // Unchecked cast: content of any other type throws ClassCastException here, so callers
        // must route only TextMessage content to this view.
        TextMessage message = (TextMessage) msgContent;
        // The name is shown with a trailing colon and space, so abc becomes "abc: ". When the name
        // is empty, the label keeps whatever text it already had.
        if(!Tools.isEmpty(msgContent.getUserInfo().getName())){
            username.setText(msgContent.getUserInfo().getName()+": ");
        }
        // The listener captures msgContent and reads the user id only when tapped. Each setContent
        // call installs a new listener that replaces the old one, so a tap always uses the latest
        // content.
        username.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id skips navigation. Otherwise the id is concatenated onto an empty
                // string so it goes in as a String extra, alongside the fixed mic and add extras.
                if(!Tools.isEmpty(msgContent.getUserInfo().getUserId())){
                    context.startActivity(new Intent(context, Sausage_UserInfoActivity.class).putExtra("user_id",""+msgContent.getUserInfo().getUserId())
                    .putExtra("mic","mic").putExtra("add","add"));
                }
            }
        });
        // The badge gets the same handler logic as the name, so either tap opens the same profile
        // with the same extras.
        level_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!Tools.isEmpty(msgContent.getUserInfo().getUserId())){
                    context.startActivity(new Intent(context, Sausage_UserInfoActivity.class).putExtra("user_id",""+msgContent.getUserInfo().getUserId())
                            .putExtra("mic","mic").putExtra("add","add"));
                }
            }
        });

            // The body is set before any level handling, so the early return below still leaves
            // the text shown. The TextView's current text size is passed to the parser along with
            // the content.
            msgText.setText(EmojiManager.parse(message.getContent(), msgText.getTextSize()));
            // No extra means no level is applied. The text color and badge image stay as they
            // were, which on a freshly built view are the layout's own values.
            if(Tools.isEmpty(message.getExtra())){
                return;
            }
            // the message extra carries the sender's level
            switch (""+Integer.valueOf(message.getExtra())) {
                // Integer.valueOf followed by string concatenation normalizes the extra, so "07"
                // parses to 7 and becomes "7", matching this table's case "7". A non-numeric extra
                // throws NumberFormatException. Any value outside 0 to 40, such as "41" or "-1",
                // matches no case and leaves color and badge unchanged.
                case "0":
                    msgText.setTextColor(Color.parseColor("#c3c3c3"));
                    level_iv.setImageResource(R.mipmap.img_level0);
                    break;
                case "1":
                    msgText.setTextColor(Color.parseColor("#ff4848"));
                    level_iv.setImageResource(R.mipmap.img_room_level1);
                    break;
                case "2":
                    msgText.setTextColor(Color.parseColor("#fd4af1"));
                    level_iv.setImageResource(R.mipmap.img_room_level2);
                    break;
                case "3":
                    msgText.setTextColor(Color.parseColor("#8d48fd"));
                    level_iv.setImageResource(R.mipmap.img_room_level3);
                    break;
                case "4":
                    msgText.setTextColor(Color.parseColor("#c948fd"));
                    level_iv.setImageResource(R.mipmap.img_room_level4);
                    break;
                case "5":
                    msgText.setTextColor(Color.parseColor("#fd4a9c"));
                    level_iv.setImageResource(R.mipmap.img_room_level5);
                    break;
                case "6":
                    msgText.setTextColor(Color.parseColor("#77fd47"));
                    level_iv.setImageResource(R.mipmap.img_room_level6);
                    break;
                case "7":
                    msgText.setTextColor(Color.parseColor("#ff3535"));
                    level_iv.setImageResource(R.mipmap.img_room_level7);
                    break;
                case "8":
                    msgText.setTextColor(Color.parseColor("#5a48fd"));
                    level_iv.setImageResource(R.mipmap.img_room_level8);
                    break;
                case "9":
                    msgText.setTextColor(Color.parseColor("#4262e1"));
                    level_iv.setImageResource(R.mipmap.img_room_level9);
                    break;
                // Two-digit levels rely on the same normalization, so an extra of "010" also lands
                // here.
                case "10":
                    msgText.setTextColor(Color.parseColor("#4cbdfd"));
                    level_iv.setImageResource(R.mipmap.img_room_level10);
                    break;
                case "11":
                    msgText.setTextColor(Color.parseColor("#48effb"));
                    level_iv.setImageResource(R.mipmap.img_room_level11);
                    break;
                case "12":
                    msgText.setTextColor(Color.parseColor("#4afd9f"));
                    level_iv.setImageResource(R.mipmap.img_room_level12);
                    break;
                case "13":
                    msgText.setTextColor(Color.parseColor("#0a0aff"));
                    level_iv.setImageResource(R.mipmap.img_room_level13);
                    break;
                case "14":
                    msgText.setTextColor(Color.parseColor("#0dff0d"));
                    level_iv.setImageResource(R.mipmap.img_room_level14);
                    break;
                case "15":
                    msgText.setTextColor(Color.parseColor("#99fd47"));
                    level_iv.setImageResource(R.mipmap.img_room_level15);
                    break;
                case "16":
                    msgText.setTextColor(Color.parseColor("#ffb857"));
                    level_iv.setImageResource(R.mipmap.img_room_level16);
                    break;
                case "17":
                    msgText.setTextColor(Color.parseColor("#4a5bfd"));
                    level_iv.setImageResource(R.mipmap.img_room_level17);
                    break;
                case "18":
                    msgText.setTextColor(Color.parseColor("#fd4a4a"));
                    level_iv.setImageResource(R.mipmap.img_room_level18);
                    break;
                case "19":
                    msgText.setTextColor(Color.parseColor("#cffd47"));
                    level_iv.setImageResource(R.mipmap.img_room_level19);
                    break;
                case "20":
                    msgText.setTextColor(Color.parseColor("#f9fe58"));
                    level_iv.setImageResource(R.mipmap.img_room_level20);
                    break;
                case "21":
                    msgText.setTextColor(Color.parseColor("#eb2c6e"));
                    level_iv.setImageResource(R.mipmap.img_room_level21);
                    break;
                case "22":
                    msgText.setTextColor(Color.parseColor("#f589a2"));
                    level_iv.setImageResource(R.mipmap.img_room_level22);
                    break;
                case "23":
                    msgText.setTextColor(Color.parseColor("#79b19a"));
                    level_iv.setImageResource(R.mipmap.img_room_level23);
                    break;
                case "24":
                    msgText.setTextColor(Color.parseColor("#21b6c3"));
                    level_iv.setImageResource(R.mipmap.img_room_level24);
                    break;
                case "25":
                    msgText.setTextColor(Color.parseColor("#18b86a"));
                    level_iv.setImageResource(R.mipmap.img_room_level25);
                    break;
                case "26":
                    msgText.setTextColor(Color.parseColor("#ee7fa0"));
                    level_iv.setImageResource(R.mipmap.img_room_level26);
                    break;
                case "27":
                    msgText.setTextColor(Color.parseColor("#e96a3b"));
                    level_iv.setImageResource(R.mipmap.img_room_level27);
                    break;
                // Shares its text color with level 17, as level 29 does with level 18, so only the
                // badge image tells these levels apart.
                case "28":
                    msgText.setTextColor(Color.parseColor("#4a5bfd"));
                    level_iv.setImageResource(R.mipmap.img_room_level28);
                    break;
                case "29":
                    msgText.setTextColor(Color.parseColor("#fd4a4a"));
                    level_iv.setImageResource(R.mipmap.img_room_level29);
                    break;
                case "30":
                    msgText.setTextColor(Color.parseColor("#d99750"));
                    level_iv.setImageResource(R.mipmap.img_room_level30);
                    break;
                case "31":
                    msgText.setTextColor(Color.parseColor("#be5641"));
                    level_iv.setImageResource(R.mipmap.img_room_level31);
                    break;
                case "32":
                    msgText.setTextColor(Color.parseColor("#e5206a"));
                    level_iv.setImageResource(R.mipmap.img_room_level32);
                    break;
                case "33":
                    msgText.setTextColor(Color.parseColor("#eb6666"));
                    level_iv.setImageResource(R.mipmap.img_room_level33);
                    break;
                case "34":
                    msgText.setTextColor(Color.parseColor("#d9447a"));
                    level_iv.setImageResource(R.mipmap.img_room_level34);
                    break;
                case "35":
                    msgText.setTextColor(Color.parseColor("#84c0bc"));
                    level_iv.setImageResource(R.mipmap.img_room_level35);
                    break;
                case "36":
                    msgText.setTextColor(Color.parseColor("#1b5c95"));
                    level_iv.setImageResource(R.mipmap.img_room_leve36);
                    break;
                case "37":
                    msgText.setTextColor(Color.parseColor("#5e1e48"));
                    level_iv.setImageResource(R.mipmap.img_room_level37);
                    break;
                case "38":
                    msgText.setTextColor(Color.parseColor("#fd4848"));
                    level_iv.setImageResource(R.mipmap.img_room_level38);
                    break;
                case "39":
                    msgText.setTextColor(Color.parseColor("#ca1f76"));
                    level_iv.setImageResource(R.mipmap.img_room_level39);
                    break;
                // Highest level handled. Raising the cap means adding a case with both a color and
                // a badge resource, or higher levels fall through unchanged.
                case "40":
                    msgText.setTextColor(Color.parseColor("#cf926e"));
                    level_iv.setImageResource(R.mipmap.img_room_level40);
                    break;
            }

    }
}
