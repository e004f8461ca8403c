/*
 * Receives a load's failure message or its resource, with the first-resource flag; ImageLoaderImpl
 * ignores the returned booleans.
 */
package com.sollario.yitoutiao.image;

/**
 * Description：请求图片的监听----glide的代理
 */
public interface ImageLoaderRequestListener<R> {
    /**
     * 加载失败
     *
     * @param message
     * @param isFirstResource
     */
    boolean onLoadFailed(String message, boolean isFirstResource);

    boolean onResourceReady(R resource, boolean isFirstResource);
}
