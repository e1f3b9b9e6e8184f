// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served: loads an animation file from a URL, without decoding it.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /**
     * The context is unused; the library keeps it to reach assets and its cache.
     */
    public SVGAParser(Context context) {
    }

    //后台读取 URL，在主线程报告 onComplete 或 onError（读不到时）
    public void parse(final URL url, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data;
                try {
                    data = read(url);
                } catch (IOException e) {
                    data = null;
                }
                final byte[] result = data;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onError();
                        } else {
                            // The entity gets raw bytes; the library decodes them into sprites and
                            // images before onComplete.
                            callback.onComplete(new SVGAVideoEntity(result));
                        }
                    }
                });
            }
        }).start();
    }

    private static byte[] read(URL url) throws IOException {
        InputStream in = url.openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
