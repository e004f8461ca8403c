/*
 * runIoThread calls doOnIoTread, then hands its result, or null on error, to doOnMianTread.
 */
package com.sollario.yitoutiao.image;

public interface RxCallBack<T> {
    public T doOnIoTread();

    public void doOnMianTread(T t);
}
