package com.sollario.yitoutiao.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的 Activity，由 BaseActivity 加入和移除
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭该类的所有 Activity
     */
    public static void popClass(Class<?> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(clazz)) {
                finish(activity);
            }
        }
    }

    /**
     * 只保留该类的 Activity，其余全部关闭
     */
    public static void retain(Class<?> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(clazz)) {
                finish(activity);
            }
        }
    }

    /**
     * 关闭所有 Activity
     */
    public static void popAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            finish(activity);
        }
    }

    private static void finish(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }
}
