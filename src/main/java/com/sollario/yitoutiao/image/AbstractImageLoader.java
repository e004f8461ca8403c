/*
 * Defines the image-loading facade that ImageLoaderUtil calls into. The loadImage overloads and
 * listener return the loader itself, so a request is built in order: a loadImage call, an optional
 * listener, then one of the into methods, which starts it. The other methods stand alone: clearing
 * a view, loading a GIF, reading or clearing the disk cache, and saving an image from a URL.
 */
package com.sollario.yitoutiao.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Description：统一的图片加载器
 */

public abstract class AbstractImageLoader {
    public abstract AbstractImageLoader loadImage(Context context, String url, ImageLoaderOptions loaderOptions);

    public abstract AbstractImageLoader loadImage(Context context, String url);

    public abstract AbstractImageLoader loadImage(Context context, int resourceId, ImageLoaderOptions loaderOptions);

    public abstract AbstractImageLoader loadImage(Context context, int resourceId);

    public abstract <R> AbstractImageLoader listener(ImageLoaderRequestListener<R> imageLoaderRequestListener);

    public abstract void into(ImageView imageView);

    public abstract void clear(Context context, ImageView imageView);

    public abstract void LoadImageGif(Context context, Object resourceId, ImageView imageView);

    public abstract String getCacheSize(Context context);

    public abstract void clearImageDiskCache(Context context);

    public abstract void saveImageToPic(final Context context, final String url, final DisCacheLisener diskCacheListner);

    public abstract <T> void into(View view, AbstractImageLoaderTarget<T> imageLoaderTarget);

}
