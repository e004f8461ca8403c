/*
 * Saves the logged-in user object under "user_key" in the "userVo" preference file. A user counts
 * as logged in only when a stored object exists and its token is non-empty.
 */
package com.sollario.yitoutiao.util;

import android.content.Context;
import android.text.TextUtils;

import com.sollario.yitoutiao.App;
import com.sollario.yitoutiao.bean.UserVo;

public class UserVoUtil {

    private static final String USER_KEY = "user_key";

    public static void saveUserInfo(UserVo userVo) {
        getPreferenceUtil().putObject(USER_KEY, userVo);
    }

    public static boolean isLogin() {
        // Each call builds a new PreferenceUtil and reads the stored object, here twice.
        if (getUserInfo() == null)
            return false;
        return !TextUtils.isEmpty(getUserInfo().getToken());
    }

    public static UserVo getUserInfo() {
        return getPreferenceUtil().getObject(USER_KEY, UserVo.class);
    }

    public static void cleanUserInfo(Context context) {
        getPreferenceUtil().remove(USER_KEY);
    }

    private static PreferenceUtil getPreferenceUtil() {
        return  new PreferenceUtil(App.getInstance(),"userVo");
    }
}
