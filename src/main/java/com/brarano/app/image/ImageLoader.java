/*
 * A Glide app module that sends network loads through OkHttp and keeps Glide's disk cache in a 100
 * MB LRU directory. A lazily created singleton adds helper methods that build Glide requests on
 * the application context and load them into views. Most display helpers start from
 * thumbnailRequest, which adds a cross-fade, then apply defaultOptions (center crop) along with
 * optional placeholder, error or size settings. Because every request uses the application
 * context, the loads are not tied to any activity's lifecycle.
 */
package com.brarano.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.FileUtil;
import com.brarano.app.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * A wrapper class to perform common image loading operations.
 */
public class ImageLoader extends AppGlideModule {

    /**
     * Fallback cache root on external storage, used only when FileUtil.getDirPath(0) returns null
     * or empty.
     */
    private static final String imageDir = Environment.getExternalStorageDirectory() + "/.clipchat/images/";
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; DiskLruCacheWrapper evicts least-recently-used
     * entries once the cache goes past this size.
     */
    private static int diskCacheSize = 100 * 1024 * 1024;
    private static ImageLoader instance;

    static {
        // Builds options that decode into GifDrawable.
        RequestOptions.decodeTypeOf(GifDrawable.class).lock();
    }

    /**
     * Created lazily without locking; the class has no instance fields, so every instance shares
     * the same static state.
     */
    public static ImageLoader getInstance() {
        if (instance == null) instance = new ImageLoader();
        return instance;
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Turns off Glide's lookup of modules declared in the manifest, so only this module's
        // settings apply.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // use OkHttp for network loads
        registry.replace(GlideUrl.class,
                InputStream.class, new OkHttpUrlLoader.Factory());
    }


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide calls build() later, when it first needs its disk cache, so the directory is
        // resolved then and not during setup.
        builder.setDiskCache(createDiskCacheFactory(context));
    }

    private DiskCache.Factory createDiskCacheFactory(Context context) {
        return new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                String downloadDirectoryPath = FileUtil.getDirPath(0);
                if (downloadDirectoryPath == null || StringUtils.isEmpty(downloadDirectoryPath)) {
                    downloadDirectoryPath = imageDir + "glide/";
                    File downloadFile = new File(downloadDirectoryPath);
                    if (!downloadFile.exists()) downloadFile.mkdirs();
                }
                Logger.logSimple("glide dir:" + downloadDirectoryPath);
                // This second check also covers a path returned by getDirPath that does not exist
                // yet.
                File downloadFile = new File(downloadDirectoryPath);
                if (!downloadFile.exists()) {
                    downloadFile.mkdirs();
                }
                return DiskLruCacheWrapper.create(downloadFile, diskCacheSize);
            }
        };
    }

    private Context getContext() {
        return MeowApp.getAppContext();
    }

    private RequestBuilder fullSizeRequest(String uri) {
        // The request gets no transformation of its own, but options applied later can add one
        // back, as displayImageWithOptions does with centerCrop.
        return requestBuilder(uri).apply(RequestOptions.noTransformation());
    }

    private RequestBuilder thumbnailRequest(String uri) {
        return requestBuilder(uri).transition(DrawableTransitionOptions.withCrossFade());
    }

    private RequestBuilder requestBuilder(String uri) {
        return Glide.with(getContext()).load(uri);
    }

    public Bitmap fetchBitmap(String uri) {
        Bitmap bitmap = null;
        try {
            // get() blocks until a 500x500 center-cropped bitmap is decoded. Glide rejects this
            // call on the main thread, and that exception is not caught here.
            bitmap = Glide.with(getContext()).asBitmap().load(uri).apply(defaultOptions()).submit(500, 500).get();
        } catch (InterruptedException | ExecutionException e) {
            // a failed load returns null
        }
        return bitmap;
    }

    public void applyTo(RequestBuilder request, View view) {
        // For any view that is not an ImageView, the request is never started and nothing is
        // shown.
        if (view instanceof ImageView) {
            request.into((ImageView) view);
        }
    }

    public RequestOptions defaultOptions() {
        return new RequestOptions().centerCrop();
    }

    private RequestBuilder bitmapRequest(String uri) {
        return Glide.with(getContext())
                .asBitmap()
                .load(uri);
    }

    public void displayAsBitmap(ImageView view, String imageUri) {
        bitmapRequest(imageUri).apply(defaultOptions()).into(view);
    }

    public void displayImage(ImageView view, String imageUri) {
        thumbnailRequest(imageUri).apply(defaultOptions()).into(view);
    }

    public void displayImageWithOptions(ImageView view, String imageUri, int defaultDrawId) {
        RequestBuilder request = fullSizeRequest(imageUri);
        RequestOptions options = defaultOptions();
        // Both 0 and -1 mean there is no drawable, so no placeholder or error image is set.
        if (defaultDrawId != -1 && defaultDrawId != 0) {
            options.error(defaultDrawId).placeholder(defaultDrawId);
        }
        // The image is always decoded at 120x120, whatever the view's size.
        options.override(120,120);
        request.apply(options).into(view);
    }

    public void displayUrl(ImageView view, String imageUri) {
        // Gets only the cross-fade; no crop options are applied.
        thumbnailRequest(imageUri).into(view);
    }

    public void displayImageResized(ImageView view, String imageUri, int width, int height) {
        RequestBuilder request = thumbnailRequest(imageUri);
        RequestOptions options = defaultOptions();
        options.override(width, height);
        request.apply(options).into(view);
    }

    public void displayImageWithPlaceholder(ImageView view, String imageUri, int placeholderId) {
        displayImageWithOptions(view, imageUri, placeholderId);
    }

    public void loadIntoView(View view, String imageUri, int defaultDrawId) {
        RequestBuilder request = thumbnailRequest(imageUri);
        RequestOptions options = defaultOptions();
        if (defaultDrawId != -1 && defaultDrawId != 0) {
            // When defaultDrawId is 0 or -1, the options are never applied, so the image loads
            // without the center crop.
            request = request.apply(options.error(defaultDrawId).placeholder(defaultDrawId));
        }
        applyTo(request, view);
    }

    public void loadStyledIntoView(View view, String imageUri, int defaultDrawId) {
        getContext();
        RequestOptions options = defaultOptions().circleCrop();
        RequestBuilder request = thumbnailRequest(imageUri);
        // The circle crop sits in options that are applied only together with a valid drawable id;
        // without one, the image is not cropped to a circle.
        applyTo(defaultDrawId != -1 && defaultDrawId != 0
                ? request.apply(options.error(defaultDrawId).placeholder(defaultDrawId)) : request, view);
    }

    public void displayLocalFile(ImageView imageView, String imagePath) {
        thumbnailRequest("file://" + imagePath).apply(defaultOptions()).into(imageView);
    }

    public void displayDefaultImage(ImageView imageView, String imageUrl) {
        // Goes through displayImageWithOptions, so the fixed default drawable, the 120x120 size
        // and the center crop all apply.
        displayImageWithPlaceholder(imageView, imageUrl, R.drawable.singer_default);
    }
}
