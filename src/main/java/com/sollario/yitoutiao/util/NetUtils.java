/*
 * Reports whether the device has a network connection right now, using utilcode's NetworkUtils.
 */
package com.sollario.yitoutiao.util;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetUtils {

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected();
    }
}
