/*
 * Holds image loading flags created through Builder. Only asBitmap, the placeholder id and the
 * thumbnail ratio are taken from the builder.
 */
package com.sollario.yitoutiao.image;

/**
 * 图片加载配置，由 {@link Builder} 创建。未设置时：无占位图和错误图（-1），不加载缩略图（1.0f）
 */
public class ImageLoaderOptions {

    private boolean asBitmap;
    private boolean crossFade;
    private boolean skipMemoryCache;
    private int holderDrawableId;
    /**
     * -1 stands for no error image.
     */
    private int errorDrawableId = -1;
    private boolean centerCrop;
    private boolean circle;
    private boolean skipDiskCacheCache;
    private float thumbnail;

    /**
     * Copies the three builder values, and every other field keeps its declared default.
     */
    private ImageLoaderOptions(Builder builder) {
        this.asBitmap = builder.asBitmap;
        this.holderDrawableId = builder.holderDrawableId;
        this.thumbnail = builder.thumbnail;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public int getHolderDrawableId() {
        return holderDrawableId;
    }

    public int getErrorDrawableId() {
        return errorDrawableId;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCircle() {
        return circle;
    }

    public boolean isSkipDiskCacheCache() {
        return skipDiskCacheCache;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    public static class Builder {
        /**
         * A builder value that is never set keeps its default: asBitmap is false, the placeholder
         * id is 0 and thumbnail is 0.
         */
        private boolean asBitmap;
        private int holderDrawableId;
        private float thumbnail;

        public Builder() {
        }

        /**
         * 以 Bitmap 加载
         */
        public Builder asBitmap() {
            this.asBitmap = true;
            return this;
        }

        /**
         * 占位图
         */
        public Builder placeholder(int holderDrawableId) {
            this.holderDrawableId = holderDrawableId;
            return this;
        }

        /**
         * 缩略图比例，1.0f 表示不加载缩略图
         */
        public Builder thumbnail(float thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        /**
         * Each call to build creates a new options object from the builder's current values, so
         * one builder can produce several option sets.
         */
        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
