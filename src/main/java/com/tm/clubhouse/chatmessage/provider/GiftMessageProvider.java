/*
 * Renders gift chat messages in the IM kit's conversation list and builds their one-line
 * summaries. newView inflates the item layout and caches its child views in an EmojiViewHolder
 * stored as the view's tag; bindView reads that holder back and picks one of two modes. A
 * non-empty emoji name shows only a single animated GIF, while otherwise the gift JSON is parsed
 * into a GiftMessageBean to show its name, count and thumbnail. getContentSummary makes the same
 * choice to produce bracketed text.
 */
package com.tm.clubhouse.chatmessage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.message.GiftMessageBean;
import com.tm.clubhouse.chatmessage.GiftMessage;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼物消息体
 */
@ProviderTag(messageContent = GiftMessage.class, showReadState = true, showSummaryWithName = true)
public class GiftMessageProvider extends IContainerItemProvider.MessageProvider<GiftMessage> {

    /**
     * Scratch lists shared by every bindView call on this provider; each emoji bind clears and
     * refills them, so their contents only matter during that call.
     */
    private List<Integer> imgInt = new ArrayList<>();
    private List<String> imgName = new ArrayList<>();

    @Override
    public void bindView(View v, int position, GiftMessage content, UIMessage message) {
        // The tag is set in newView, so v must be a view this provider created, or the cast fails.
        final EmojiViewHolder viewEmojiHolder = (EmojiViewHolder) v.getTag();
        // A non-empty emoji name selects the emoji mode; the gift JSON is ignored in this branch.
        if (!Tools.isEmpty(content.getTt_emoji_name())) {
            //礼物
            viewEmojiHolder.imageView.setVisibility(View.VISIBLE);
            viewEmojiHolder.gift_layout.setVisibility(View.GONE);

            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                viewEmojiHolder.gift_adapter_layout.setBackgroundResource(R.drawable.rc_gift_icon);
            } else {
                viewEmojiHolder.gift_adapter_layout.setBackgroundResource(R.drawable.rc_gift_icon);
            }
            imgInt.clear();
            imgName.clear();
            // Both lists come from PulicVoid with argument 1. The loop below walks imgInt's size
            // but indexes imgName, so imgName must be at least as long.
            imgInt = PulicVoid.getImagInt(imgInt, 1);
            imgName = PulicVoid.getImageName(imgName, 1);
            for (int i = 0; i < imgInt.size(); i++) {
                // This is a substring match, so several entries can match one name; each match
                // starts a Glide load into the same ImageView.
                if (content.getTt_emoji_name().contains(imgName.get(i))) {
                    // One specific emoji name loads a file with a '5' before '.gif'; every other
                    // name loads name plus '.gif'.
                    if (content.getTt_emoji_name().equals("伴心亮灯")) {
                        //我这里使用的框架是Glide
                        Glide.with(v.getContext()).load("http://file.example/" + content.getTt_emoji_name() + "5.gif").into(viewEmojiHolder.imageView);
                    }else {
                        //我这里使用的框架是Glide
                        Glide.with(v.getContext()).load("http://file.example/" + content.getTt_emoji_name() + ".gif").into(viewEmojiHolder.imageView);
                    }

                }
            }
        } else {
            //普通礼物
            Type type = new TypeToken<GiftMessageBean>() {
            }.getType();
            // Ordinary gift path: the gift details travel as a JSON string and are decoded into a
            // GiftMessageBean here.
            GiftMessageBean giftMessageBean = GsonHelper.gson.fromJson(content.getTt_gift_jsonString(), type);
            viewEmojiHolder.imageView.setVisibility(View.GONE);
            viewEmojiHolder.gift_layout.setVisibility(View.VISIBLE);

            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                viewEmojiHolder.gift_adapter_layout.setBackgroundResource(R.drawable.rc_gift_icon);
            } else {
                viewEmojiHolder.gift_adapter_layout.setBackgroundResource(R.drawable.rc_gift_icon);
            }

            viewEmojiHolder.gift_name_tv.setText(giftMessageBean.getGift_name());
            // The count is prefixed with 'x', so a num of 3 displays as 'x3'.
            viewEmojiHolder.gift_num_tv.setText("x"+giftMessageBean.getNum());
            //我这里使用的框架是Glide
            Glide.with(v.getContext()).load(giftMessageBean.getThumbnail()).into(viewEmojiHolder.gift_iv);

        }


    }

    @Override
    public Spannable getContentSummary(GiftMessage data) {
        if (!Tools.isEmpty(data.getTt_emoji_name())) {
            // The first two characters of the emoji name are dropped; for example, a six-character
            // name yields '[' + its last four characters + ']'.
            return new SpannableString(("[" + data.getTt_emoji_name().substring(2, data.getTt_emoji_name().length()) + "]"));
        } else {
            Type type = new TypeToken<GiftMessageBean>() {
            }.getType();
            // The same JSON decoding as in bindView, used here only to read the gift name.
            GiftMessageBean giftMessageBean = GsonHelper.gson.fromJson(data.getTt_gift_jsonString(), type);
            return new SpannableString(("[" + giftMessageBean.getGift_name() + "]"));
        }

    }

    /**
     * Tapping a gift message has no effect.
     */
    @Override
    public void onItemClick(View view, int position, GiftMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent, so layout parameters declared on the layout root are not
        // applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_eojin, null);
        GiftMessageProvider.EmojiViewHolder emojiViewHolder = new GiftMessageProvider.EmojiViewHolder();
        emojiViewHolder.imageView = (ImageView) view.findViewById(R.id.enjo_iv);
        emojiViewHolder.gift_adapter_layout = (LinearLayout) view.findViewById(R.id.gift_adapter_layout);
        emojiViewHolder.gift_iv = (ImageView) view.findViewById(R.id.gift_iv);
        emojiViewHolder.gift_layout = (RelativeLayout) view.findViewById(R.id.gift_layout);
        emojiViewHolder.gift_name_tv = (TextView) view.findViewById(R.id.gift_name_tv);
        emojiViewHolder.gift_num_tv = (TextView) view.findViewById(R.id.gift_num_tv);
        view.setTag(emojiViewHolder);
        return view;
    }

    /**
     * Caches the item's child views so that bindView can skip repeated findViewById lookups.
     */
    class EmojiViewHolder {
        ImageView imageView;
        ImageView gift_iv;
        TextView gift_name_tv;
        TextView gift_num_tv;
        RelativeLayout gift_layout;
        LinearLayout gift_adapter_layout;
    }

}
