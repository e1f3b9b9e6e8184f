/*
 * Dialog built in code that shows a title, a horizontal progress bar and a percentage; progress
 * can be set before or after the views exist.
 */
package com.tm.clubhouse.dialogview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 新版本下载进度框
 * setProgress可在下载线程里调用
 */
public class AppUpdateProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView percentTv;
    /**
     * Kept separately so a value set before onCreate is shown once the views are built.
     */
    private int progress = 0;

    public AppUpdateProgressDialog(Context context) {
        super(context);
        // Only taps outside are ignored; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it is called first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(20);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        layout.setBackground(background);

        TextView titleTv = new TextView(getContext());
        titleTv.setText("正在下载新版本");
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        layout.addView(titleTv);

        // The horizontal style gives a determinate bar; the default ProgressBar would only spin.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(dp(240), LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = dp(15);
        layout.addView(progressBar, barParams);

        percentTv = new TextView(getContext());
        percentTv.setTextColor(Color.parseColor("#999999"));
        percentTv.setGravity(Gravity.END);
        layout.addView(percentTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Shows whatever progress was stored before the dialog was created, such as 0.
        showProgress();
    }

    /**
     * 下载进度，0~100
     */
    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100, -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        // Before onCreate the views are null, so the value is only stored for onCreate to show.
        if (percentTv != null) {
            // Posting to the view runs the update on the UI thread, whichever thread called.
            percentTv.post(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                }
            });
        }
    }


    private void showProgress() {
        // Reads the field when the post runs, so a burst of calls shows the latest value.
        progressBar.setProgress(progress);
        percentTv.setText(progress + "%");
    }

    private int dp(float value) {
        // Converts dp to whole pixels by truncation: 20 dp at density 1.5 gives 30.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
