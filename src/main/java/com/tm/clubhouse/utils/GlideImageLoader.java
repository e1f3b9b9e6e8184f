/*
 * Connects the banner library's image hook to Glide. Whatever path object the banner passes goes
 * straight to Glide, which chooses how to load it by its type.
 */
package com.tm.clubhouse.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用Glide加载图片
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide is bound to the given context's lifecycle, so requests end with that context.
        Glide.with(context).load(path).into(imageView);
    }
}
