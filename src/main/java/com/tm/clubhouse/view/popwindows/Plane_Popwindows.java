/*
 * Shows a full-screen popup that presents one user from a MySquareBean.DataBean: the avatar as a
 * circle, the nickname, the status text, and a caller-supplied label in create_chat_tv. Tapping
 * cancel_reason_layout hands the same bean back through PasswordListener and leaves the window
 * open. The close icon and the outer plane_layout only dismiss it. Because the constructor shows
 * the window, setPasswordListener must be called before the user taps the action.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MySquareBean;
import com.tm.clubhouse.utils.ImageLoaderUtil;

public class Plane_Popwindows extends PopupWindow{

    TextView create_chat_tv,sex_tv,name_tv;
    ImageView close_iv,style_iv;
    LinearLayout cancel_reason_layout;
    RelativeLayout plane_layout;
    PasswordListener passwordListener;


    /**
     * creat_chat is only used as the text of create_chat_tv. dataBean is kept by the click handler
     * for later use.
     */
    public Plane_Popwindows(Context mContext, View parent, MySquareBean.DataBean dataBean,String creat_chat) {
        super(mContext);
        init(mContext, parent,dataBean,creat_chat);

    }

    void init(Context mContext, View parent, final MySquareBean.DataBean dataBean,String creat_chat) {
        View view = View.inflate(mContext, R.layout.plane_popwindows, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        create_chat_tv = view.findViewById(R.id.create_chat_tv);
        close_iv = view.findViewById(R.id.close_iv);
        cancel_reason_layout = view.findViewById(R.id.cancel_reason_layout);
        plane_layout = view.findViewById(R.id.plane_layout);
        sex_tv = view.findViewById(R.id.sex_tv);
        style_iv = view.findViewById(R.id.style_iv);
        name_tv = view.findViewById(R.id.name_tv);

        // The header image goes into style_iv through the shared ImageLoaderUtil instance, cropped
        // to a circle.
        ImageLoaderUtil.getInstance().loadCircleImage(mContext,dataBean.getHeader_img(),style_iv);
        name_tv.setText(dataBean.getNick_name());
        // sex_tv shows the bean's status value, not a separate gender field.
        sex_tv.setText(dataBean.getStatus());
        create_chat_tv.setText(creat_chat);

        cancel_reason_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss here, so the window stays open until the listener or another
                // tap closes it. This requires setPasswordListener to have been called.
                passwordListener.Onclick(dataBean);

            }
        });
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Taps on plane_layout that no child consumes close the popup. This works as the
        // tap-outside area around the content.
        plane_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setPasswordListener(PasswordListener listener){
        this.passwordListener = listener;
    }


    /**
     * Callback receiving the exact bean passed to the constructor when the cancel_reason_layout
     * row is tapped.
     */
    public interface  PasswordListener{
        void Onclick(MySquareBean.DataBean dataBean);
    }



}
