/*
 * Hands crop requests from the picture selector to UCrop. UCrop reads the source URI and writes to
 * the destination URI.
 */
package com.sollario.yitoutiao.engine;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * 图片裁剪引擎
 */
public class ImageCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // The result goes back to the given fragment under requestCode, so the fragment's
        // onActivityResult receives it.
        UCrop.of(srcUri, destinationUri).start(fragment.requireActivity(), fragment, requestCode);
    }
}
