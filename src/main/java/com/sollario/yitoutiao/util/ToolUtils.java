/*
 * Assorted static helpers. They make random MAC-like and IMEI-like strings, check whether the
 * camera can be opened, and throttle repeated calls with one shared timestamp. They also pick a
 * random number in a range, format counts of 10000 or more with 万, and place a phone call.
 */
package com.sollario.yitoutiao.util;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;

import java.util.Random;

public class ToolUtils {
    private static long lastClickTime;

    /**
     * Appends eight two-character groups from lowercase letters and digits, each followed by a
     * colon. The result is 24 characters long and ends with a colon.
     */
    public static String getRandomMac(){
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < 8; i++) {
            int n = random.nextInt(36);
            int c = random.nextInt(36);
            sb.append("" + ("abcdefghijklmnopqrstuvwxyz0123456789").charAt(n) + ("abcdefghijklmnopqrstuvwxyz0123456789").charAt(c) + ":");
        }
        return sb.toString();
    }

    /**
     * Twelve random letters or digits after the "mad" prefix, 15 characters in all.
     */
    public static String getRandomImeI(){
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < 12; i++) {
            sb.append( ("abcdefghijklmnopqrstuvwxyz0123456789").charAt(random.nextInt(36)));
        }
        return "mad" + sb;
    }

    /**
     * 判断是否有摄像头的权限 (摄像头是否被禁用了或者占用了)
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera camera = null;
        try {
            // Opening throws when the camera is disabled or in use, and gives null when there is
            // no back-facing camera; on success it is released at once so others can open it.
            camera = Camera.open();
            canUse = camera != null;
        } catch (Exception e) {
            canUse = false;
        }
        if (canUse) {
            if (camera != null) {

                camera.release();
                camera = null;
            }
        }
        return canUse;
    }

    /**
     * 是否在限定的时间间隔内重复执行
     *
     * @param seconds 秒
     * @return true: 在，false：不在
     */
    public static boolean isRunMultiInTime(double seconds) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime is shared by every caller and is updated even when this returns true. The
        // very first call compares against 0 and returns false. With seconds 0.5, two calls 300 ms
        // apart return true, and calls 600 ms apart return false.
        long timeSpace = currentTime - lastClickTime;
        lastClickTime = currentTime;
        return 0< timeSpace && timeSpace < (seconds * 1000);
    }

    /**
     * 获取随机数
     */
    public static int getRandomNumber(int mix, int max) {
        Random random = new Random();
        // Both ends are inclusive: getRandomNumber(1, 6) calls nextInt(6) + 1 and gives 1 to 6. If
        // max is less than mix, the bound is not positive and nextInt throws
        // IllegalArgumentException.
        return random.nextInt(max - mix + 1) + mix;
    }




    /**
     * 大于1万显示xx万（保留2位小数）
     *
     * @param number
     * @return
     */
    public static String getNumberFromeK(String number) {
        if(StringUtil.isEmpty(number)){
            return "0";
        }
        String result = number;
        try {
            double ret = Double.parseDouble(number);
            // Values below 10000, and strings that fail to parse, come back unchanged. For
            // example, "25000" goes through ArithUtil.div(25000, 10000, 2), and 万 is appended to
            // the result.
            if (ret < 10000) {

            } else {
                result = ArithUtil.div(ret, 10000, 2) + "万";
            }
        } catch (Exception e) {


        }
        return result;
    }


    /**
     * 调起拨打电话页面
     * @param telePhoneNumber
     */
    public static void CallPhoneNumber(Activity activity, String telePhoneNumber) {
        // ACTION_CALL dials at once without showing the dialer, and it needs the CALL_PHONE
        // permission. Without that permission startActivity throws SecurityException.
        activity.startActivity(new Intent(
                Intent.ACTION_CALL, Uri.parse("tel:"
                + telePhoneNumber)));
    }
}
