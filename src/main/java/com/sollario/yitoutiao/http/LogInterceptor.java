/*
 * Logs each request line before it is sent. After the response arrives it logs the status, the
 * elapsed milliseconds and any text body.
 */
package com.sollario.yitoutiao.http;

import com.sollario.yitoutiao.util.XLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求和响应
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        XLog.d(TAG, "--> " + request.method() + " " + request.url());
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        String body = "";
        // 只打印文本内容，下载的文件不读
        MediaType contentType = response.body() == null ? null : response.body().contentType();
        if (contentType != null && ("text".equals(contentType.type()) || contentType.subtype().contains("json"))) {
            // peekBody copies up to 1 MiB without consuming the real body, so later readers still
            // get the whole response, and a longer body appears in the log cut at 1 MiB. A type
            // such as application/json has the subtype json and passes this check.
            body = response.peekBody(1024 * 1024).string();
        }
        XLog.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) " + body);
        return response;
    }
}
