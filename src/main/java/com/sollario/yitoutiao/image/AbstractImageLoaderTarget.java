/*
 * Receives the outcome of a load into a view; only onResourceReady must be implemented, and the
 * other callbacks do nothing by default.
 */
package com.sollario.yitoutiao.image;

import android.graphics.drawable.Drawable;

/**
 * Description：Glide代理接口
 */

public abstract class AbstractImageLoaderTarget<R> {

    public abstract void onResourceReady(R resource);

    public void onLoadCleared(Drawable placeholder) {
    }

    public void onLoadStarted() {
    }

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
