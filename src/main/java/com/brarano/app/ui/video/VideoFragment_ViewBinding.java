/*
 * Binds VideoFragment's play button, surface, download progress views and cover image, sends
 * play-button clicks to play() and surface touches to onTouchEvent, and undoes this in unbind.
 * Both listening views are kept in private fields so unbind can detach their listeners after the
 * fragment fields are nulled. A second unbind throws.
 */
package com.brarano.app.ui.video;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.brarano.app.R;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    private View view2131296402;
    private View view2131297523;

    /**
     * Silences Lint's ClickableViewAccessibility warning, which the touch listener set below
     * raises.
     */
    @SuppressLint("ClickableViewAccessibility")
    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'play'");
        target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.play();
            }
        });
        view = Utils.findRequiredView(source, R.id.surface_container, "field 'surfaceView' and method 'onTouchEvent'");
        target.surfaceView = Utils.castView(view, R.id.surface_container, "field 'surfaceView'", SurfaceView.class);
        view2131297523 = view;
        // Touches are not debounced; every MotionEvent reaches onTouchEvent. Its boolean is
        // returned, so true consumes the touch and false lets the surface's own touch handling
        // run.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouchEvent(p0, p1);
            }
        });
        target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDownload'", CircleProgressBar.class);
        target.pbDownloadLayout = Utils.findRequiredView(source, R.id.pb_download_layout, "field 'pbDownloadLayout'");
        target.ivCover2 = Utils.findRequiredViewAsType(source, R.id.iv_cover2, "field 'ivCover2'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        // The target field, nulled on the next line, makes a second unbind throw before any view
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPlay = null;
        target.surfaceView = null;
        target.pbDownload = null;
        target.pbDownloadLayout = null;
        target.ivCover2 = null;

        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        // The touch listener is cleared with setOnTouchListener, matching how it was attached.
        // Clearing only a click listener would leave the surface still calling the fragment.
        view2131297523.setOnTouchListener(null);
        view2131297523 = null;
    }
}
