/*
 * Small file helpers built on utilcode: the size of a directory, saving a bitmap as a JPEG in the
 * app cache, and deleting a path.
 */
package com.sollario.yitoutiao.util;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.sollario.yitoutiao.App;

import java.io.File;

public class FileUtil {

    /**
     * 目录（含子目录）下所有文件的大小
     */
    public static long getFileDirSize(String path) {
        return FileUtils.getLength(path);
    }

    /**
     * 把图片保存到缓存目录，返回文件路径，失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap) {
        // The file name comes from the current time in milliseconds, so two saves in the same
        // millisecond write to the same file.
        File file = new File(App.getInstance().getCacheDir(), System.currentTimeMillis() + ".jpg");
        return ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG) ? file.getAbsolutePath() : null;
    }

    public static boolean deleteFile(String path) {
        return FileUtils.delete(path);
    }
}
