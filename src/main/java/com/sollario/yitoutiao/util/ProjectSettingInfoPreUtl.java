/*
 * Stores the device IMEI and MAC strings in the "device" preference file through PreferenceUtil.
 * The getters return an empty string when nothing has been saved.
 */
package com.sollario.yitoutiao.util;

import android.content.Context;

public class ProjectSettingInfoPreUtl {


    public static final String DEVICE_INFO_IMEI = "device_info_imei";
    public static final String DEVICE_INFO_MAC = "device_info_mac";

    //字段
    private static final String DEVICE_KEY = "device";

    private final PreferenceUtil preferenceUtil;

    private static ProjectSettingInfoPreUtl instance;



    public ProjectSettingInfoPreUtl(Context application) {
        preferenceUtil = new PreferenceUtil(application, DEVICE_KEY);
    }

    /**
     * The Context from the first call builds the shared instance, and later arguments are ignored.
     * Passing the application context avoids holding an Activity.
     */
    public static ProjectSettingInfoPreUtl getInstance(Context context) {
        if (instance == null) {
            instance = new ProjectSettingInfoPreUtl(context);
        }
        return instance;
    }



    public void setSpDeviceIMEI(String imei) {
        preferenceUtil.put(DEVICE_INFO_IMEI, imei);
    }

    public String getSpDeviceIMEI() {
        // The cast assumes a String was stored under this key.
        return (String) preferenceUtil.get(DEVICE_INFO_IMEI,"");
    }

    public void setSpDeviceMAC(String mac) {
        preferenceUtil.put(DEVICE_INFO_MAC, mac);
    }
    public String getSpDeviceMAC() {
        return (String) preferenceUtil.get(DEVICE_INFO_MAC,"");
    }


}
