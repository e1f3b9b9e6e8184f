/*
 * Shows one shared, code-built loading dialog at a time and closes it, and shows short toasts
 * through the application context.
 */
package com.tm.clubhouse.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.clubhouse.common.MyAppContext;

/**
 * 加载框和提示
 */
public class UIhelper {

    /**
     * The single dialog now showing; it holds on to its owner activity until stopLoadingDialog
     * clears it.
     */
    private static Dialog loadingDialog;

    /**
     * 显示加载框（同一时间只有一个）
     */
    public static void showLoadingDialog(Context context) {
        // A dialog needs a live activity window, so any other context, or a finishing activity,
        // gets no dialog.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // A second call from the same activity keeps the current dialog; a call from another
        // activity closes the old dialog first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (loadingDialog.getOwnerActivity() == context) {
                return;
            }
            stopLoadingDialog();
        }
        // Sizes are scaled by density: at density 2, padding 20 becomes 40 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(textView);

        Dialog dialog = new Dialog(context);
        // Setting the owner is what lets the owner check above recognise repeat calls.
        dialog.setOwnerActivity((Activity) context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Dim amount 0 leaves the screen behind undimmed; the rounded translucent box is the
            // only visual.
            dialog.getWindow().setDimAmount(0f);
        }
        // Only touches outside are ignored; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    /**
     * 关闭加载框
     */
    public static void stopLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        try {
            // Dismissing after the owner's window is gone throws IllegalArgumentException, so it
            // is caught.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            //所在的Activity已销毁
            e.printStackTrace();
        }
        // Cleared even when dismissing failed, so the next show starts fresh.
        loadingDialog = null;
    }

    /**
     * 短提示
     */
    public static void ToastMessage(String msg) {
        // The application context lets a toast be shown without any activity at hand.
        Toast.makeText(MyAppContext.applicationContext, msg, Toast.LENGTH_SHORT).show();
    }
}
