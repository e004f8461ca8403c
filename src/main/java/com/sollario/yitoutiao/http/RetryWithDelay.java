/*
 * Supplies the function used by RxJava retryWhen. Each upstream error either becomes a timer that
 * resubscribes after retryDelayMillis, or, once maxRetries retries have been used, is re-emitted
 * and ends the stream.
 */
package com.sollario.yitoutiao.http;

import com.sollario.yitoutiao.util.XLog;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 请求出错时按设定次数和间隔重试
 */

public class RetryWithDelay implements Function<Flowable<? extends Throwable>, Flowable<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Counts retries over the instance's whole life and is never reset, so each request chain
     * needs its own instance. With maxRetries 2 and a delay of 500, the first two errors retry
     * after 500 ms and the third fails.
     */
    private int retryCount;
    private  final String TAG = "retry";

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> observable) throws Exception {
        return observable
                .flatMap(new Function<Throwable, Flowable<?>>() {

                    @Override
                    public Flowable<?> apply(Throwable throwable) throws Exception {
                        if (++retryCount <= maxRetries) {
                            XLog.d(TAG, "请求错误," + retryDelayMillis + " mm后重试, 重试次数 " + retryCount);
                            return Flowable.timer(retryDelayMillis,
                                    TimeUnit.MILLISECONDS);
                        }
                        // Max retries hit. Just pass the error along.
                        return Flowable.error(throwable);
                    }
                });
    }

}
