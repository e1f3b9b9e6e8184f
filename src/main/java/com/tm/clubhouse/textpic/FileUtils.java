/*
 * Writes bitmaps as JPEG at quality 90 into a formats folder under the app's external pictures
 * directory. saveBitmap creates that folder when needed and names the file picName plus ".JPEG",
 * replacing any file of the same name.
 */
package com.tm.clubhouse.textpic;

import android.graphics.Bitmap;
import android.os.Environment;

import com.tm.clubhouse.common.MyAppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 压缩后的图片存放目录
     */
    public static String getSavePath() {
        // Requires MyAppContext.applicationContext to be set before the first call.
        return MyAppContext.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/formats/";
    }

    public static void saveBitmap(Bitmap bm, String picName) {
        // A null bitmap is ignored and no file is created.
        if (bm == null) {
            return;
        }
        File dir = new File(getSavePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(dir, picName + ".JPEG");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            // Write errors are only logged, and the caller gets no return value to check.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
