/*
 * Offers app-wide image loading through one shared ImageLoaderUtil that holds an ImageLoaderImpl.
 * Each loadImage and loadImageScaleWidth method builds ImageLoaderOptions with asBitmap, a
 * placeholder and a 0.1 thumbnail. It then chains loadImage and into in one statement, so the
 * loader's stored request is used at once. The scale-width variants take the bitmap themselves and
 * size the view to a target width, keeping the aspect ratio. The cache, gallery-save and GIF calls
 * pass straight through to the loader.
 */
package com.sollario.yitoutiao.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollario.yitoutiao.R;

/**
 * Description：统一的图片加载器
 */
public class ImageLoaderUtil {
    private static ImageLoaderUtil mInstance;
    /**
     * One loader serves all callers, so its stored request is shared, and each method here
     * finishes its chain before returning.
     */
    private AbstractImageLoader imageLoader = new ImageLoaderImpl();

    public static ImageLoaderUtil getInstance() {
        // The lock is taken only while no instance exists, and the second null check inside stops
        // two racing threads from each creating one.
        if (mInstance == null) {
            synchronized (ImageLoaderUtil.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoaderUtil();
                    return mInstance;
                }
            }
        }
        return mInstance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 显示的ImageView
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        // Uses R.mipmap.icon_default as the placeholder.
        loadImage(context, url, imageView, R.mipmap.icon_default);
    }

    /**
     * 加载资源图片
     *
     * @param context   上下文
     * @param res       资源图片的Id（R.mipmap.XXX）
     * @param imageView 显示的ImageView
     */
    public void loadImage(Context context, int res, ImageView imageView) {
        // asBitmap makes the request decode to a Bitmap, and thumbnail 0.1f also loads a
        // tenth-size version that Glide can show until the full image arrives.
        imageLoader
                .loadImage(context, res, new ImageLoaderOptions.Builder().asBitmap()
                        .placeholder(R.mipmap.icon_default).thumbnail(0.1f).build())
                .into(imageView);
    }

    /**
     * 按目标宽度等比缩放加载资源图片
     *
     * @param context   上下文
     * @param res       资源图片的Id（R.mipmap.XXX）
     * @param imageView 显示的ImageView
     * @param width     缩放的ImageView目标宽度
     */
    public void loadImageScaleWidth(Context context, int res, final ImageView imageView, final int width) {
        imageLoader
                .loadImage(context, res, new ImageLoaderOptions.Builder().asBitmap()
                        .placeholder(R.mipmap.icon_default)
                        .thumbnail(0.1f).build())
                .into(imageView, new AbstractImageLoaderTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // Height keeps the bitmap's aspect ratio at the given width, using integer
                        // division: a width of 300 and a 600x400 bitmap give 300 * 400 / 600 =
                        // 200.
                        int scaledHeight = width * h / w;
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.height = scaledHeight;
                        params.width = width;
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 按目标宽度等比缩放加载网络图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 显示的ImageView
     * @param width     缩放的ImageView目标宽度
     */
    public void loadImageScaleWidth(Context context, String url, final ImageView imageView, final int width) {
        // Same sizing as the resource-id version, for a URL; see the worked example there.
        imageLoader
                .loadImage(context, url, new ImageLoaderOptions.Builder().asBitmap()
                        .placeholder(R.mipmap.icon_default)
                        .thumbnail(0.1f).build())
                .into(imageView, new AbstractImageLoaderTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        int scaledHeight = width * h / w;
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.height = scaledHeight;
                        params.width = width;
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 显示的ImageView
     * @param pasceholder 站位图片资源Id（R.mipmap.XXX）
     */
    public void loadImage(Context context, String url, ImageView imageView, int pasceholder) {

        // A placeholder of -1 is treated by ImageLoaderImpl as none set.
        imageLoader
                .loadImage(context, url, new ImageLoaderOptions.Builder().asBitmap()
                        .placeholder(pasceholder).thumbnail(0.1f).build())
                .into(imageView);
    }

    /**
     * 清除图片磁盘缓存
     *
     * @param context 上下文
     */
    public void clearImageDiskCache(Context context) {
        // May be called from the main thread; ImageLoaderImpl moves the work to a new thread in
        // that case.
        imageLoader.clearImageDiskCache(context);
    }

    /**
     * 获取glide的缓存目录的大小
     *
     * @param context 上下文
     * @return glide的缓存目录的大小
     */
    public String getCacheSize(Context context) {
        // Returns a formatted size string, not a raw byte count.
        return imageLoader.getCacheSize(context);
    }

    /**
     * 缓存网络图片,使用RxJava线程之间的转化,请求加载
     *
     * @param context
     * @param url
     * @param diskCacheListner
     */
    public void saveImageToPic(Context context, String url, DisCacheLisener diskCacheListner) {
        // startCacche fires at once, then onFailed or isCacheFinish fires after the background
        // save.
        imageLoader.saveImageToPic(context, url, diskCacheListner);
    }

    /**
     * 加载动态的gif
     *
     * @param context   上下文
     * @param gifUrl    gif图片路径
     * @param imageView 显示的ImageView
     */
    public void loadImageGif(Context context, Object gifUrl, ImageView imageView) {
        // Only an Integer resource id or a String is loaded; ImageLoaderImpl ignores other types.
        imageLoader.LoadImageGif(context, gifUrl, imageView);
    }


}
