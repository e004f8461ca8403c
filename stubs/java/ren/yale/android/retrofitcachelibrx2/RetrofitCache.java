/*
 * Stand-in for ren.yale.android.retrofitcachelibrx2.RetrofitCache of the RetrofitCache library (not
 * served by any reachable registry). Written from RetrofitClient's use. The caching itself is
 * OkHttp's Cache, driven by the two interceptors in .intercept; they need nothing from the
 * registered Retrofit, so it is only kept here.
 */
package ren.yale.android.retrofitcachelibrx2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class RetrofitCache {
    private static final RetrofitCache INSTANCE = new RetrofitCache();

    private final List<Retrofit> mRetrofits = new ArrayList<>();

    public static RetrofitCache getInstance() {
        return INSTANCE;
    }

    public RetrofitCache addRetrofit(Retrofit retrofit) {
        mRetrofits.add(retrofit);
        return this;
    }
}
