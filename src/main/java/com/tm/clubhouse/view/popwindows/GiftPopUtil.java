/*
 * Shows a gift notice near the top of the screen the moment it is constructed. The notice shows
 * the sender's name, the gift count, two images loaded with Glide and a bracketed room-type label
 * followed by the room name. It closes when a 4-second Handler timer fires or when
 * TipRelativeLayout calls back to onAnimationEnd, whichever comes first. isSelf picks one of two
 * colour schemes, and taps on the notice are sent to a PopOnclickListener that the caller sets
 * after construction.
 */
package com.tm.clubhouse.view.popwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.Gift_PushBean;
import com.tm.clubhouse.textpic.ScreenUtil;
import com.tm.clubhouse.utils.TipRelativeLayout;

public class GiftPopUtil implements TipRelativeLayout.AnimationEndCallback  {
    PopOnclickListener popOnclickListener;
    TipRelativeLayout rl_tips;
    private PopupWindow reportVideoPopwindow;
    Gift_PushBean gift_pushBean;
    /**
     * Displays the popup from inside the constructor, so no separate show call is needed.
     */
    public GiftPopUtil(Activity mActivity, Gift_PushBean gift_pushBean, boolean isSelf) {
        this.gift_pushBean=gift_pushBean;
        showTips(mActivity,isSelf);
    }
    public void showTips(final Activity mActivity,boolean isSelf) {
        // The popup height is 55dp converted by dip2px; for example, a density of 3.0 gives 55 * 3
        // + 0.5 = 165.5, which the cast cuts to 165 pixels.
        int fixViewMaxHeight = (int) dip2px(mActivity, 55);


        // The activity's first content child is used only as the anchor token for showAtLocation.
        View rootView =  ((ViewGroup)mActivity.findViewById(android.R.id.content)).getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View toolTipView   = inflater.inflate(R.layout.giftpoputil, null);
        int barHeight = getStatusBarHeight(mActivity);

        TextView   content_tv=toolTipView.findViewById(R.id.content_tv);
        TextView   room_tv=toolTipView.findViewById(R.id.room_tv);
        TextView   num_tv=toolTipView.findViewById(R.id.num_tv);
        ImageView   head_iv=toolTipView.findViewById(R.id.head_iv);
        ImageView   attent_iv=toolTipView.findViewById(R.id.attent_iv);
        rl_tips=toolTipView.findViewById(R.id.rl_tips);
        // Width is the screen width in pixels minus 60.
        reportVideoPopwindow = new PopupWindow(toolTipView, ScreenUtil.getScreenWidthPix(mActivity)-60,
                fixViewMaxHeight);
        // Placed at the top, centred horizontally, 120 pixels down.
        reportVideoPopwindow.showAtLocation(rootView, Gravity.TOP, 0, 120);

        TipRelativeLayout   tipsView = (TipRelativeLayout)toolTipView.findViewById(R.id.rl_tips);
        // The status bar height is handed to the tip layout before its show animation starts.
        tipsView.setTitleHeight(barHeight);
        // Registers this object so the tip layout's end-of-animation callback dismisses the popup.
        tipsView.setAnimationEnd(this);
        tipsView.showTips();


        Glide.with(mActivity).load(gift_pushBean.getImg()).into(head_iv);
        Glide.with(mActivity).load(gift_pushBean.getThumbnail()).into(attent_iv);
        //4秒后自动关闭弹窗
        Handler   handler = new Handler();
        // Closes the popup after 4000 ms even if the animation callback never arrives; the null
        // check guards the shared field.
        handler.postDelayed(new Runnable(){
            public void run() {
                if(reportVideoPopwindow!=null){
                    reportVideoPopwindow.dismiss();}
            }
        }, 4000);

        String type_txt = "";
        // Room types 1 to 4 map to two-character labels; any other type leaves the label empty,
        // giving just "[]" before the room name.
        switch (gift_pushBean.getType()) {
            case 1:
                type_txt = "电台";
                break;

            case 2:
                type_txt = "娱乐";
                break;

            case 3:
                type_txt = "点单";
                break;
            case 4:
                type_txt = "聊天";
                break;
        }

       content_tv.setText(gift_pushBean.getSend_user_name() + "慷慨的送出了");
       num_tv.setText("X"+gift_pushBean.getGift_num());

        if (isSelf) {
            rl_tips.setBackgroundResource(R.drawable.boder_all_circular_t_);
            content_tv.setTextColor(Color.parseColor("#ffffff"));

            // The span offsets assume a two-character label: index 0 is "[", 1 to 3 is the label
            // in yellow, 3 is "]", and the room name follows in white.
            SpannableStringBuilder spStr = new SpannableStringBuilder("[" + type_txt + "]" + gift_pushBean.getRoom_name());
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FdF07a")), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 4, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            room_tv.setMovementMethod(LinkMovementMethod.getInstance());
            room_tv.setText(spStr);
        } else {




            SpannableStringBuilder spStr = new SpannableStringBuilder("[" + type_txt + "]" + gift_pushBean.getRoom_name());

            // Without isSelf only the label and what follows get colours, yellow and dark grey, on
            // a white background with lighter grey sender text.
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FdF07a")), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 3, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            room_tv.setMovementMethod(LinkMovementMethod.getInstance());
            room_tv.setText(spStr);
            content_tv.setTextColor(Color.parseColor("#999999"));
            rl_tips.setBackgroundResource(R.drawable.boder_all_circular_white);
        }

        // The listener is read at tap time, so setting it after the constructor has shown the
        // popup still works.
        toolTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popOnclickListener.Onclik();
            }
        });
    }


    public void setPopOnclickListener(PopOnclickListener popOnclickListener) {
        this.popOnclickListener = popOnclickListener;
    }


    public interface PopOnclickListener {
        public void Onclik();
    }


    /**
     * False only when no popup exists; otherwise it reports the window's showing state.
     */
    public boolean isShow(){
        if(reportVideoPopwindow!=null){
            return reportVideoPopwindow.isShowing();
        }else{
            return false;

        }
    }




    /**
     * Looks up the platform dimension resource "status_bar_height" and returns its pixel size, or
     * 0 when the lookup gives no resource id.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }




    /**
     * Adding 0.5 before the caller's int cast rounds to the nearest pixel instead of truncating.
     */
    private float dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    public void setdismiss(){
        if(reportVideoPopwindow!=null){
            reportVideoPopwindow.dismiss();
        }
    }

    /**
     * Invoked by TipRelativeLayout through AnimationEndCallback and closes the notice.
     */
    @Override
    public void onAnimationEnd() {
        reportVideoPopwindow.dismiss();
    }
}
