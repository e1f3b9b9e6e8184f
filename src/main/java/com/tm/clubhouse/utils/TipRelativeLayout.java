/*
 * Shows itself and slides down over 500 ms from one bar height above its place. It waits 2500 ms,
 * then slides up by its height plus titleHeight. At the end it becomes GONE and notifies the
 * callback. showTips starts this chain, and hideTips is reached only from the end of the slide-in.
 * titleHeight and the callback are read only when hiding, so they must be set before then.
 */
package com.tm.clubhouse.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * 顶部提示条：从上方滑入，停留后滑出，结束时回调
 */
public class TipRelativeLayout extends RelativeLayout {

    //滑入、滑出时长和停留时长（毫秒）
    private static final long MOVE_TIME = 500;
    private static final long STAY_TIME = 2500;

    /**
     * Extra distance for the slide-out; at 0 the bar moves up only its own height.
     */
    private int titleHeight = 0;
    private AnimationEndCallback animationEnd;

    public TipRelativeLayout(Context context) {
        super(context);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 状态栏高度，提示条从它上方滑入
     */
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setAnimationEnd(AnimationEndCallback animationEnd) {
        this.animationEnd = animationEnd;
    }

    /**
     * 显示提示
     */
    public void showTips() {
        setVisibility(View.VISIBLE);
        // RELATIVE_TO_SELF -1 starts the bar one full height above its place, so the height need
        // not be known when this is built.
        TranslateAnimation down = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, -1f, Animation.ABSOLUTE, 0);
        down.setDuration(MOVE_TIME);
        down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The wait starts only once the slide-in ends, so the bar sits fully visible for
                // STAY_TIME.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideTips();
                    }
                }, STAY_TIME);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(down);
    }

    private void hideTips() {
        TranslateAnimation up = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -(getHeight() + titleHeight));
        up.setDuration(MOVE_TIME);
        up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // TranslateAnimation does not move the view itself, so without GONE the bar would
                // reappear in place after sliding out.
                setVisibility(View.GONE);
                if (animationEnd != null) {
                    animationEnd.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(up);
    }

    /**
     * Called once per finished slide-out, on the UI thread.
     */
    public interface AnimationEndCallback {
        void onAnimationEnd();
    }
}
