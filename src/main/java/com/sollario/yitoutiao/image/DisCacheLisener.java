/*
 * Told when an image save starts, then whether it finished or failed.
 */
package com.sollario.yitoutiao.image;

public interface DisCacheLisener {
    void startCacche();

    void isCacheFinish();

    void onFailed();
}
