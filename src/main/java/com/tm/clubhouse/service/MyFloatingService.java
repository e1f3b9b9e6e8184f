/*
 * Shows a small tappable overlay while a room stays open in the background. onStartCommand adds
 * the view once. A tap starts the room activity for the room id held in PulicVoid and stops the
 * service. onDestroy removes the view. The static show value records whether the overlay is up,
 * for other code to read through getShow.
 */
package com.tm.clubhouse.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tm.clubhouse.R;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;

/**
 * 房间悬浮窗：用户离开房间界面时房间仍开着，悬浮窗显示在其它界面上，点击回到房间。
 * 房间界面最小化时 startService 启动，关闭房间时 stopService 停止。
 */
public class MyFloatingService extends Service {

    /*
     * 0：没有悬浮窗  2：悬浮窗显示中（房间在后台开着）
     * */
    private static int show = 0;

    /**
     * Obtained in onCreate, before any onStartCommand, so showFloatingWindow can use it.
     */
    private WindowManager windowManager;
    /**
     * Non-null only while the overlay is attached; it guards against adding a second view and
     * tells onDestroy what to remove.
     */
    private View floatView;

    /**
     * Static, so it reflects the last service instance: 2 after a successful addView, 0 after
     * onDestroy.
     */
    public static int getShow() {
        return show;
    }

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
        // Repeated startService calls reach here again; the null check keeps a single overlay.
        if (floatView == null) {
            showFloatingWindow();
        }
        // START_NOT_STICKY: if the process is killed, the overlay is not recreated without a new
        // start.
        return START_NOT_STICKY;
    }

    private void showFloatingWindow() {
        // 56 dp in pixels, e.g. density 3.0 → 168 px square.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input and the back key keep going to the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.width = size;
        layoutParams.height = size;

        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.mipmap.sa_icon_room_m);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setText("回房间");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回到房间
                Intent intent = new Intent(MyFloatingService.this, Sausage_MicrophoneActivity.class);
                // The room id is read at tap time, so it follows whatever room PulicVoid holds
                // then.
                intent.putExtra("room_id", PulicVoid.new_room_id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Stopping triggers onDestroy, which detaches the overlay and resets show to 0.
                stopSelf();
            }
        });
        // addView throws a RuntimeException subtype when the app may not draw overlays. In that
        // case floatView stays null and show keeps its old value.
        try {
            windowManager.addView(textView, layoutParams);
            floatView = textView;
            // Set only after the view is attached.
            show = 2;
        } catch (RuntimeException e) {
            //没有悬浮窗权限
            Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only removes a view that was actually added.
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
        // Reset even when no overlay was shown.
        show = 0;
    }
}
