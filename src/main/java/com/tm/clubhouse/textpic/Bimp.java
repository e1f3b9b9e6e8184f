/*
 * Static holders for picked image paths, compressed bitmaps and counters, shared by the whole
 * process. It also has a decoder that downsamples an image file until neither side exceeds 1000
 * pixels. The decoder reads the file twice: once for the dimensions only, then again for the
 * scaled decode.
 */
package com.tm.clubhouse.textpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选中图片的暂存：drr 为选中图片路径，bmp 为已压缩的图片，max 为已处理的张数
 */
public class Bimp {

    public static int max = 0;
    /**
     * Limit of 9 by default; setSelectMaxPhoto changes it for every caller.
     */
    public static int selectMaxPhoto = 9;
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    public static List<String> drr = new ArrayList<String>();

    public static void setSelectMaxPhoto(int selectMaxPhoto) {
        Bimp.selectMaxPhoto = selectMaxPhoto;
    }

    /**
     * 按 2 的倍数缩小，直到宽高都不超过 1000 像素
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, which is why the stream is reopened
        // for the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        // Finds the smallest shift that brings both sides to 1000 or less: 4000x3000 needs i=2
        // (1000x750), giving inSampleSize 4.
        while ((options.outWidth >> i) > 1000 || (options.outHeight >> i) > 1000) {
            i += 1;
        }
        in = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = 1 << i;
        options.inJustDecodeBounds = false;
        // BitmapFactory returns null when the file is not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
