/*
 * When a stored user has a token, adds it to each outgoing request as the token header.
 */
package com.sollario.yitoutiao.http;

import android.text.TextUtils;

import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.util.UserVoUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录后每个请求都带上 token 请求头
 */
public class RequestBodyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // User info is read on every request, so a login or logout takes effect on the next call,
        // and header replaces any token header already set.
        UserVo userVo = UserVoUtil.getUserInfo();
        if (userVo != null && !TextUtils.isEmpty(userVo.getToken())) {
            request = request.newBuilder().header("token", userVo.getToken()).build();
        }
        return chain.proceed(request);
    }
}
