/*
 * Bound service that downloads music files with OkHttp's asynchronous calls. The binder takes a
 * URL and a display name, the file is written to a part file and then renamed into the cutechat
 * folder, and progress, success and failure are posted to the main thread for one shared listener,
 * with a toast on success and on failure.
 */
package com.tm.clubhouse.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 音乐下载：绑定后用 DownloadBinder.startDownload(url, name) 下载到
 * getExternalFilesDir(DOWNLOADS)/cutechat/name + 扩展名，进度和结果在主线程交给 DownloadListener。
 */
public class MyDownloadService extends Service {

    /**
     * The same binder object is returned to every client, so all clients share one listener.
     */
    private final DownloadBinder mBinder = new DownloadBinder();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Every listener call and toast is posted through this main-thread handler, so the listener
     * runs only on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single slot: setting a new listener replaces the old one, and callbacks for downloads
     * already running then go to the new one.
     */
    private DownloadListener downloadListener;

    public interface DownloadListener {
        /**
         * progress is a whole percent from 0 to 100 and is only sent when the server gives a
         * content length.
         */
        void onProgress(String name, int progress);

        void onSuccess(String name, String filePath);

        void onFailed(String name);
    }

    public class DownloadBinder extends Binder {

        /**
         * Returns as soon as the call is queued; the transfer itself runs on OkHttp's threads.
         */
        public void startDownload(String url, String name) {
            download(url, name);
        }

        public void setDownloadListener(DownloadListener listener) {
            downloadListener = listener;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private void download(String url, final String name) {
        // Runs on the caller's thread; the external files directory can be null when storage is
        // unavailable, and this line assumes it is present.
        String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        File dir = new File(path + "/cutechat");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The extension comes from the URL, so "a/song.m4a?t=1" saved as name "x" becomes x.m4a.
        final File file = new File(dir, name + getExtension(url));
        //先写到 cutechat 外面，下完再移进去，列表里不会出现半个文件
        final File tempFile = new File(path, name + ".part");

        // enqueue calls back on a background thread, where the blocking stream reading below is
        // allowed.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and failed rename or HTTP checks end in the same cleanup and
                // callback.
                onFailed(name, tempFile);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                OutputStream os = null;
                try {
                    // A non-2xx status is treated as a failure before any file is created.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    os = new FileOutputStream(tempFile);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int lastProgress = -1;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Whole percent of bytes so far, sent only when it changes: 8192 of
                            // 4,000,000 gives 0, 2,000,000 gives 50.
                            final int progress = (int) (sum * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (downloadListener != null) {
                                            downloadListener.onProgress(name, progress);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    // Closed before the rename so the file is complete on disk; nulling stops a
                    // second close in finally.
                    os.close();
                    os = null;
                    // renameTo returns false rather than throwing, so failure is turned into an
                    // exception to reach the failure path.
                    if (!tempFile.renameTo(file)) {
                        throw new IOException("rename failed");
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyDownloadService.this, "下载成功", Toast.LENGTH_SHORT).show();
                            if (downloadListener != null) {
                                downloadListener.onSuccess(name, file.getPath());
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // The partial file is deleted so a retry with the same name starts fresh.
                    onFailed(name, tempFile);
                } finally {
                    // The response is always closed to release the connection, success or not.
                    response.close();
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
                }
            }
        });
    }

    /**
     * Runs on OkHttp's thread; the file delete happens there and only the toast and callback are
     * posted to the main thread.
     */
    private void onFailed(final String name, File tempFile) {
        tempFile.delete();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyDownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                if (downloadListener != null) {
                    downloadListener.onFailed(name);
                }
            }
        });
    }

    /**
     * 取下载地址里的扩展名，没有时按 mp3
     */
    private static String getExtension(String url) {
        // Query string first, then the last path segment. "a/song.flac?x" gives ".flac"; a name
        // with no dot, or an extension longer than 4 letters such as ".abcdef", falls back to
        // ".mp3".
        String fileName = url;
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || fileName.length() - dot > 5) {
            return ".mp3";
        }
        return fileName.substring(dot);
    }
}
