/*
 * Shows a welcome banner near the top of an activity for a user named in a ChatroomWelcome
 * message. The constructor stores the message and calls showTips at once. showTips inflates the
 * layout, shows the PopupWindow, starts the TipRelativeLayout tip animation, and fills in the
 * avatar, the noble-level text and a coloured welcome line. The banner closes on whichever comes
 * first: the 4-second delayed dismiss posted in showTips, or the onAnimationEnd callback that the
 * tip layout invokes on this object. isShow and setdismiss let callers query or close the same
 * reportVideoPopwindow from outside.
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
import com.tm.clubhouse.chatroom.message.ChatroomWelcome;
import com.tm.clubhouse.textpic.ScreenUtil;
import com.tm.clubhouse.utils.TipRelativeLayout;

public class Sau_WelcomePopUtil implements TipRelativeLayout.AnimationEndCallback{


   private PopupWindow reportVideoPopwindow;

   TipRelativeLayout rl_tips;
    ChatroomWelcome gift_pushBean;
    PopOnclickListener popOnclickListener;
    public interface PopOnclickListener{

        void Onclik();
     }

    /**
     * The banner is shown as a side effect of construction, so the caller needs an activity whose
     * content view is already attached.
     */
    public Sau_WelcomePopUtil(Activity activity, ChatroomWelcome gift_pushBean) {

        this.gift_pushBean = gift_pushBean;

        showTips(activity);
    }


    public void showTips(Activity activity) {
        // 55 dp is converted to pixels for the window height; at density 3.0 dip2px returns 165.5,
        // which the cast truncates to 165.
        int h = (int) dip2px(activity,55); //高度
        // The first child of the activity's content frame serves only as the anchor that supplies
        // the window token for showAtLocation.
        View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View layout = LayoutInflater.from(activity).inflate(R.layout.welcomepoputil, null);
        // Handed to the tip layout below through setTitleHeight; it is 0 when the system dimension
        // cannot be found.
        int statusBarHeight = getStatusBarHeight(activity);
        // 初始化界面
        TextView content_tv = layout.findViewById(R.id.content_tv);  //文字
        TextView room_tv = layout.findViewById(R.id.room_tv);  //文字
        ImageView head_iv = layout.findViewById(R.id.head_iv);
        ImageView attent_iv = layout.findViewById(R.id.attent_iv);
         rl_tips =  layout.findViewById(R.id.rl_tips);//信息框
        // 初始化弹出窗口
        reportVideoPopwindow = new PopupWindow(layout, ScreenUtil.getScreenWidthPix(activity)-60, h);
        // 显示
        reportVideoPopwindow.showAtLocation(rootView, Gravity.TOP, 0, 120);

        // This is the same view as rl_tips, looked up again. Registering this object means
        // onAnimationEnd dismisses the window when the tip animation finishes.
        TipRelativeLayout tipRelativeLayout = ((TipRelativeLayout) layout.findViewById(R.id.rl_tips));
        // 设置状态栏高度
        tipRelativeLayout.setTitleHeight(statusBarHeight);
        // 设置动画完成监听
        tipRelativeLayout.setAnimationEnd(this);
        // 显示小提示！
        tipRelativeLayout.showTips();

        Glide.with(activity).load(gift_pushBean.getUserInfo().getPortraitUri()).into(head_iv);

        // Noble levels 3, 4 and 5 pick rising popularity texts (200, 500, 1000) and a matching
        // badge image; any other value leaves the layout's default text and image.
        if (gift_pushBean.getNoble_id()==3){

            content_tv.setText("房间人气值暴涨200");
            attent_iv.setImageResource(R.mipmap.sa_img_qw);

        }else if (gift_pushBean.getNoble_id()==4){
            content_tv.setText("房间人气值暴涨500");
            attent_iv.setImageResource(R.mipmap.sa_img_hd);
        }else if (gift_pushBean.getNoble_id()==5){
            content_tv.setText("房间人气值暴涨1000");
            attent_iv.setImageResource(R.mipmap.sa_img_god);
        }


        // Fallback close after 4000 ms. The no-argument Handler binds to the calling thread's
        // Looper, so showTips must run on a thread with a Looper, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (null != reportVideoPopwindow) {
                    reportVideoPopwindow.dismiss();
                }

            }
        },4000);

        // The spans below assume both fixed parts are exactly four characters. For the name "Tom"
        // the text has length 11: 0–4 white, 4–7 the yellow name, 7–11 white. An empty name gives
        // an empty middle span.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("欢迎光临"+gift_pushBean.getUserInfo().getName()+"大驾光临");
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FdF07a")), 4, stringBuilder.length()-4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),stringBuilder.length()-4, stringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        room_tv.setMovementMethod(LinkMovementMethod.getInstance());
        room_tv.setText(stringBuilder);
    }

    public void setPopOnclickListener(PopOnclickListener popOnclickListener) {
        this.popOnclickListener = popOnclickListener;
    }

    //是否显示小气泡
    public boolean isShow() {
        // True only while the window exists and is currently on screen; false once either close
        // path has run.
        return reportVideoPopwindow != null && reportVideoPopwindow.isShowing();
    }


    //状态栏高度
    public  int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, which leaves result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    private  float dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the caller's int cast rounds to the nearest pixel instead of
        // truncating.
        return (dipValue * scale + 0.5f);
    }



    /**
     * Lets the owner close the banner early, before the timer or the animation callback does.
     */
    public void setdismiss() {

        if (reportVideoPopwindow != null) {
            reportVideoPopwindow.dismiss();
        }
    }

    @Override
    public void onAnimationEnd() {
        // Called by TipRelativeLayout when its animation finishes, after registration in showTips.
        reportVideoPopwindow.dismiss();
    }
}
