/*
 * Stand-in for ren.yale.android.retrofitcachelibrx2.intercept.CacheForceInterceptorNoNet of the
 * RetrofitCache library (not served by any reachable registry). Application interceptor: with no
 * network, the request is answered from OkHttp's Cache only (FORCE_CACHE = only-if-cached with an
 * unlimited max-stale); without a cached copy OkHttp answers 504.
 */
package ren.yale.android.retrofitcachelibrx2.intercept;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheForceInterceptorNoNet implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isConnected()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
