package com.brarano.app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.q.h_2;
import com.bumptech.glide.request.RequestOptions;

public final class ImageOptions extends RequestOptions implements Cloneable {

    @Override
    public final ImageOptions I() {
        super.I();
        return this;
    }

    @Override
    public final ImageOptions J() {
        return (ImageOptions)super.J();
    }

    @Override
    public final ImageOptions K() {
        return (ImageOptions)super.K();
    }

    @Override
    public final ImageOptions L() {
        return (ImageOptions)super.L();
    }

    @Override
    public final ImageOptions c() {
        return (ImageOptions)super.c();
    }

    @Override
    public final ImageOptions d() {
        return (ImageOptions)super.d();
    }

    @Override
    public final ImageOptions clone() {
        return (ImageOptions)super.clone();
    }

    @Override
    public final ImageOptions b(boolean isCacheable) {
        return (ImageOptions) super.b(isCacheable);
    }

    @Override
    public final ImageOptions b(int errorId) {
        return (ImageOptions)super.b(errorId);
    }

    @Override
    public final ImageOptions b() {
        return (ImageOptions)super.b();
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
    public final ImageOptions a(int placeholderId) {
        return (ImageOptions)super.a(placeholderId);
    }

    @Override
    public final ImageOptions a(boolean skipMemoryCache) {
        return (ImageOptions)super.a(skipMemoryCache);
    }

    @Override
    public final ImageOptions override(int width, int height) {
        return (ImageOptions)super.override(width, height);
    }

    @Override
    public final ImageOptions a(h_2 o) {
        return (ImageOptions)super.a(o);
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
    public final ImageOptions a(Transformation<Bitmap> transformation) {
        return (ImageOptions)super.a(transformation);
    }

    @Override
    public final ImageOptions apply(RequestOptions other) {
        return (ImageOptions)super.apply(other);
    }

    @Override
    public final ImageOptions a() {
        return (ImageOptions)super.a();
    }
}
