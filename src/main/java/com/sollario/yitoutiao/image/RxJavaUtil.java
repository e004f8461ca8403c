/*
 * Runs one piece of work through an RxJava Flowable and hands its single result to a callback. The
 * threads are set by the transformer from RxScheduler.Flo_io_main, applied with compose.
 * Subscribers are tracked in one static CompositeDisposable so that clearAllTaskFlow can cancel
 * them.
 */
package com.sollario.yitoutiao.image;

import android.annotation.SuppressLint;

import com.sollario.yitoutiao.http.RxScheduler;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

public class RxJavaUtil {

    /**
     * Shared by every call in the app. clear() disposes what the container holds but leaves it
     * open for later adds.
     */
    private static CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * io-main 线程切换
     *
     * @param rxCallBack
     * @param <K>泛型         输入参数类型
     * @param <T>泛型         输出参数类型
     */
    public static <K, T> void runIoToMain(K k, final RxAsynCallBack<K, T> rxCallBack) {
        FlowableTransformer<T, T> rxScheduler = RxScheduler.Flo_io_main();
        DisposableSubscriber<T> disposableSubscriber = new DisposableSubscriber<T>() {
            @Override
            public void onNext(T t) {
                rxCallBack.doOnMainThread(t);
            }

            // When doOnBackGround throws or returns null, doOnMainThread gets null.
            @Override
            public void onError(Throwable t) {
                // remove both drops this subscriber from the shared container and disposes it, so
                // a finished task does not linger there.
                compositeDisposable.remove(this);
                rxCallBack.doOnMainThread(null);
            }

            @Override
            public void onComplete() {
                compositeDisposable.remove(this);
            }
        };

        //加入统一管理,便于 clearAllTaskFlow 时取消
        compositeDisposable.add(disposableSubscriber);

        // Flowable.just emits the one input value, and map runs doOnBackGround on it; just throws
        // at once if k is null.
        Flowable.just(k)
                .map(new Function<K, T>() {
                    @Override
                    public T apply(K s) throws Exception {
                        return rxCallBack.doOnBackGround(s);
                    }
                })
                .compose(rxScheduler)

                .subscribe(disposableSubscriber);


    }


    /**
     * io线程执行,结果回调到主线程
     */
    @SuppressLint("CheckResult")
    public static <T> void runIoThread(final RxCallBack<T> rxCallBack) {
        FlowableTransformer<T, T> rxScheduler = RxScheduler.Flo_io_main();
        // doOnIoTread runs inside subscribe, so the work starts when the chain is subscribed
        // below. BUFFER holds the single value if it arrives before a request.
        Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> e) throws Exception {
                // Emits exactly one value, then completes.
                e.onNext(rxCallBack.doOnIoTread());
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .compose(rxScheduler)
                .subscribe(new DisposableSubscriber<T>() {

                    @Override
                    public void onNext(T t) {
                        //加入统一管理,便于 clearAllTaskFlow 时取消
                        compositeDisposable.add(this);
                        // The subscriber registers itself only on receiving a value, so
                        // clearAllTaskFlow does not reach it before then.
                        rxCallBack.doOnMianTread(t);
                    }

                    // When doOnIoTread throws or returns null, doOnMianTread gets null.
                    @Override
                    public void onError(Throwable t) {
                        rxCallBack.doOnMianTread(null);
                    }

                    @Override
                    public void onComplete() {
                        // remove disposes the subscriber and drops it from the container after the
                        // value has been delivered.
                        compositeDisposable.remove(this);
                    }

                });


    }

    /**
     * Disposes every tracked subscriber, cancelling its pending callbacks, while later calls can
     * still add new ones.
     */
    public static void clearAllTaskFlow() {
        compositeDisposable.clear();
    }
}
