/*
 * Builds a transformer for compose that subscribes a Flowable on the io scheduler and delivers its
 * items, errors and completion on the Android main thread.
 */
package com.sollario.yitoutiao.http;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换
 */
public class RxScheduler {

    /**
     * io 线程执行，主线程回调
     */
    public static <T> FlowableTransformer<T, T> Flo_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
