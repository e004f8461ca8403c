/*
 * Sets up Retrofit and OkHttp, and turns RxJava Flowable results into calls on
 * OnHttpParseResponse. creatApiService builds one Retrofit on first use through initRetofit, which
 * attaches a 3 MB disk cache and the interceptors from addInterceptors. requst subscribes to a
 * Flowable from such a service and can switch threads. Through subscriptionOptions it turns
 * retries off, then sorts each BaseResponse by its code into success, expired login, or a toast
 * followed by passing the response on. downFile works apart from all of this on its own
 * OkHttpClient and reports only through a ProgressListener.
 */
package com.sollario.yitoutiao.http;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.sollario.yitoutiao.App;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.http.dowload.NetWordInterceptor;
import com.sollario.yitoutiao.http.dowload.ProgressListener;
import com.sollario.yitoutiao.util.Singlton;
import com.sollario.yitoutiao.util.UserVoUtil;
import com.sollario.yitoutiao.util.XLog;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ren.yale.android.retrofitcachelibrx2.RetrofitCache;
import ren.yale.android.retrofitcachelibrx2.intercept.CacheForceInterceptorNoNet;
import ren.yale.android.retrofitcachelibrx2.intercept.CacheInterceptorOnNet;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Built by initRetofit; it stays null until creatApiService or initRetofit is first called.
     */
    private Retrofit retrofit;
    private File cacheFile;
    /**
     * OkHttp disk cache of 1024 * 1024 * 3 = 3,145,728 bytes in the cacheData folder under the app
     * cache directory; it is set on each builder passed to addInterceptors.
     */
    private Cache cache;

    public RetrofitClient() {
        // Reads the cache directory from App.getInstance(), so construction must happen after the
        // application instance is available.
        cacheFile = new File(App.getInstance().getCacheDir(), "cacheData");
        cache = new Cache(cacheFile, 1024 * 1024 * 3);
    }

    public static RetrofitClient getInstance() {
        return Singlton.getInstance(RetrofitClient.class);
    }

    /**
     * Subscribes to observable and routes its results to response, which may be null. When
     * switchThread is true the RxScheduler.Flo_io_main transformer is applied; otherwise the
     * Flowable keeps whatever schedulers it already has. An exception while setting up the
     * subscription, such as one from a null observable inside subscriptionOptions, is caught and
     * only logged, and the caller then gets no callback.
     */
    public  <T> void requst(Flowable observable, final OnHttpParseResponse<T> response, boolean switchThread, CompositeDisposable subscriptions) {
        FlowableTransformer schedulersTransformer = null;
        try {
            if (switchThread) {
                schedulersTransformer = RxScheduler.Flo_io_main();
            }
            DisposableSubscriber<T> subscriber = new DisposableSubscriber<T>() {
                @Override
                public void onNext(T t) {
                    // Only BaseResponse values are examined; any other item reaches no callback at
                    // all.
                    if (t instanceof BaseResponse) {
                        BaseResponse baseResponse = (BaseResponse) t;
                        // ERR_9001 and ERR_4001 mean the login is no longer valid: stored user
                        // info is cleared and the caller gets an error with code 1000006 instead
                        // of the body.
                        if (ErrorMessageCode.ERR_9001.getCode() == baseResponse.getCode() || ErrorMessageCode.ERR_4001.getCode() == baseResponse.getCode()) { // 登录失效
                            UserVoUtil.cleanUserInfo(App.getInstance());
                            if (response != null) {
                                response.onErrorResponse(new ExceptionHandle.ResponeThrowable("登录失效", 1000006));
                            }
                        } else if (ErrorMessageCode.SUCCESS.getCode() == baseResponse.getCode()
                                || ErrorMessageCode.ERR_9003.getCode() == baseResponse.getCode()
                                || ErrorMessageCode.ERR_9005.getCode() == baseResponse.getCode()) {
                            // SUCCESS, ERR_9003 and ERR_9005 all count as success and are passed
                            // on without a toast.
                            if (response != null) {
                                response.onSuccessResponse(t);
                            }
                        } else {
                            // Any other code shows its message as a long toast but still goes to
                            // onSuccessResponse, so callers must check getCode() themselves.
                            String error = getErrorMessage(baseResponse.getCode());
                            ToastUtils.showLong(error);
                            if (response != null) {
                                response.onSuccessResponse(t);
                            }
                        }

                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable t) {
                    // Failures reach the caller only after ExceptionHandle.handleException has
                    // converted them.
                    if (response != null) {
                        response.onErrorResponse(ExceptionHandle.handleException(t));
                    }
                }
            };
            // Adding the subscriber to the caller's CompositeDisposable before subscribing lets
            // the caller cancel the request by disposing that composite.
            if (subscriptions != null) {
                subscriptions.add(subscriber);
            }
            subscriptionOptions(observable, schedulersTransformer).subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e("Request", e.getMessage());
        }
    }

    /**
     * 根据错误码返回的对应错误提示文本
     */
    private String getErrorMessage(int code) {
        // Stays empty for any code not listed below.
        String errMessage = "";
        if (code == ErrorMessageCode.FAILED.getCode()) {
            errMessage = ErrorMessageCode.FAILED.getMessage();
        } else if (code == ErrorMessageCode.ERR_9002.getCode()) {
            errMessage = ErrorMessageCode.ERR_9002.getMessage();
        } else if (code == ErrorMessageCode.ERR_9006.getCode()) {
            errMessage = ErrorMessageCode.ERR_9006.getMessage();
        } else if (code == ErrorMessageCode.ERR_9007.getCode()) {
            errMessage = ErrorMessageCode.ERR_9007.getMessage();
            // Besides choosing the text, ERR_9007 also clears the stored user info, which no other
            // branch here does.
            UserVoUtil.cleanUserInfo(App.getInstance());
        } else if (code == ErrorMessageCode.ERR_3001.getCode()) {
            errMessage = ErrorMessageCode.ERR_3001.getMessage();
        } else if (code == ErrorMessageCode.ERR_3002.getCode()) {
            errMessage = ErrorMessageCode.ERR_3002.getMessage();
        } else if (code == ErrorMessageCode.ERR_3003.getCode()) {
            errMessage = ErrorMessageCode.ERR_3003.getMessage();
        } else if (code == ErrorMessageCode.ERR_5001.getCode()) {
            errMessage = ErrorMessageCode.ERR_5001.getMessage();
        } else if (code == ErrorMessageCode.ERR_5002.getCode()) {
            errMessage = ErrorMessageCode.ERR_5002.getMessage();
        } else if (code == ErrorMessageCode.ERR_5003.getCode()) {
            errMessage = ErrorMessageCode.ERR_5003.getMessage();
        } else if (code == ErrorMessageCode.ERR_5004.getCode()) {
            errMessage = ErrorMessageCode.ERR_5004.getMessage();
        } else if (code == ErrorMessageCode.ERR_5005.getCode()) {
            errMessage = ErrorMessageCode.ERR_5005.getMessage();
        } else if (code == ErrorMessageCode.ERR_5006.getCode()) {
            errMessage = ErrorMessageCode.ERR_5006.getMessage();
        } else if (code == ErrorMessageCode.ERR_5007.getCode()) {
            errMessage = ErrorMessageCode.ERR_5007.getMessage();
        } else if (code == ErrorMessageCode.ERR_5008.getCode()) {
            errMessage = ErrorMessageCode.ERR_5008.getMessage();
        } else if (code == ErrorMessageCode.ERR_5009.getCode()) {
            errMessage = ErrorMessageCode.ERR_5009.getMessage();
        } else if (code == ErrorMessageCode.ERR_5100.getCode()) {
            errMessage = ErrorMessageCode.ERR_5100.getMessage();
        } else if (code == ErrorMessageCode.ERR_5101.getCode()) {
            errMessage = ErrorMessageCode.ERR_5101.getMessage();
        } else if (code == ErrorMessageCode.ERR_5102.getCode()) {
            errMessage = ErrorMessageCode.ERR_5102.getMessage();
        } else if (code == ErrorMessageCode.ERR_5103.getCode()) {
            errMessage = ErrorMessageCode.ERR_5103.getMessage();
        } else if (code == ErrorMessageCode.ERR_5104.getCode()) {
            errMessage = ErrorMessageCode.ERR_5104.getMessage();
        } else if (code == ErrorMessageCode.ERR_5105.getCode()) {
            errMessage = ErrorMessageCode.ERR_5105.getMessage();
        } else if (code == ErrorMessageCode.ERR_6001.getCode()) {
            errMessage = ErrorMessageCode.ERR_6001.getMessage();
        } else if (code == ErrorMessageCode.ERR_5200.getCode()) {
            errMessage = ErrorMessageCode.ERR_5200.getMessage();
        }

        return errMessage;
    }

    /**
     * Same as the four-argument form with switchThread set to true.
     */
    public <T> void requst(Flowable observable, final OnHttpParseResponse<T> response, CompositeDisposable subscriptions) {
        requst(observable, response, true, subscriptions);
    }

    public <T> void requst(Flowable observable, final OnHttpParseResponse<T> response) {
        // Switches threads and registers with no CompositeDisposable, so the caller holds nothing
        // to cancel the request with.
        requst(observable, response, true, null);
    }

    /**
     * Returns a Retrofit implementation of the interface inf, creating the shared Retrofit on
     * first use. Later calls reuse it, so a changed base URL takes effect only after initRetofit
     * runs again.
     */
    public <T> T creatApiService(final Class<T> inf) {
        if (retrofit == null) initRetofit();
        return retrofit.create(inf);
    }

    public void initRetofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are each 2000 seconds, and OkHttp retries connection
        // failures by itself, apart from the RxJava retry policy in subscriptionOptions.
        builder.connectTimeout(2000, TimeUnit.SECONDS)
                .readTimeout(2000, TimeUnit.SECONDS)
                .writeTimeout(2000, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        addInterceptors(builder);
       // Gson parses bodies, and RxJava2CallAdapterFactory lets service methods return the
       // Flowable that requst expects; the base URL is read from HttpConfigValues once, here.
       retrofit = new Retrofit.Builder().client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(HttpConfigValues.getBaseUrl())
                .build();
        // Registers this Retrofit with RetrofitCache, whose interceptors are added in
        // addInterceptors.
        RetrofitCache.getInstance().addRetrofit(retrofit);
    }

    /**
     * Application interceptors run in the order added: RequestBodyInterceptor, then
     * LogInterceptor, then CacheForceInterceptorNoNet. CacheInterceptorOnNet is a network
     * interceptor, so it runs only when OkHttp actually goes to the network and not for responses
     * served from the cache.
     */
    public void addInterceptors(OkHttpClient.Builder httpClientBuilder) {
        if (httpClientBuilder == null) return;
        // 设置 请求的缓存的大小跟位置
        httpClientBuilder.cache(cache);
        // request POST body
        httpClientBuilder.addInterceptor(new RequestBodyInterceptor());
        // Log display
        httpClientBuilder.addInterceptor(new LogInterceptor());
        httpClientBuilder.addInterceptor(new CacheForceInterceptorNoNet());
        httpClientBuilder.addNetworkInterceptor(new CacheInterceptorOnNet());

    }

    // 不重试
    private Flowable subscriptionOptions(Flowable observable, FlowableTransformer schedulersTransformer) {
        // RetryWithDelay(0, 0) allows zero retries: the first error raises retryCount to 1, which
        // exceeds 0, so the error passes straight through. A new instance is made on each call
        // because it keeps its retry count per instance.
        if (observable != null && schedulersTransformer != null) {
            return observable.compose(schedulersTransformer)
                    .retryWhen(new RetryWithDelay(0, 0));
        } else {
            return observable.retryWhen(new RetryWithDelay(0, 0));
        }
    }


    /**
     * Starts an asynchronous GET of url and always returns null. The outcome arrives only through
     * progressListener, on an OkHttp callback thread rather than the caller's.
     */
    public static ResponseBody downFile(String url, final ProgressListener progressListener) {
        try {
            // A separate client that does not use the shared cache. It gets NetWordInterceptor as
            // a network interceptor built with the listener, a connect timeout of 2000 seconds,
            // and read and write timeouts of 30 seconds.
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(2000, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new NetWordInterceptor(progressListener))
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(new LogInterceptor())
                    .build();
            // An invalid url throws here, and the catch below turns that into onDownFail.
            Request request = new Request.Builder().url(url).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (progressListener != null) {
                        progressListener.onDownFail();
                    }
                    Log.e("--", "onFailure");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (progressListener != null) {
                        // An error status such as 404 is a failed download, not a file.
                        if (!response.isSuccessful()) {
                            response.close();
                            progressListener.onDownFail();
                            return;
                        }
                        // The body is handed over unread and unclosed, so the listener is
                        // responsible for reading and closing it.
                        progressListener.onDownFinish(response.body());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (progressListener != null) {
                progressListener.onDownFail();
            }
        }
        return null;
    }
}
