/*
 * Builds and immediately shows a full-screen popup that displays caller-supplied text and closes
 * when qq_tv is tapped. The constructor does all the work through init, so creating an instance is
 * enough to show it, and the anchor view must already be attached to a window for showAtLocation
 * to succeed.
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

import com.tm.clubhouse.R;

public class Sau_SM_Popwindows extends PopupWindow {

    LinearLayout tg_p_layout;
    TextView qq_tv,content_tv;

    public Sau_SM_Popwindows(Context mContext, View view, String content) {
        super(mContext);
        init(mContext,view,content);
    }

    void init(final Context mContext,final View view,String content){
        View contentView = View.inflate(mContext, R.layout.sm_popwindows, null);
        contentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));//启动
        //设置view
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets back-key and outside touches dismiss the popup together with
        // setOutsideTouchable on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        // Views are looked up after showing, which still works because contentView is already
        // inflated.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        tg_p_layout=contentView.findViewById(R.id.tg_p_layout);
        qq_tv=contentView.findViewById(R.id.qq_tv);
        content_tv=contentView.findViewById(R.id.content_tv);

        // Appending an empty string turns a null content into the text "null" instead of passing
        // null to setText.
        content_tv.setText(content+"");

        qq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides back-key and outside touches, this is the only way the popup closes
                // itself.
                Sau_SM_Popwindows.this.dismiss();
            }
        });
    }
}
