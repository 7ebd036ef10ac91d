/*
 * A RequestOptions subclass whose overrides call the parent and cast the result back to
 * ImageOptions, so chained calls keep this type. The casts hold because Glide's option methods
 * return either this object or a clone of it, and a clone keeps the runtime class.
 * ImageRequestManager wraps any plain options it receives in this type before storing them.
 */
package com.brarano.app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageOptions extends RequestOptions implements Cloneable {

    @Override
    public final ImageOptions lock() {
        // Returns this instead of the parent's result. Once an object is locked, Glide throws when
        // it is changed, unless autoClone was set.
        super.lock();
        return this;
    }

    @Override
    public final ImageOptions autoClone() {
        // After autoClone, changes to a locked instance act on a clone, so chained calls may
        // return a different object; always keep the returned value.
        return (ImageOptions)super.autoClone();
    }

    @Override
    public final ImageOptions dontAnimate() {
        return (ImageOptions)super.dontAnimate();
    }

    @Override
    public final ImageOptions dontTransform() {
        return (ImageOptions)super.dontTransform();
    }

    @Override
    public final ImageOptions fitCenter() {
        return (ImageOptions)super.fitCenter();
    }

    @Override
    public final ImageOptions circleCrop() {
        return (ImageOptions)super.circleCrop();
    }

    @Override
    public final ImageOptions clone() {
        // Object.clone keeps the subclass, so the cast succeeds for clones too.
        return (ImageOptions)super.clone();
    }

    @Override
    public final ImageOptions onlyRetrieveFromCache(boolean isCacheable) {
        return (ImageOptions) super.onlyRetrieveFromCache(isCacheable);
    }

    @Override
    public final ImageOptions error(int errorId) {
        return (ImageOptions)super.error(errorId);
    }

    @Override
    public final ImageOptions centerCrop() {
        return (ImageOptions)super.centerCrop();
    }

    @Override
    public final ImageOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final ImageOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions)super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final ImageOptions priority(Priority priority) {
        return (ImageOptions)super.priority(priority);
    }

    @Override
    public final ImageOptions placeholder(int placeholderId) {
        return (ImageOptions)super.placeholder(placeholderId);
    }

    @Override
    public final ImageOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ImageOptions)super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public final ImageOptions override(int width, int height) {
        return (ImageOptions)super.override(width, height);
    }

    @Override
    public final ImageOptions apply(BaseRequestOptions<?> o) {
        // Merges the values set on o into this object, and o's values win where both are set.
        return (ImageOptions)super.apply(o);
    }

    @Override
    public final <Y> ImageOptions set(Option<Y> option, Y y) {
        return (ImageOptions)super.set(option, y);
    }

    @Override
    public final ImageOptions decode(Class<?> decodeClass) {
        return (ImageOptions)super.decode(decodeClass);
    }

    @Override
    public final ImageOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageOptions)super.downsample(downsampleStrategy);
    }

    @Override
    public final ImageOptions transform(Transformation<Bitmap> transformation) {
        return (ImageOptions)super.transform(transformation);
    }

    /**
     * This is an overload, not an override. Java picks it whenever the argument's static type is
     * RequestOptions, as in ImageRequestManager.setRequestOptions.
     */
    public final ImageOptions apply(RequestOptions other) {
        return (ImageOptions)super.apply(other);
    }

    @Override
    public final ImageOptions disallowHardwareConfig() {
        // Like every other override here, it only narrows the return type, and its behavior is the
        // parent's.
        return (ImageOptions)super.disallowHardwareConfig();
    }
}
