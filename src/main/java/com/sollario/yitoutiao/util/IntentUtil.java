/*
 * Static helpers that open the app's screens. Each helper builds an explicit Intent for one
 * screen, attaches any extras under keys from IntentKey, and starts it. Most helpers call plain
 * startActivity. startMediaHomeActivity and the Fragment overload of startVideoDetailActivity
 * start their screens for a result, with request codes 101 and 103. The caller's onActivityResult
 * must check for that same code to see the returned data.
 */
package com.sollario.yitoutiao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sollario.yitoutiao.activity.AcountManagerActivity;
import com.sollario.yitoutiao.activity.CancellationAcountActivity;
import com.sollario.yitoutiao.activity.DoctorHomeActivity;
import com.sollario.yitoutiao.activity.LoginActivity;
import com.sollario.yitoutiao.activity.PersonManagerActivity;
import com.sollario.yitoutiao.activity.PrivateSettingActvity;
import com.sollario.yitoutiao.activity.SearchNesActivity;
import com.sollario.yitoutiao.activity.VfCodeActivity;
import com.sollario.yitoutiao.activity.VideoDetailActivity;
import com.sollario.yitoutiao.activity.WebActivity;
import com.sollario.yitoutiao.bean.AuthorInfoBean;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.constant.IntentKey;

public class IntentUtil {
    /**
     * 跳转到登录页面
     *
     * @param context
     */
    public static void startLoginActivity(Context context) {
        // Plain startActivity from a Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
        // None of these helpers set that flag, so callers should pass an Activity.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到验证码页面
     *
     * @param context
     */
    public static void startVerActivity(Context context, String mobile, String showMobile) {
        // Both numbers travel as separate extras, so VfCodeActivity reads each one under its own
        // key.
        Intent intent = new Intent(context, VfCodeActivity.class);
        intent.putExtra(IntentKey.MOBILE_KEY, mobile);
        intent.putExtra(IntentKey.SHOW_MOBILE, showMobile);
        context.startActivity(intent);
    }



    /**
     * 跳转到详情页面
     */
    public static void startVideoDetailActivity(Context context, VideoBean item) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        // The bean is sent through putExtra, so VideoBean must be Serializable or Parcelable for
        // this call to compile.
        intent.putExtra(IntentKey.KEY_ITEM_DATA, item);
        context.startActivity(intent);
    }

    /**
     * 跳转到个人首页
     */
    public static void startMediaHomeActivity(Context context, AuthorInfoBean item, String authorType, int index) {
        // The context is cast to Activity, so passing the application or a service context throws
        // ClassCastException. The result comes back to that Activity with request code 101.
        Intent intent = new Intent(context, DoctorHomeActivity.class);
        intent.putExtra(IntentKey.KEY_ITEM_DATA, item);
        intent.putExtra(IntentKey.KEY_WORDS, authorType);
        intent.putExtra(IntentKey.INDEX, index);
        ((Activity)context).startActivityForResult(intent, 101);
    }

    /**
     * 跳转到详情页面 Fragment
     */
    public static void startVideoDetailActivity(Fragment fragment, VideoBean item) {
        // The fragment should be attached, so that getContext() returns a Context for the Intent.
        // Its own onActivityResult then receives the result under request code 103.
        Intent intent = new Intent(fragment.getContext(), VideoDetailActivity.class);
        intent.putExtra(IntentKey.KEY_ITEM_DATA, item);
        fragment.startActivityForResult(intent, 103);
    }

    /**
     * 跳转到搜索页面
     */
    public static void startSearchNewActivity(Context context) {
        Intent intent = new Intent(context, SearchNesActivity.class);
        context.startActivity(intent);
    }



    /**
     * 跳转web
     * @param context
     * @param url
     */
    public static void startWebActivity(Context context,String url,String title) {
        Intent intent =  new Intent(context, WebActivity.class);
        // WebActivity reads these two extras under WEB_TITLE and WEB_URL. Null values are stored
        // as they are.
        intent.putExtra(IntentKey.WEB_TITLE,title);
        intent.putExtra(IntentKey.WEB_URL, url);
        context.startActivity(intent);
    }

    /**
     * 跳转到账号管理
     * @param context
     */
    public static void startAcountSetActivity(Context context) {
        Intent intent =  new Intent(context, AcountManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到隐私设置
     * @param context
     */
    public static void startPrivateSettingActvity(Context context) {
        Intent intent =  new Intent(context, PrivateSettingActvity.class);
        context.startActivity(intent);
    }




    /**
     * 跳转到注销账号
     * @param context
     */
    public static void startCancellationAcountActivity(Context context) {
        Intent intent =  new Intent(context, CancellationAcountActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到个人信息管理
     * @param context
     */
    public static void startPersonManagerActivity(Context context) {
        Intent intent =  new Intent(context, PersonManagerActivity.class);
        context.startActivity(intent);
    }



}
