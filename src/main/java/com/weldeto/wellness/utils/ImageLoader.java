package com.weldeto.wellness.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a URL into an ImageView, showing the placeholder until it arrives or when it fails.
 */
public class ImageLoader {
    public static void glideLoader(Context context, String url, int placeholder, ImageView view) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    public static void loaderRounded(Context context, String url, int placeholder, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(view);
    }
}
