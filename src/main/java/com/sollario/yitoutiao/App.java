/*
 * Sets up the whole app when its process starts. onCreate publishes this object as a static
 * singleton, initialises the utility library and registers the default refresh header and footer
 * for every SmartRefreshLayout. The video player setup sits apart in iniThridSdk, which onCreate
 * runs only if the stored privacy-agreement flag is true; until it is called the player keeps its
 * default configuration.
 */
package com.sollario.yitoutiao;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sollario.yitoutiao.activity.WelcomeActivity;
import com.sollario.yitoutiao.constant.Const;
import com.sollario.yitoutiao.util.PreferenceUtil;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so getInstance returns this object to any code that runs
        // during startup; before onCreate it returns null.
        instance = this;
        super.onCreate();
        Utils.init(this);
        // 全局默认的刷新头和加载尾，finishLoadMoreWithNoMoreData 由 ClassicsFooter 显示"没有更多数据"
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // 已同意隐私政策时，启动即初始化三方库；首次同意由 WelcomeActivity 调用
        boolean agreePrivacy = (boolean) new PreferenceUtil(this, WelcomeActivity.spFileName).get(Const.AGREE_PRIVACY, false);
        if (agreePrivacy) {
            iniThridSdk();
        }
    }

    /**
     * 需用户同意隐私政策后才能初始化的三方库
     */
    public void iniThridSdk() {
        // Every VideoView configured after this call uses the platform MediaPlayer as its playback
        // backend.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build());
    }
}
