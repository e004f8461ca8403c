/*
 * runIoToMain passes its value to doOnBackGround, then the result to doOnMainThread.
 */
package com.sollario.yitoutiao.image;

public interface RxAsynCallBack<K,T> {
    public T doOnBackGround(K params);

    public void doOnMainThread(T t);
}
