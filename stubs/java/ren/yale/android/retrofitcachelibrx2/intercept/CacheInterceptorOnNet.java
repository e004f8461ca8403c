/*
 * Stand-in for ren.yale.android.retrofitcachelibrx2.intercept.CacheInterceptorOnNet of the
 * RetrofitCache library (not served by any reachable registry). Network interceptor: successful GET
 * responses get "Cache-Control: public, max-age=0", so OkHttp's Cache stores them while every
 * request made with a network still goes to the server; CacheForceInterceptorNoNet reads them back
 * when there is no network.
 */
package ren.yale.android.retrofitcachelibrx2.intercept;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptorOnNet implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if ("GET".equals(request.method()) && response.isSuccessful()) {
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=0")
                    .build();
        }
        return response;
    }
}
