/*
 * Builds and immediately shows a full-screen popup whose icon and label are chosen by an integer
 * type, closing when pack_layout is tapped. Everything happens inside the constructor through
 * init, so the popup is already visible before any listener can be set. ButterKnife binds this
 * object to the inflated view, and the fields are then assigned directly with findViewById.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class Sau_Send_Popwindows extends PopupWindow {

    RelativeLayout pack_layout;
    ImageView send_iv;
    TextView back_num_tv,back_tv;
    /**
     * Only set through setTimeListListener after construction, so it is still null while init
     * runs.
     */
    TimeListListener timeListListener;

    public Sau_Send_Popwindows(Context mContext, View view, int type) {
        super(mContext);
        init(mContext,view,type);
    }

    /**
     * Call this after the constructor returns; a later call replaces the previous listener.
     */
    public void setTimeListListener(TimeListListener timeListListener) {
        this.timeListListener = timeListListener;
    }

    void init(final Context mContext,final View view,int type){
        View contentView = View.inflate(mContext, R.layout.send_popwindows, null);
        ButterKnife.bind(this, contentView);
        contentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));//启动
        //设置view
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        pack_layout=contentView.findViewById(R.id.pack_layout);
        send_iv=contentView.findViewById(R.id.send_iv);
        back_num_tv=contentView.findViewById(R.id.back_num_tv);
        back_tv=contentView.findViewById(R.id.back_tv);
        // Only types 4, 5 and 6 change the view. For example, type 5 sets sa_u_icon and its label.
        // Any other value keeps the icon and text defined in the layout.
        switch (type){
            case 6:
                send_iv.setImageResource(R.mipmap.sa_j_icon);
                back_tv.setText("金箱子");
                break;
            case 5:
                send_iv.setImageResource(R.mipmap.sa_u_icon);
                back_tv.setText("银箱子");
                break;
            case 4:
                send_iv.setImageResource(R.mipmap.sa_t_icon);
                back_tv.setText("铜箱子");
                break;
        }

        //点击外部
        pack_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sau_Send_Popwindows.this.dismiss();
            }
        });



        send_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * Callback that receives an int time value through onclick.
     */
    public interface TimeListListener{
        void onclick(int time);
    }
}
