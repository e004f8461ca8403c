/*
 * Compresses images chosen in the picture selector with Luban into a cache subdirectory. Each
 * result is reported through the selector's key-value callback, keyed by the source. A success
 * reports the compressed file's absolute path and a failure reports null.
 */
package com.sollario.yitoutiao.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 图片压缩引擎（Luban），小于 100K 的图片不压缩
 */
public class ImageCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // The folder lives under the app's cache directory, so the system may delete compressed
        // files when space runs low.
        File targetDir = new File(context.getCacheDir(), "luban_disk_cache");
        // mkdirs is a no-op when the folder already exists; its return value is not checked.
        targetDir.mkdirs();
        // ignoreBy(100) skips compression for images under 100 KB.
        Luban.with(context).load(source).ignoreBy(100).setTargetDir(targetDir.getAbsolutePath())
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // A null callback means results are dropped; compression still runs.
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        // 压缩失败时回调 null，选择器继续使用原图
                        if (call != null) {
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}
