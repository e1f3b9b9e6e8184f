/*
 * Shows a full-screen popup as soon as it is constructed and offers two actions. confirm_tv only
 * closes the popup, while relieve_tv reports the tap through CancelBlackListener. The listener is
 * attached after construction with setCancelBlackListener and must be set before relieve_tv is
 * tapped.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class Fragment_Banned_Popwindows extends PopupWindow {
    TextView confirm_tv;
    TextView relieve_tv;

    CancelBlackListener cancelBlackListener;

    public void setCancelBlackListener(CancelBlackListener cancelBlackListener) {
        this.cancelBlackListener = cancelBlackListener;
    }

    public Fragment_Banned_Popwindows(Context mContext, View view) {
        super(mContext);
        init(mContext, view);
    }

    void init(Context mContext, View view) {
        View view2 = View.inflate(mContext, R.layout.popwindows_ffagment_banned, null);
        ButterKnife.bind(this, view2);
        view2.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view2);
        // The window is shown during construction, so the click handlers below are attached after
        // it is already visible.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);

        confirm_tv = view2.findViewById(R.id.confirm_tv);
        relieve_tv = view2.findViewById(R.id.relieve_tv);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        relieve_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike confirm_tv, this does not dismiss the popup, so closing it after the
                // callback is up to the owner of the listener.
                cancelBlackListener.Onclick();
            }
        });

    }

    public interface CancelBlackListener {
        void Onclick();
    }
}
