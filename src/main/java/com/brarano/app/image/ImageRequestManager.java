/*
 * A RequestManager subclass whose as() creates ImageRequestBuilder objects. The parent builds
 * asBitmap, asDrawable and load(...) through as(), so those results can be cast to that type. The
 * casts depend on this override: without it, they would fail at runtime. Any options this manager
 * receives are stored as ImageOptions.
 */
package com.brarano.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are protected fields inherited from RequestManager.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        return (ImageRequestBuilder)super.load(string);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }


    @Override
    public ImageRequestBuilder<Drawable> load(Integer resourceId) {
        return (ImageRequestBuilder)super.load(resourceId);
    }

    /**
     * Wraps plain options in ImageOptions before handing them on.
     */
    @Override
    protected void setRequestOptions(RequestOptions toAdd) {
        // Options that are already ImageOptions pass straight through. Others are copied into a
        // new ImageOptions with apply(RequestOptions), which leaves the caller's object unchanged.
        if (toAdd instanceof ImageOptions) {
            super.setRequestOptions(toAdd);
        } else {
            super.setRequestOptions(new ImageOptions().apply(toAdd));
        }
    }
}
