/*
 * Implements the image-loading facade on Glide. A loadImage call turns its options into a Glide
 * RequestBuilder and stores it in mRequestBuilder. The builder is either Bitmap or Drawable and
 * carries the transition, placeholder, error, crop, cache and thumbnail settings. listener then
 * attaches callbacks to that builder, and into starts the load, so both need an earlier loadImage
 * on the same instance. Because the builder is shared state, each loadImage replaces the one
 * before it, so a chain should reach into before the next loadImage begins. GIF loading, cache
 * size and clearing, and gallery saving call Glide directly without the stored builder.
 */
package com.sollario.yitoutiao.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.sollario.yitoutiao.util.FileUtil;

import java.io.File;

/**
 * Description：Glide版本加载实现类
 */

public class ImageLoaderImpl extends AbstractImageLoader {
    /**
     * Builder from the latest loadImage call. It is raw-typed so it can hold either the Bitmap or
     * the Drawable builder, and it is null until the first loadImage.
     */
    private RequestBuilder mRequestBuilder;

    /**
     * 通过String url 打开资源
     * 在实际使用中根据实际的方案配置下载之类的参数,         {@link ImageLoaderOptions}
     *
     * @param context       上下文
     * @param resourcestrUr 图片链接地址
     * @return AbstractImageLoader
     */
    @Override
    public AbstractImageLoader loadImage(Context context, String resourcestrUr) {
        // Falls back to a freshly built default ImageLoaderOptions, so a caller with no settings
        // still goes through the same option handling.
        return loadImage(context, resourcestrUr, new ImageLoaderOptions.Builder().build());
    }

    /**
     * 通过drawasle id 打开资源
     * 在实际使用中根据实际的方案配置下载之类的参数,         {@link ImageLoaderOptions}
     *
     * @param context    上下文
     * @param resourceId drawasle id
     * @return AbstractImageLoader
     */
    @Override
    public AbstractImageLoader loadImage(Context context, int resourceId) {
        // Same default-options fallback as the String overload, for a resource id.
        return loadImage(context, resourceId, new ImageLoaderOptions.Builder().build());
    }

    /**
     * 通过String url 打开资源
     *
     * @param context           上下文
     * @param resourcestrUr     图片链接地址
     * @param imageLoaderOption 配置选项
     * @return AbstractImageLoader
     */
    @Override
    public AbstractImageLoader loadImage(Context context, String resourcestrUr, ImageLoaderOptions imageLoaderOption) {
        // Builds and stores the request but does not start it; returning this lets the caller
        // chain listener and into.
        loadGlideResource(context, resourcestrUr, imageLoaderOption);
        return this;
    }

    /**
     * 通过drawasle id 打开资源
     *
     * @param context           上下文
     * @param resourceId        drawasle id
     * @param imageLoaderOption 配置选项
     * @return AbstractImageLoader
     */
    @Override
    public AbstractImageLoader loadImage(Context context, int resourceId, ImageLoaderOptions imageLoaderOption) {
        // The int id is boxed to an Integer and handed to Glide as the model, in the same way as a
        // URL string.
        loadGlideResource(context, resourceId, imageLoaderOption);
        return this;
    }

    /**
     * 把链接解析交个glide去处理
     *
     * @param context       上下文
     * @param resourceId    链接
     * @param loaderOptions 配置选项
     */
    private void loadGlideResource(Context context, Object resourceId, ImageLoaderOptions
            loaderOptions) {
        // 初始化RequestManager
        RequestManager requestManager = Glide.with(context);
        // With asBitmap, the request decodes to a Bitmap, which ImageLoaderUtil's
        // AbstractImageLoaderTarget<Bitmap> callbacks rely on; otherwise Glide's default Drawable
        // type is used.
        if (loaderOptions.isAsBitmap()) {
            //是否需要转Bitmap
            RequestBuilder<Bitmap> asBitmapRequestBuilder = requestManager.asBitmap().
                    load(resourceId);
            // The crossfade transition must match the resource type, hence BitmapTransitionOptions
            // here and DrawableTransitionOptions in the other branch.
            loadGlideOption(loaderOptions.isCrossFade() ? asBitmapRequestBuilder.transition(new
                    BitmapTransitionOptions().crossFade()) : asBitmapRequestBuilder, loaderOptions);
        } else {
            RequestBuilder<Drawable> asDrawableRequestBuilder = requestManager.load(resourceId);
            loadGlideOption(loaderOptions.isCrossFade() ? asDrawableRequestBuilder.transition(new
                    DrawableTransitionOptions().crossFade()) : asDrawableRequestBuilder, loaderOptions);
        }
    }

    /**
     * 设置glide通用配置选项
     *
     * @param requestBuilder
     * @param loaderOptions
     * @param <R>
     */
    private <R> void loadGlideOption(RequestBuilder<R> requestBuilder, ImageLoaderOptions
            loaderOptions) {
        // Stored first so that the thumbnail call below and the later listener and into calls act
        // on this request.
        mRequestBuilder = requestBuilder;
        //是否跳过glide的内存缓存
        RequestOptions requestOptions = RequestOptions.skipMemoryCacheOf(loaderOptions.isSkipMemoryCache());

        // -1 means no placeholder was chosen; any other value is applied as a drawable resource
        // id. The error-drawable check below follows the same rule.
        if (loaderOptions.getHolderDrawableId() != -1) {
            requestOptions = requestOptions.placeholder(loaderOptions.getHolderDrawableId());
        }
        if (loaderOptions.getErrorDrawableId() != -1) {
            requestOptions = requestOptions.error(loaderOptions.getErrorDrawableId());

        }
        if (loaderOptions.isCenterCrop()) {
            requestOptions = requestOptions.centerCrop();

        }
        if (loaderOptions.isCircle()) {
            requestOptions = requestOptions.optionalCircleCrop();

        }

        // DiskCacheStrategy.NONE stores nothing on disk for this request; without the flag,
        // Glide's default strategy stays in effect.
        if (loaderOptions.isSkipDiskCacheCache()) {
            //是否跳过glide的磁盘缓存
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);

        }

        // 1.0f is the no-thumbnail value. ImageLoaderUtil passes 0.1f, which also loads a
        // tenth-size version of the same image.
        if (loaderOptions.getThumbnail() != 1.0f) {
            //缩略图
            mRequestBuilder.thumbnail(loaderOptions.getThumbnail());
        }
        //设置配置
        mRequestBuilder.apply(requestOptions);
    }

    @Override
    public <R> AbstractImageLoader listener(final ImageLoaderRequestListener<R> imageLoaderRequestListener) {

        // Wraps the caller's listener in a Glide RequestListener on the stored builder, so a
        // loadImage call must come first.
        mRequestBuilder.listener(new RequestListener<R>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
                // Glide may pass a null exception, in which case the listener gets the text "no
                // msg".
                String message = e == null ? "no msg" : e.getMessage();

                imageLoaderRequestListener.onLoadFailed(message, isFirstResource);
                // Returning false lets Glide go on with its own failure handling on the target,
                // such as showing the error drawable. The boolean that the wrapped listener
                // returns is ignored.
                return false;
            }

            @Override
            public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
                                           boolean isFirstResource) {
                imageLoaderRequestListener.onResourceReady(resource, isFirstResource);
                // Returning false lets Glide still deliver the resource to the target.
                return false;
            }
        });
        return this;
    }


    @Override
    public void into(ImageView imageView) {
        // Starts the stored request with Glide's own ImageView handling.
        mRequestBuilder.into(imageView);
    }

    @Override
    public <T> void into(View imageView, final AbstractImageLoaderTarget<T> imageLoaderTarget) {
        // Adapts Glide's CustomViewTarget to AbstractImageLoaderTarget, so the caller decides what
        // to do with the resource. T must match the builder's type, which is Bitmap after an
        // asBitmap request.
        mRequestBuilder.into(new CustomViewTarget<View, T>(imageView) {
            @Override
            protected void onResourceLoading(Drawable placeholder) {
                // Glide calls this when the load begins.
                imageLoaderTarget.onLoadStarted();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                imageLoaderTarget.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(T resource, Transition<? super T> transition) {
                imageLoaderTarget.onResourceReady(resource);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                // Glide's contract is that the earlier resource must no longer be used once this
                // is called.
                imageLoaderTarget.onLoadCleared(placeholder);
            }
        });
    }

    @Override
    public void clear(Context context, ImageView imageView) {
        // Cancels any pending load for the view and releases what Glide held for it.
        Glide.with(context).clear(imageView);
    }

    @Override
    public String getCacheSize(Context context) {

        // Measures Glide's photo cache directory with FileUtil.getFileDirSize and formats the byte
        // count as a readable size string.
        return Formatter.formatFileSize(context, FileUtil.getFileDirSize(Glide.getPhotoCacheDir(context).getAbsolutePath()));
    }

    /**
     * 清除图片磁盘缓存
     */
    @Override
    public void clearImageDiskCache(final Context context) {
        try {
            // Glide requires clearDiskCache to run off the main thread. A main-thread call
            // therefore hands the work to a new thread and returns at once, while a call from any
            // other thread clears the cache and blocks in place. This try only covers the calling
            // thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void LoadImageGif(Context context, Object resourceId, ImageView imageView) {
        // Only Integer and String models are loaded as a GIF; any other type does nothing.
        if (resourceId instanceof Integer) {
            Glide.with(context).asGif().load((Integer) resourceId).into(imageView);
        } else if (resourceId instanceof String) {
            Glide.with(context).asGif().load((String) resourceId).into(imageView);

        }
    }

    @Override
    public void saveImageToPic(final Context context, final String url, final DisCacheLisener diskCacheListner) {
        // startCacche runs on the calling thread before any work begins; onFailed or isCacheFinish
        // follows from doOnMianTread.
        diskCacheListner.startCacche();
        RxJavaUtil.runIoThread(new RxCallBack<String>() {
            @Override
            public String doOnIoTread() {
                String filePath;
                try {
                    // get() blocks until Glide has decoded the image at its original size, which
                    // is why this runs as the doOnIoTread work rather than on the caller.
                    Bitmap bitmap = Glide.with(context).asBitmap().load(url).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    if (bitmap != null) {
                        // FileUtil.saveBitmap writes the bitmap and returns the path used for the
                        // MediaStore insert, the scan broadcast and the later delete.
                        filePath = FileUtil.saveBitmap(bitmap);
                    } else {
                        filePath = null;
                    }
                    // Registers the file with MediaStore, using its path as title and description,
                    // then asks the media scanner to scan it.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, filePath, null);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                    return filePath;
                } catch (Exception e) {
                    // Any failure, from the Glide load through the gallery insert, comes back as
                    // null, which doOnMianTread reports as onFailed.
                    return null;
                }
            }

            @Override
            public void doOnMianTread(String s) {
                if (s == null) {
                    diskCacheListner.onFailed();
                } else {
                    // With a non-null path, the file written by saveBitmap is deleted, and then
                    // the listener is told of success.
                    FileUtil.deleteFile(s);
                    diskCacheListner.isCacheFinish();

                }
            }


        });


    }
}
