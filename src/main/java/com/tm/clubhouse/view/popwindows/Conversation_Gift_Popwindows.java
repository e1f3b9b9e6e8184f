/*
 * Shows a full-screen gift picker at the bottom of the given view as soon as it is constructed,
 * with gifts in a five-column grid and a quantity stepper. Tapping a grid item records its index
 * in po. The send button copies the stepper count onto that item in the local data list, passes
 * the item to the listener and closes the popup. The top-up button opens the top-up screen
 * instead. setData must come after construction, because init creates the adapter it uses.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyGiftListBean;
import com.tm.clubhouse.view.activity.user.MyTop_Uping_Activity;
import com.tm.clubhouse.view.adapter.popwindows.Conversation_Gift_Popwindows_Adapter;

import java.util.ArrayList;
import java.util.List;

public class Conversation_Gift_Popwindows extends PopupWindow {
    sendGiftListener sendGiftListener;
    RecyclerView gift_rv;
    TextView gift_price_tv, gift_pay_tv, gift_reward_tv;
    View gift_v;
    Conversation_Gift_Popwindows_Adapter adapter;
    /**
     * Index of the selected gift. It starts at 0, so sending without tapping an item sends the
     * first gift.
     */
    private int po = 0;
    private String price = "0";
    TextView gitf_minus_tv, gitf_add_tv, gitf_num_tv;
    private List<MyGiftListBean.DataBean> data= new ArrayList<>();
    /**
     * Copies the items into the local list, which the send handler indexes with po. The caller's
     * list itself is what goes to the adapter.
     */
    public void setData(List<MyGiftListBean.DataBean> datas) {
        data.clear();
        data.addAll(datas);
        adapter.setSetCover(true);
        gift_rv.setAdapter(adapter);
        adapter.setData(datas);
    }
    /**
     * The popup is shown from here, so it is already visible when the constructor returns.
     */
    public Conversation_Gift_Popwindows(Context context, View view) {
        super(context);
        init(context, view);
    }


    public void setPrice(String price) {
        this.price = price;
        gift_price_tv.setText(price);
    }

    /**
     * Must be set before the send button is tapped, because the send handler calls it directly.
     */
    public void setSendGiftListener(Conversation_Gift_Popwindows.sendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
    }


    public interface sendGiftListener {
        /**
         * Receives the selected bean after its num has been set from the stepper.
         */
        void gifOnclick(MyGiftListBean.DataBean data);//赠送礼物

        void pay(int type, String price,String num);//充值

    }


    void init(Context mContext, View view) {
        View layout_view = View.inflate(mContext, R.layout.my_conversation_gift_ppwindows, null);
        ButterKnife.bind(this, layout_view);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        layout_view.startAnimation(animation);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // Matching the parent in both directions lets gift_v act as a full-screen backdrop that
        // closes the popup.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 这里设置显示PopuWindow之后在外面点击是否有效。如果为false的话，那么点击PopuWindow外面并不会关闭PopUWindow。
        this.setOutsideTouchable(true);
        this.setContentView(layout_view);
        // Shown only after setContentView, so the inflated layout is what appears.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        gift_rv = layout_view.findViewById(R.id.gift_rv);
        gift_pay_tv = layout_view.findViewById(R.id.gift_pay_tv);
        gift_price_tv = layout_view.findViewById(R.id.gift_price_tv);
        gitf_minus_tv = layout_view.findViewById(R.id.gitf_minus_tv);
        gitf_num_tv = layout_view.findViewById(R.id.gitf_num_tv);
        gitf_add_tv = layout_view.findViewById(R.id.gitf_add_tv);
        gift_reward_tv = layout_view.findViewById(R.id.gift_reward_tv);
        gift_v = layout_view.findViewById(R.id.gift_v);

        gift_reward_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Skips sending when the index is outside the list. For example, before setData
                // runs, data is empty and po is 0, so nothing is sent.
                if (po >= data.size()) {
                    return;
                }
                // The stepper only writes whole numbers of at least 1, so this text always parses.
                int num = Integer.valueOf(gitf_num_tv.getText().toString());
                // Stores the count as a string on the shared bean, so the item in data keeps it
                // after the popup closes.
                data.get(po).setNum(""+num);
                sendGiftListener.gifOnclick(data.get(po));
                dismiss();
            }
        });
        gift_pay_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                  mContext.startActivity(new Intent(mContext, MyTop_Uping_Activity.class));
                dismiss();
            }
        });

        gift_rv.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter = new Conversation_Gift_Popwindows_Adapter();
        adapter.setGiftOnclickListener(new Conversation_Gift_Popwindows_Adapter.GiftOnclickListener() {
            @Override
            public void giftOnclick(int position) {
                // Stored for the send handler, and the adapter is told the selected position.
                po = position;
                adapter.setItem(position);
            }
        });
        gitf_add_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int num = Integer.valueOf(gitf_num_tv.getText().toString());
                num = num + 1;
                gitf_num_tv.setText(num + "");
            }
        });

        gitf_minus_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int num = Integer.valueOf(gitf_num_tv.getText().toString());
                // Keeps the count from going below 1, so taps step 3 to 2 to 1 and then stay at 1.
                if (num == 1) {
                    gitf_num_tv.setText("1");
                } else {
                    gitf_num_tv.setText((num - 1) + "");
                }

            }
        });
        // Any tap on gift_v closes the popup without sending.
        gift_v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
