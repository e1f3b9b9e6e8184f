/*
 * A lazily created singleton that loads a URL into an ImageView through Glide with a circle crop.
 */
package com.tm.clubhouse.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */
public class ImageLoaderUtil {

    private static ImageLoaderUtil instance;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized ImageLoaderUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtil();
        }
        return instance;
    }

    /**
     * 加载圆形图片
     */
    public void loadCircleImage(Context context, String url, ImageView imageView) {
        // Glide ties the request to the lifecycle of the given context.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
