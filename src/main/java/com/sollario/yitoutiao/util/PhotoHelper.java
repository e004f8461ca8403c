/*
 * Opens the PictureSelector gallery for images only, through one shared PhotoHelper. The caller's
 * flags decide whether the crop and compress engines are attached and whether selection is single
 * or multiple. The picked media is delivered through the ActivityResultLauncher the caller
 * supplies. The helper keeps no state between calls.
 */
package com.sollario.yitoutiao.util;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.yitoutiao.engine.GlideEngine;
import com.sollario.yitoutiao.engine.ImageCompressEngine;
import com.sollario.yitoutiao.engine.ImageCropEngine;
import com.sollario.yitoutiao.engine.MeSandboxFileEngine;

import java.util.List;

public class PhotoHelper {

    private static PhotoHelper instance;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static PhotoHelper getInstance() {
        if (instance == null) {
            synchronized (PhotoHelper.class) {
                if (instance == null) {
                    instance = new PhotoHelper();
                }
            }
        }
        return instance;
    }

    /**
     * @param isSingle          是否是单个选择
     * @param isCut             是否裁剪
     * @param isCompress        是否压缩图片
     * @param maxSelect         最大选择数
     * @param selectData        已选择数据
     * @param launcher          回调
     */
    public void openPictre(Context context, boolean isSingle, boolean isCut, boolean isCompress, int maxSelect, List<LocalMedia> selectData,
                           ActivityResultLauncher<Intent> launcher) {
        // A false isCut or isCompress passes null, which leaves out that step. In single mode,
        // isDirectReturnSingle returns as soon as one image is tapped. selectData pre-marks images
        // already chosen, and maxSelect caps the total. The launcher must already be registered by
        // the caller, because forResult hands the result to it.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine()) //图片加载引擎
                .setCropEngine(isCut ? new ImageCropEngine() : null)//裁剪引擎
                .setCompressEngine(isCompress ? new ImageCompressEngine() : null)//压缩引擎
                .setSandboxFileEngine(new MeSandboxFileEngine())//沙盒目录
                .setSelectionMode(isSingle ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)//是否多选：1 单选，2 多选
                .setSkipCropMimeType(getNotSupportCrop())
                //是否使用单个就是自动返回
                .isDirectReturnSingle(isSingle)
                .isPreviewFullScreenMode(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)//是否预览
                .isMaxSelectEnabledMask(false)
                .setMaxSelectNum(maxSelect)// 最大图片选择数量
                .setSelectedData(selectData)//已经选择
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)//默认列表动画
                .isGif(false)//是否gif
                .forResult(launcher);
    }

    /**
     * GIF and WEBP images are handed back uncropped even when cropping is on. GIFs are also hidden
     * by isGif(false).
     */
    private String[] getNotSupportCrop() {
        return new String[]{PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()}; // 跳过不需要裁剪的gif webp格式
    }
}
