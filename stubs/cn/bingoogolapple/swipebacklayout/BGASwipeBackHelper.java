// Stand-in for BGASwipeBackLayout (not served): BGASwipeBackHelper, a drag from the left edge slides the activity away and finishes it.
package cn.bingoogolapple.swipebacklayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The helper is made before the activity's window exists, so it starts watching the window's
 * touches when the activity starts (init registers the callbacks that do that). The shadow, WeChat-style
 * sliding of the activity underneath and navigation-bar settings are only kept: the stand-in
 * slides the activity's own window content.
 */
public class BGASwipeBackHelper {
    private static final Map<Activity, BGASwipeBackHelper> HELPERS = new WeakHashMap<>();

    private final Activity mActivity;
    private final Delegate mDelegate;
    private boolean mSwipeBackEnable = true;
    private boolean mIsOnlyTrackingLeftEdge = true;
    private boolean mIsWeChatStyle = true;
    private int mShadowResId;
    private boolean mIsNeedShowShadow = true;
    private boolean mIsShadowAlphaGradient = true;
    private float mSwipeBackThreshold = 0.3f;
    private boolean mIsNavigationBarOverlap;
    private boolean mSliding;
    private boolean mAttached;

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    /** Call once from Application.onCreate; problemViewClassList may be null. */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                BGASwipeBackHelper helper = HELPERS.get(activity);
                if (helper != null) {
                    helper.attachEdge();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                HELPERS.remove(activity);
            }
        });
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        HELPERS.put(activity, this);
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
        return this;
    }

    public BGASwipeBackHelper setIsWeChatStyle(boolean isWeChatStyle) {
        mIsWeChatStyle = isWeChatStyle;
        return this;
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        mShadowResId = shadowResId;
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean isNeedShowShadow) {
        mIsNeedShowShadow = isNeedShowShadow;
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        mIsShadowAlphaGradient = isShadowAlphaGradient;
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        mSwipeBackThreshold = threshold;
        return this;
    }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean overlap) {
        mIsNavigationBarOverlap = overlap;
        return this;
    }

    public boolean isSliding() {
        return mSliding;
    }

    /** Back: finishes the activity. */
    public void backward() {
        // This stub only finishes the activity, whereas the real helper also closes the soft
        // keyboard first and then plays the library's slide-back exit transition.
        mActivity.finish();
    }

    /** Finishes the activity that has already been slid away, with no closing animation. */
    public void swipeBackward() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }

    /** Watches the window's touches: a drag that starts at the left edge slides the content instead of reaching the views. */
    private void attachEdge() {
        final Window window = mActivity.getWindow();
        final Window.Callback original = window.getCallback();
        if (mAttached || original == null) {
            return;
        }
        mAttached = true;
        final float edge = 20 * mActivity.getResources().getDisplayMetrics().density;
        final int touchSlop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, new InvocationHandler() {
                    private float downX = -1;

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if ("dispatchTouchEvent".equals(method.getName()) && onTouch((MotionEvent) args[0])) {
                            return true;
                        }
                        try {
                            return method.invoke(original, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }

                    private boolean onTouch(MotionEvent ev) {
                        if (!mSwipeBackEnable || !mDelegate.isSupportSwipeBack()) {
                            return false;
                        }
                        View content = window.getDecorView();
                        float dx = ev.getRawX() - downX;
                        switch (ev.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN:
                                downX = ev.getRawX() <= edge || !mIsOnlyTrackingLeftEdge ? ev.getRawX() : -1;
                                return false;
                            case MotionEvent.ACTION_MOVE:
                                if (downX < 0) {
                                    return false;
                                }
                                if (!mSliding && dx > touchSlop) {
                                    mSliding = true;
                                    MotionEvent cancel = MotionEvent.obtain(ev);
                                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                                    original.dispatchTouchEvent(cancel);
                                    cancel.recycle();
                                }
                                if (mSliding) {
                                    content.setTranslationX(Math.max(0, dx));
                                    mDelegate.onSwipeBackLayoutSlide(Math.max(0, dx) / content.getWidth());
                                }
                                return mSliding;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                downX = -1;
                                if (!mSliding) {
                                    return false;
                                }
                                settle(content, ev.getActionMasked() == MotionEvent.ACTION_UP
                                        && dx / content.getWidth() > mSwipeBackThreshold);
                                return true;
                            default:
                                return mSliding;
                        }
                    }
                }));
    }

    private void settle(View content, final boolean execute) {
        content.animate().translationX(execute ? content.getWidth() : 0).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mSliding = false;
                        if (execute) {
                            mDelegate.onSwipeBackLayoutExecuted();
                        } else {
                            mDelegate.onSwipeBackLayoutCancel();
                        }
                    }
                }).start();
    }
}
