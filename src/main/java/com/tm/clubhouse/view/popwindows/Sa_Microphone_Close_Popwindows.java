/*
 * Shows a confirmation popup over the whole screen from the bottom, with a fade-in. Confirm
 * dismisses the popup and then calls ClossActivity.close, so setClossActivity must be called
 * before the user can tap it. Cancel only dismisses. Tapping outside or pressing back also closes
 * it, because the window is focusable, touchable outside and has a background.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class Sa_Microphone_Close_Popwindows extends PopupWindow {
    TextView cancel_tv;
    TextView confirm_tv;
    ClossActivity clossActivity;

    public interface ClossActivity {
        void close();
    }

    public void setClossActivity(ClossActivity clossActivity) {
        this.clossActivity = clossActivity;
    }

    public Sa_Microphone_Close_Popwindows(Context context, View parent) {
        super(context);
        init(context, parent);
    }

    void init(final Context context, View parent) {
        View view = View.inflate(context, R.layout.popwindows_microphone_close, null);
        ButterKnife.bind(this, view);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before close runs, so it is already gone whatever close
                // does.
                dismiss();
                clossActivity.close();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
