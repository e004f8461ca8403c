/*
 * Keeps recent search keywords per preference key as one comma-joined string in the
 * "superservice_ly" file. Saving moves the keyword to the front, drops its earlier copy and keeps
 * at most 8 entries. Reading splits the string back into a list, and clearing writes an empty
 * string.
 */
package com.sollario.yitoutiao.util;

import android.text.TextUtils;

import com.sollario.yitoutiao.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistryUtil {
    private static final  String PREFERENCE_NAME ="superservice_ly";

    /**
     * 保存搜索历史，最多保留8条
     *
     * @param keyword
     * @param key
     */
    public static void saveSearchHistory(String keyword,String key) {
        // Each preference key holds its own list.
        PreferenceUtil preferenceUtil = new PreferenceUtil(App.getInstance(),PREFERENCE_NAME);
        // Empty or null keywords are ignored, so nothing is written.
        if (TextUtils.isEmpty(keyword))
            return;
        String historyStr = (String) preferenceUtil.get(key,"");
        // Trailing empty parts are dropped by split, so "a,b," gives [a,b]. Saving "b" then yields
        // [b,a], which is stored as "b,a,".
        String[] histories = historyStr.split(",");
        List<String> hisArrays = new ArrayList<>(Arrays.asList(histories));
        if (hisArrays.size() > 0) {
            for (int i = 0; i < hisArrays.size(); i++) {
                // Earlier saves already removed repeats, so the stored list holds at most one copy
                // and stopping at the first match is enough.
                if (keyword.equals(hisArrays.get(i))) {
                    hisArrays.remove(i);
                    break;
                }
            }
            hisArrays.add(0, keyword);
            // Each save adds exactly one entry, so removing only the last one keeps the list at 8.
            if (hisArrays.size() > 8)
                hisArrays.remove(hisArrays.size() - 1);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < hisArrays.size(); i++) {
                builder.append(hisArrays.get(i) + ",");
            }
            preferenceUtil.put(key, builder.toString());
        } else {
            historyStr = keyword + ",";
            preferenceUtil.put(key,historyStr);
        }
        preferenceUtil.commit();
    }

    /**
     * 获取搜索历史
     *
     */
    public static List<String> getSearchHistory(String key) {
        PreferenceUtil preferenceUtil = new PreferenceUtil(App.getInstance(),PREFERENCE_NAME);
        String historyStr = (String) preferenceUtil.get(key,"");
        String[] histories = historyStr.split(",");
        List<String> hisArrays = new ArrayList<>(Arrays.asList(histories));
        // "".split(",") yields [""], so an unset or cleared history is turned into an empty list
        // here.
        if (hisArrays != null && hisArrays.size() == 1
                && hisArrays.get(0).equals("")) {
            hisArrays.clear();
        }
        return hisArrays;
    }

    /**
     * 清除搜索历史
     *
     * @param key
     */
    public static void clearSearchHistory(String key) {
        PreferenceUtil preferenceUtil = new PreferenceUtil(App.getInstance(),PREFERENCE_NAME);
        preferenceUtil.put(key, "");
        preferenceUtil.commit();
    }

}
