/*
 * Shows a full-screen bottom popup with the current user's place in the mic queue: avatar,
 * nickname, request time and how many people are waiting for that seat type. All of it is filled
 * from the constructor arguments, and the window is shown before the constructor returns. The
 * confirm button passes the request's type to the cancel listener and closes; the close area only
 * closes.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyWetRequstBean;
import com.tm.clubhouse.bean.login.MyUserInfo;

//玩咖音频类型上麦排队弹窗
public class Microphone_Queue_PopWindows extends PopupWindow {
    RelativeLayout close_layout;
    TextView confirm_tv,name_tv,time_tv,content_tv;
    ImageView queue_image;
    /**
     * Must be set with setCancleQueueListener before confirm is tapped, since it is invoked
     * without a null check.
     */
    CancleQueueListener cancleQueueListener;
    public Microphone_Queue_PopWindows(Context context, View rootView, MyUserInfo userInfo, MyWetRequstBean myWetRequstBean) {
        super(context);

        init(context,rootView,userInfo,myWetRequstBean);
    }
    void init(Context context, View rootView, MyUserInfo userInfo, final MyWetRequstBean myWetRequstBean){
        View inflate = View.inflate(context, R.layout.popwindows_microphone_queue, null);
        ButterKnife.bind(this,inflate);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        inflate.startAnimation(anim);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(width);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        setHeight(height);
        //代表颜色
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(inflate);
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        confirm_tv = inflate.findViewById(R.id.confirm_tv);
        name_tv = inflate.findViewById(R.id.name_tv);
        close_layout = inflate.findViewById(R.id.close_layout);
        time_tv = inflate.findViewById(R.id.time_tv);
        content_tv = inflate.findViewById(R.id.content_tv);
        queue_image = inflate.findViewById(R.id.queue_image);
        // Glide loads the avatar from getHeader_img() asynchronously, so the image can appear
        // after the window does.
        Glide.with(context).load(userInfo.getHeader_img()).into(queue_image);
        // Type 1 labels the count as the boss-seat queue; any other type labels it as the
        // ordinary-seat queue.
        if (myWetRequstBean.getType()==1){
            content_tv.setText("当前共有"+myWetRequstBean.getNum()+"人 正在排队(老板位)");
        }else {
            content_tv.setText("当前共有"+myWetRequstBean.getNum()+"人 正在排队(普通位)");
        }

        // The empty-string prefix turns the creation time into text, which shows the raw value
        // with no formatting.
        time_tv.setText(""+myWetRequstBean.getCreate_time());
        name_tv.setText(userInfo.getNick_name());
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the request type, not a list position, despite its
                // parameter name.
                cancleQueueListener.cancleOnclick( myWetRequstBean.getType());
                dismiss();
            }
        });
        close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    public void setCancleQueueListener(CancleQueueListener cancleQueueListener){
        this.cancleQueueListener = cancleQueueListener;
    }
    public interface  CancleQueueListener{
       void cancleOnclick(int position);
    }
}
