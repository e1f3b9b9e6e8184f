/*
 * Bottom action sheet for a user profile with share, report and block/unblock entries. The
 * constructor's is_black argument only chooses the block label. Every entry reports a fixed action
 * code through UserInfoListener and then dismisses, so the listener must be set through
 * setUserInfoListener before the first tap.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tm.clubhouse.R;

public class UserInfoSharePopWindows extends PopupWindow {

    TextView my_share_tv;
    TextView report_tv;
    TextView block_tv;
    RelativeLayout user_layout;//父布局
    UserInfoListener userInfoListener;


    /**
     * is_black is read once here; for the label to follow a later change in block state, a new
     * popup is needed.
     */
    public UserInfoSharePopWindows(Context context, View mAnchor ,int is_black) {
        super(context);
        init(context ,mAnchor ,is_black);
    }


    void init(final Context mContext , View mAnchor ,int is_black){

        View pop_layout =View.inflate(mContext, R.layout.userinfosharepopwindows,null);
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
        this.setOutsideTouchable(true);

        this.setContentView(pop_layout);

        this.showAtLocation(mAnchor, Gravity.BOTTOM,0,0);


        block_tv = pop_layout.findViewById(R.id.block_tv);
        report_tv = pop_layout.findViewById(R.id.report_tv);
        my_share_tv = pop_layout.findViewById(R.id.my_share_tv);
        user_layout = pop_layout.findViewById(R.id.user_layout);

        // Only the value 2 shows "取消拉黑" (unblock); any other value, including 0, shows "拉黑"
        // (block).
        if (is_black==2){
            block_tv.setText("取消拉黑");
        }else {
            block_tv.setText("拉黑");
        }
                // 点击popupWindow外部时 消失
        user_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        my_share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                userInfoListener.Onclick(1);
                dismiss();
            }
        });

        report_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                userInfoListener.Onclick(2);
                dismiss();
            }
        });


        block_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Code 3 is sent whichever label is shown; the receiver decides between block and
                // unblock from its own state.
                userInfoListener.Onclick(3);
                dismiss();
            }
        });


    }


    /**
     * Action codes: 1 from my_share_tv, 2 from report_tv, 3 from block_tv.
     */
    public interface UserInfoListener{

         void Onclick(int cation);
     }


    public void setUserInfoListener(UserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }
}
