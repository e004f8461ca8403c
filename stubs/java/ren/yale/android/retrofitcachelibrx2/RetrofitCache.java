/*
 * Stand-in for ren.yale.android.retrofitcachelibrx2.RetrofitCache of the RetrofitCache library (not
 * served by any reachable registry). Written from RetrofitClient's use. The caching itself is
 * OkHttp's Cache, driven by the two interceptors in .intercept; they need nothing from the
 * registered Retrofit.
 */
package ren.yale.android.retrofitcachelibrx2;

import retrofit2.Retrofit;

public class RetrofitCache {
    private static final RetrofitCache INSTANCE = new RetrofitCache();

    public static RetrofitCache getInstance() {
        return INSTANCE;
    }

    public RetrofitCache addRetrofit(Retrofit retrofit) {
        return this;
    }
}
