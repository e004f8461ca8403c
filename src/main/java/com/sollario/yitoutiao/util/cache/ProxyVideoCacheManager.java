/*
 * Finds the video-cache folder inside the app cache directory, which PreloadManager also uses, and
 * can empty it while keeping the folder itself.
 */
package com.sollario.yitoutiao.util.cache;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * 视频缓存目录管理
 */
public class ProxyVideoCacheManager {

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }

    /**
     * 删除所有缓存的视频
     */
    public static boolean clearAllCache(Context context) {
        return FileUtils.deleteAllInDir(getCacheDir(context));
    }
}
