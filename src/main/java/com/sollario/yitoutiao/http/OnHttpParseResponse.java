/*
 * Receives the outcome of one request, either the parsed result or the converted error.
 */
package com.sollario.yitoutiao.http;

/**
 * 请求结果回调
 */
public interface OnHttpParseResponse<T> {

    void onSuccessResponse(T response);

    void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable);
}
