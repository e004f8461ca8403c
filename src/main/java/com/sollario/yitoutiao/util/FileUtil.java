package com.sollario.yitoutiao.util;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.sollario.yitoutiao.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
        File file = new File(App.getInstance().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        return FileUtils.delete(path);
    }
}
