package com.sollario.yitoutiao.util;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 关闭已打开的 Activity（由 utilcode 的 ActivityUtils 记录）
 */
public class ActivityManager {

    /**
     * 关闭该类的所有 Activity
     */
    public static void popClass(Class<? extends Activity> clazz) {
        ActivityUtils.finishActivity(clazz);
    }

    /**
     * 只保留该类的 Activity，其余全部关闭
     */
    public static void retain(Class<? extends Activity> clazz) {
        ActivityUtils.finishOtherActivities(clazz);
    }

    /**
     * 关闭所有 Activity
     */
    public static void popAll() {
        ActivityUtils.finishAllActivities();
    }
}
