/*
 * Shows a floating box button from the MyBoxBean carried in the start intent. Tapping it opens
 * Sau_Pack_PopWindows anchored to the button, with box type 4. Dismissing that popup stops the
 * service, and onDestroy then removes the button. Repeat starts refresh the bean but keep one
 * button.
 */
package com.tm.clubhouse.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyBoxBean;
import com.tm.clubhouse.view.popwindows.Sau_Pack_PopWindows;

/**
 * 宝箱悬浮窗：MainActivity 领到箱子后启动（extra "bundle" 里的 "bean" 为 MyBoxBean），
 * 悬浮显示铜箱子，点击打开开箱弹窗，弹窗关闭后悬浮窗一起关闭。
 */
public class MyPack_Service extends Service {

    /*
     * MainActivity 领取的是铜箱子（GET_BOX type=4）
     * */
    private static final int BOX_TYPE = 4;

    private WindowManager windowManager;
    private View floatView;
    /**
     * Replaced on every start command, so a tap uses the box from the most recent start.
     */
    private MyBoxBean boxBean;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start needs the "bundle" extra holding a serializable "bean"; with
        // START_NOT_STICKY the system never restarts this service with a null intent.
        Bundle bundle = intent.getBundleExtra("bundle");
        boxBean = (MyBoxBean) bundle.getSerializable("bean");
        // The button is added only once per service instance; later starts just swap boxBean.
        if (floatView == null) {
            showFloatingWindow();
        }
        return START_NOT_STICKY;
    }

    private void showFloatingWindow() {
        // 60 dp in pixels, e.g. density 2.0 → 120 px square.
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With BOTTOM gravity, y measures up from the bottom edge. With a 120 px button, y = 240
        // px, so it floats two button heights above the bottom on the right.
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        layoutParams.y = size * 2;
        layoutParams.width = size;
        layoutParams.height = size;

        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.mipmap.sa_t_icon);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setText("宝箱");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开宝箱弹窗
                Sau_Pack_PopWindows popWindows = new Sau_Pack_PopWindows(MyPack_Service.this, floatView, boxBean, BOX_TYPE);
                // The popup's dismissal is what ends the service; closing it without opening a box
                // still removes the button.
                popWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        stopSelf();
                    }
                });
            }
        });
        // addView fails with a RuntimeException when overlays are not permitted. The service then
        // stops after the toast, leaving floatView null.
        try {
            windowManager.addView(textView, layoutParams);
            floatView = textView;
        } catch (RuntimeException e) {
            //没有悬浮窗权限
            Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because a failed addView leaves nothing to remove.
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
    }
}
