/*
 * Runnable meant for a worker thread that downloads an install package to the app's external
 * downloads folder, sends percentage progress to an AppUpdateProgressDialog on the UI thread, then
 * dismisses the dialog and opens the system installer, or shows a failure toast.
 */
package com.tm.clubhouse.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.tm.clubhouse.dialogview.AppUpdateProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包：在子线程里 run()，进度在主线程显示到 AppUpdateProgressDialog，下完打开安装界面
 */
public class MyDownloadApk implements Runnable {

    /**
     * Used for its files directory, for UI-thread posting and to start the installer.
     */
    private Activity activity;
    private AppUpdateProgressDialog dialog;
    private String url;

    public MyDownloadApk(Activity activity, AppUpdateProgressDialog dialog, String url) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void run() {
        // A fixed file name means each download overwrites the previous package.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final File file = new File(dir, "update.apk");
        Response response = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            // execute() blocks, which is why run() must not be called on the main thread.
            response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; then no progress is posted and
            // the bar stays where it was.
            long total = response.body().contentLength();
            is = response.body().byteStream();
            os = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            long sum = 0;
            int lastProgress = -1;
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // Integer percent of bytes so far: 8192 of 2,000,000 gives 0, 1,000,000 gives
                    // 50.
                    final int progress = (int) (sum * 100 / total);
                    // Posting only when the whole percent changes limits UI updates to at most 101
                    // per download.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setProgress(progress);
                            }
                        });
                    }
                }
            }
            // Closed before installing so the installer reads a fully flushed file; nulling stops
            // a second close in finally.
            os.close();
            os = null;
            // Dismiss and install run on the UI thread because they touch the dialog and start an
            // activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    installApk(file);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Deletes a partial package so it is never offered for install.
            file.delete();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    Toast.makeText(activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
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
            if (response != null) {
                response.close();
            }
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException if no provider with this authority
            // covers the file's path.
            uri = FileProvider.getUriForFile(activity, "com.tm.clubhouse.FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
