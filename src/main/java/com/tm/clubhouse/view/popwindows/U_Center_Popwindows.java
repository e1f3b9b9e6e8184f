/*
 * Full-screen bottom share sheet. Construction inflates the layout, sets up and shows the window
 * at once, then wires each share target to ShareListener with a fixed index. Tapping pop_v or
 * cancel_tv only dismisses. Each share tap reports its index and then dismisses, so shareListener
 * must be set through setShareListener before the first share tap.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class U_Center_Popwindows extends PopupWindow {


    ShareListener shareListener;

    View pop_v;
    TextView cancel_tv;
    LinearLayout share_wb_layout;
    LinearLayout share_space_layout;
    LinearLayout share_qq_layout;
    LinearLayout share_friend_layout;
    LinearLayout share_weichat_layout;
    public U_Center_Popwindows( Context context, View mAnchor) {
        super(context);
        init(context ,mAnchor);
    }
    /**
     * Receives the chosen share target index: 0 share_weichat_layout, 1 share_friend_layout, 2
     * share_qq_layout, 3 share_space_layout, 4 share_wb_layout.
     */
    public interface ShareListener{

        void ShareInt(int position);

    }


    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    void init(final Context mContext , View mAnchor){

       View pop_layout =View.inflate(mContext, R.layout.popwindows_u_center,null);

        // ButterKnife.bind processes any binding annotations on this class against pop_layout; the
        // view fields below are assigned directly with findViewById either way.
        ButterKnife.bind(this,pop_layout);

        //设置动画
        pop_layout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Together with the background set above, these let the back key and touches outside the
        // content close the window.
        this.setOutsideTouchable(true);

        this.setContentView(pop_layout);

        // Shown at the bottom of the anchor's window before the click handlers below are wired,
        // all within this same call.
        this.showAtLocation(mAnchor, Gravity.BOTTOM,0,0);


       cancel_tv = pop_layout.findViewById(R.id.cancel_tv);
       share_wb_layout =pop_layout.findViewById(R.id.share_wb_layout);
       share_space_layout =pop_layout.findViewById(R.id.share_space_layout);
       share_qq_layout =pop_layout.findViewById(R.id.share_qq_layout);
       share_friend_layout =pop_layout.findViewById(R.id.share_friend_layout);
       share_weichat_layout =pop_layout.findViewById(R.id.share_weichat_layout);

       // pop_v, like cancel_tv, only dismisses and reports nothing to the listener.
       pop_v = pop_layout.findViewById(R.id.pop_v);

        pop_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

       share_weichat_layout.setOnClickListener(new View.OnClickListener() {

           @Override
           public void onClick(View view) {
               // The listener is called before dismiss, so the receiver runs while the sheet is
               // still on screen; the other four targets keep the same order.
               shareListener.ShareInt(0);
               dismiss();
           }
       });
       share_friend_layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               shareListener.ShareInt(1);
               dismiss();
           }
       });
       share_qq_layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               shareListener.ShareInt(2);
               dismiss();
           }
       });


       share_space_layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               shareListener.ShareInt(3);
               dismiss();
           }
       });

       share_wb_layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               shareListener.ShareInt(4);
               dismiss();
           }
       });

    }


}
