/*
 * Turns any Throwable from a request into a ResponeThrowable that carries a Chinese message for
 * the user and one of the ERROR codes, so callers can show or branch on a failure without checking
 * exception types themselves.
 */
package com.sollario.yitoutiao.http;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求异常转成可以提示给用户的错误
 */
public class ExceptionHandle {

    /**
     * Checks run in order and the first match wins, and anything not listed, including null, falls
     * to UNKNOWN. For example, a Retrofit HttpException with status 404 becomes "网络错误(404)" with
     * code 1003.
     */
    public static ResponeThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new ResponeThrowable("网络错误(" + httpException.code() + ")", ERROR.HTTP_ERROR);
        } else if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable("连接超时，请稍后再试", ERROR.TIMEOUT_ERROR);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketException) {
            return new ResponeThrowable("网络连接失败，请检查网络", ERROR.NETWORK_ERROR);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof MalformedJsonException) {
            return new ResponeThrowable("数据解析错误", ERROR.PARSE_ERROR);
        } else {
            return new ResponeThrowable("未知错误", ERROR.UNKNOWN);
        }
    }

    /**
     * 错误类型
     */
    public static class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORK_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int TIMEOUT_ERROR = 1005;
    }

    /**
     * The code field holds one of the ERROR values, and message repeats the text passed to
     * Exception.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(String message, int code) {
            super(message);
            this.message = message;
            this.code = code;
        }
    }
}
