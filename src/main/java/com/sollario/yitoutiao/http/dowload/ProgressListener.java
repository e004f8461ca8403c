/*
 * Download callbacks: progress against a total, the finished response body, or failure.
 */
package com.sollario.yitoutiao.http.dowload;

import okhttp3.ResponseBody;

/**
 * Description：下载进度监听
 */

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);

    void onDownFinish(ResponseBody responseBody);

    void onDownFail();
}
