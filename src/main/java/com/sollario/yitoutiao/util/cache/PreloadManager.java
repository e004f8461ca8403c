/*
 * Downloads queued video URLs one at a time, on a single background thread, into the shared video
 * cache directory. Playback can then swap a URL for its local copy. Tasks are tracked per URL, so
 * they can be cancelled one by one or all at once. Each file is written under a temporary name and
 * renamed at the end, so a file under the final name exists only after its download loop has
 * finished.
 */
package com.sollario.yitoutiao.util.cache;

import android.content.Context;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 视频预加载：在后台把队列中的视频下载到缓存目录，播放时优先使用已下载完成的文件
 */
public class PreloadManager {
    private static PreloadManager sPreloadManager;

    private final File mCacheDir;
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Maps each URL to its download Future. An entry stays until one of the remove methods clears
     * it, so until then a URL is queued at most once.
     */
    private final Map<String, Future<?>> mPreloadTasks = new HashMap<>();

    private PreloadManager(Context context) {
        mCacheDir = ProxyVideoCacheManager.getCacheDir(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            // The singleton keeps the application context, so it never holds on to an Activity.
            sPreloadManager = new PreloadManager(context.getApplicationContext());
        }
        return sPreloadManager;
    }

    /**
     * 开始预加载
     *
     * @param rawUrl   原始视频地址
     * @param position 在列表中的位置
     */
    public synchronized void addPreloadTask(String rawUrl, int position) {
        // Skips a null URL, a URL that is already tracked, and a URL whose finished file already
        // exists.
        if (rawUrl == null || mPreloadTasks.containsKey(rawUrl) || getCacheFile(rawUrl).exists()) return;
        mPreloadTasks.put(rawUrl, mExecutorService.submit(() -> download(rawUrl)));
    }

    /**
     * 取消预加载
     */
    public synchronized void removePreloadTask(String rawUrl) {
        Future<?> task = mPreloadTasks.remove(rawUrl);
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * 取消所有预加载
     */
    public synchronized void removeAllPreloadTask() {
        for (Future<?> task : mPreloadTasks.values()) {
            task.cancel(true);
        }
        mPreloadTasks.clear();
    }

    /**
     * 已完整缓存时返回本地文件，否则返回原地址
     */
    public String getPlayUrl(String rawUrl) {
        File file = getCacheFile(rawUrl);
        return file.exists() ? file.getAbsolutePath() : rawUrl;
    }

    private File getCacheFile(String rawUrl) {
        // Each file is named by the MD5 hex of its URL, so the same URL always maps to the same
        // file.
        return new File(mCacheDir, EncryptUtils.encryptMD5ToString(rawUrl));
    }

    private void download(String rawUrl) {
        File file = getCacheFile(rawUrl);
        File tmp = new File(mCacheDir, file.getName() + ".download");
        mCacheDir.mkdirs();
        try (InputStream in = new URL(rawUrl).openStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // cancel(true) interrupts this thread. The loop then stops, and the check after
                // the streams close deletes the partial file.
                if (Thread.currentThread().isInterrupted()) break;
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            tmp.delete();
            return;
        }
        if (Thread.currentThread().isInterrupted() || !tmp.renameTo(file)) {
            tmp.delete();
        }
    }
}
