/*
 * Formats a release timestamp down to its date, and a player's millisecond count into a clock
 * string.
 */
package com.sollario.yitoutiao.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class DateUtil {

    /**
     * 发布时间 "yyyy-MM-dd HH:mm:ss" 显示为 "yyyy-MM-dd"
     */
    public static String format(String releaseTime) {
        if (TextUtils.isEmpty(releaseTime)) {
            return "";
        }
        try {
            // A new formatter is created on each call because SimpleDateFormat keeps mutable
            // state, and any text that fails to parse is returned unchanged.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(parser.parse(releaseTime));
        } catch (ParseException e) {
            return releaseTime;
        }
    }

    /**
     * 毫秒转为 "mm:ss"，满一小时为 "H:mm:ss"
     */
    public static String formattime(long millis) {
        // millis is narrowed to int, so the value must stay within int range.
        return PlayerUtils.stringForTime((int) millis);
    }
}
