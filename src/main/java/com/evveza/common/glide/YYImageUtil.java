/*
 * Glide shortcuts that load into an ImageView: a plain load, a load with one resource shown both
 * while loading and on failure, and an animated GIF from a resource id.
 */
package com.evveza.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class YYImageUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }

    public static void loadResGifImage(Context context, int resId, ImageView imageView, int placeholderResId) {
        Glide.with(context).asGif().load(resId).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
