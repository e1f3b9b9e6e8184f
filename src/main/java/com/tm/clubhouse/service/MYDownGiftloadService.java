/*
 * Background service that takes a serialized gift list from its start intent, downloads each
 * gift's file that isn't on disk yet on one worker thread, and stops itself when done. On Android
 * O and later it runs in the foreground with a low-importance notification while working. Files go
 * through a temporary file and a rename; failed downloads are logged and skipped, so they are
 * tried again on the next start.
 */
package com.tm.clubhouse.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.tm.clubhouse.bean.activity.MyGiftListBean;
import com.tm.clubhouse.common.MyAppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 礼物动画下载：MainActivity 发现有新礼物时启动（extra "gift" 为礼物列表），
 * 把还没有的礼物动画（getImg()）下载到 getExternalFilesDir(DOWNLOADS)/cutechatgift，下完自己停止。
 * 文件名取地址中 "vod" 起的部分（MainActivity.getFile 按这个判断是否已下载），读取用 getGiftFile(url)。
 */
public class MYDownGiftloadService extends Service {

    private static final String TAG = "MYDownGiftloadService";
    private static final String CHANNEL_ID = "gift_download";
    private static final int NOTIFICATION_ID = 1001;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Posts back to the main thread, where the downloading flag is cleared and the service stops.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written on the main thread and read in onStartCommand, so a start that arrives during a run
     * is ignored, not queued.
     */
    private boolean downloading = false;

    public static File getGiftDir() {
        // The external files directory can be null when external storage is unavailable; this line
        // assumes it is present.
        String path = MyAppContext.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        return new File(path + "/cutechatgift");
    }

    /**
     * 礼物动画地址对应的本地文件
     */
    public static File getGiftFile(String url) {
        // Names come from the first "vod" onward, with slashes replaced: "x/vod/abc/g.svga"
        // becomes "vod_abc_g.svga"; without "vod", "x/y/g.svga" gives "g.svga".
        int index = url.indexOf("vod");
        String name = index >= 0 ? url.substring(index) : url.substring(url.lastIndexOf('/') + 1);
        return new File(getGiftDir(), name.replace('/', '_'));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Creating the same channel again has no effect, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //MainActivity 用 startForegroundService 启动
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "礼物下载", NotificationManager.IMPORTANCE_LOW));
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle("正在更新礼物")
                    .build());
        }
        // Returns only after startForeground above, which a service started in the foreground must
        // call each time.
        if (downloading) {
            return START_NOT_STICKY;
        }
        final List<String> urls = new ArrayList<>();
        // An intent without a "gift" list makes this line throw.
        List<MyGiftListBean.DataBean> gifts = (List<MyGiftListBean.DataBean>) intent.getSerializableExtra("gift");
        for (int i = 0; i < gifts.size(); i++) {
            urls.add(gifts.get(i).getImg());
        }
        // Set before the thread starts, so a second start before the first run ends is rejected.
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = getGiftDir();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                for (int i = 0; i < urls.size(); i++) {
                    File file = getGiftFile(urls.get(i));
                    // A file left by an earlier run is treated as complete, which holds because
                    // files only appear here after a full rename.
                    if (!file.exists()) {
                        download(urls.get(i), file);
                    }
                }
                // Handing the flag and stopSelf to the main thread keeps all changes to the flag
                // on one thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        stopSelf();
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String url, File file) {
        //先写临时文件，下完再改名，目录里不会出现半个文件
        File tempFile = new File(file.getParentFile().getParent(), file.getName() + ".part");
        Response response = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
            // A non-2xx response is treated like a network error, so no file is written.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            is = response.body().byteStream();
            os = new FileOutputStream(tempFile);
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            // Closed and nulled before the rename so the finally block does not close it again.
            os.close();
            os = null;
            // renameTo reports failure by returning false, not by throwing, so it is turned into
            // an exception here.
            if (!tempFile.renameTo(file)) {
                throw new IOException("rename failed");
            }
        } catch (IOException e) {
            Log.e(TAG, "礼物下载失败 " + url, e);
            // Removes any partial file so the next run starts over.
            tempFile.delete();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closing the response releases its connection even when the body stream was never
            // opened.
            if (response != null) {
                response.close();
            }
        }
    }
}
