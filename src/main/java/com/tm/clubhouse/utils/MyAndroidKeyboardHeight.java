/*
 * Watches global layout of a content view. Whenever the bottom of the visible window changes, it
 * decides whether a keyboard is showing. If the hidden part is over a quarter of the root height,
 * it shrinks the view to end at the visible bottom. Otherwise it restores the height the view had
 * when registered. The listener stays registered for as long as the view's tree observer lives.
 */
package com.tm.clubhouse.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时把页面高度缩到键盘上方，收起时恢复
 */
public class MyAndroidKeyboardHeight {

    private final View mChildOfContent;
    private final int originalHeight;
    /**
     * Starts at 0, so the first layout pass always goes through.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity, View content) {
        new MyAndroidKeyboardHeight(content);
    }

    private MyAndroidKeyboardHeight(View content) {
        mChildOfContent = content;
        // Captured once; without layout params, MATCH_PARENT is used when restoring.
        originalHeight = content.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT : content.getLayoutParams().height;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // Skipping an unchanged bottom stops the requestLayout below from triggering another
        // resize.
        if (usableHeightNow == usableHeightPrevious || mChildOfContent.getLayoutParams() == null) {
            return;
        }
        usableHeightPrevious = usableHeightNow;
        int rootHeight = mChildOfContent.getRootView().getHeight();
        int[] location = new int[2];
        mChildOfContent.getLocationInWindow(location);
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        // Example: with a root of 2000 px and a visible bottom of 1200, 800 px are hidden, which
        // is more than 500, so the height becomes 1200 minus the view's top in the window.
        if (rootHeight - usableHeightNow > rootHeight / 4) {
            //键盘弹出
            params.height = usableHeightNow - location[1];
        } else {
            params.height = originalHeight;
        }
        mChildOfContent.requestLayout();
    }
}
