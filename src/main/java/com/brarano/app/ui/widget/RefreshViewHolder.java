/*
 * Supplies the header view and state callbacks for the BGARefreshLayout base class. The setters
 * only store image ids, background and offset. The header is built once, lazily, on the first
 * getRefreshHeaderView call, and it then applies the stored values. The layout drives the header
 * through the state callbacks: idle, pull-down and end of refresh show the pull-down image, while
 * release and refreshing swap the image and start it if it is animatable. handleScale resizes the
 * image while pulling, and the background setters apply at once when the header exists.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * Pull-to-refresh header of the app's BGARefreshLayouts: one image while pulling (scaled with
 * the pull distance), one when releasing would refresh, and one (usually animated) while
 * refreshing. Screens name the same settings differently; the aliases are kept side by side.
 */
public class RefreshViewHolder extends BGARefreshViewHolder {

    private FrameLayout headerView;
    private ImageView headerImage;

    /**
     * Drawable resource ids; 0 means no image.
     */
    private int pullDownImageRes;
    private int releaseImageRes;
    private int refreshingImageRes;
    private int headerBackgroundRes;
    private int footerBackgroundRes;
    /**
     * Opacity of the header background; 1 is opaque.
     */
    private float headerBackgroundAlpha = 1f;
    /**
     * Kept so that an offset set before the header exists is applied when the header is built.
     */
    private float imageOffset;

    public RefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    // Image shown while pulling down.

    public void setPullDownImage(int resId) {
        pullDownImageRes = resId;
    }

    public void setPullDownImageResource(int resId) {
        setPullDownImage(resId);
    }

    public void setPullDownImageRes(int resId) {
        setPullDownImage(resId);
    }

    public void setPullIcon(int resId) {
        setPullDownImage(resId);
    }

    public void setPullDrawable(int resId) {
        setPullDownImage(resId);
    }

    // Image shown once releasing would start a refresh.

    public void setReleaseImage(int resId) {
        releaseImageRes = resId;
    }

    public void setReleaseImageResource(int resId) {
        setReleaseImage(resId);
    }

    public void setRefreshIcon(int resId) {
        setReleaseImage(resId);
    }

    public void setRefreshDrawable(int resId) {
        setReleaseImage(resId);
    }

    // Image shown while refreshing.

    public void setRefreshingImage(int resId) {
        refreshingImageRes = resId;
    }

    public void setRefreshingImageResource(int resId) {
        setRefreshingImage(resId);
    }

    public void setRefreshingIcon(int resId) {
        setRefreshingImage(resId);
    }

    public void setLoadingDrawable(int resId) {
        setRefreshingImage(resId);
    }

    public void setRefreshImage(int resId) {
        setRefreshingImage(resId);
    }

    // Backgrounds of the header and of the load-more footer.

    public void setLoadingImageRes(int resId) {
        headerBackgroundRes = resId;
        // Takes effect now only if the header has been built; otherwise getRefreshHeaderView
        // applies it.
        applyHeaderBackground();
    }

    public void setLoadMoreImageRes(int resId) {
        footerBackgroundRes = resId;
        // mLoadMoreFooterView comes from the base class and may still be null;
        // getLoadMoreFooterView applies the stored id when the footer is made.
        if (mLoadMoreFooterView != null) {
            mLoadMoreFooterView.setBackgroundResource(resId);
        }
    }

    /** Opacity, 0 to 1, of the header's background. */
    public void setAlpha(float alpha) {
        headerBackgroundAlpha = alpha;
        applyHeaderBackground();
    }

    // Text of the load-more footer.

    public void setLoadingText(String text) {
        setLoadingMoreText(text);
    }

    public void setTitle(String text) {
        setLoadingMoreText(text);
    }

    // The ratio of the pull distance to the header's travel.

    public void setDistanceScale(float scale) {
        setPullDistanceScale(scale);
    }

    // Vertical offset in pixels of the header image from the header's centre.

    public void setOffset(float offset) {
        imageOffset = offset;
        if (headerImage != null) {
            // A translation moves the image without changing the header's measured height.
            headerImage.setTranslationY(offset);
        }
    }

    public void setRefreshOffset(float offset) {
        setOffset(offset);
    }

    @Override
    public View getRefreshHeaderView() {
        if (headerView == null) {
            // 10 dp of padding above and below the image.
            int padding = Math.round(10 * mContext.getResources().getDisplayMetrics().density);
            headerView = new FrameLayout(mContext);
            headerView.setPadding(0, padding, 0, padding);
            headerImage = new ImageView(mContext);
            headerImage.setTranslationY(imageOffset);
            headerView.addView(headerImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            applyHeaderBackground();
            // The header starts with the pull-down image, so it shows something before the first
            // state change.
            showImage(pullDownImageRes);
        }
        return headerView;
    }

    @Override
    public View getLoadMoreFooterView() {
        View footer = super.getLoadMoreFooterView();
        // 0 means no background was set, and the base footer keeps its own.
        if (footer != null && footerBackgroundRes != 0) {
            footer.setBackgroundResource(footerBackgroundRes);
        }
        return footer;
    }

    private void applyHeaderBackground() {
        if (headerView == null) {
            return;
        }
        if (headerBackgroundRes != 0) {
            headerView.setBackgroundResource(headerBackgroundRes);
        }
        Drawable background = headerView.getBackground();
        if (background != null) {
            // mutate gives this header its own drawable state, so the alpha does not reach other
            // views that use the same resource; an alpha of 0.5 becomes 128.
            background.mutate().setAlpha(Math.round(255 * headerBackgroundAlpha));
        }
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
        // The pull-down image grows with the pull, up to full size.
        float s = Math.max(0f, Math.min(1f, scale));
        headerImage.setScaleX(s);
        headerImage.setScaleY(s);
    }

    @Override
    public void changeToIdle() {
        // showImage also resets any scale left over from pulling.
        showImage(pullDownImageRes);
    }

    @Override
    public void changeToPullDown() {
        showImage(pullDownImageRes);
    }

    @Override
    public void changeToReleaseRefresh() {
        showImage(releaseImageRes);
        // Starts something only if the release drawable is Animatable.
        startAnimation();
    }

    @Override
    public void changeToRefreshing() {
        showImage(refreshingImageRes);
        startAnimation();
    }

    @Override
    public void onEndRefreshing() {
        showImage(pullDownImageRes);
    }

    private void showImage(int resId) {
        if (headerImage == null) {
            return;
        }
        Drawable current = headerImage.getDrawable();
        // Stops a running animation before its drawable is replaced.
        if (current instanceof Animatable) {
            ((Animatable) current).stop();
        }
        headerImage.setScaleX(1f);
        headerImage.setScaleY(1f);
        // A resource id of 0 clears the image.
        headerImage.setImageDrawable(resId != 0 ? ContextCompat.getDrawable(mContext, resId) : null);
    }

    private void startAnimation() {
        Drawable drawable = headerImage != null ? headerImage.getDrawable() : null;
        // Drawables that are not animatable are left as they are.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
