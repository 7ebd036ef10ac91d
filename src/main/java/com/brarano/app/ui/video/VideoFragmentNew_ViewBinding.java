/*
 * Binds VideoFragmentNew's play button, surface and download progress views from the inflated
 * layout, routes play-button clicks to play(), and undoes this in unbind. The button is kept in a
 * private field so unbind can detach its listener after nulling the fragment's fields. unbind runs
 * once; a second call throws.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.brarano.app.R;

public class VideoFragmentNew_ViewBinding implements Unbinder {
    private VideoFragmentNew target;

    private View view2131296402;

    public VideoFragmentNew_ViewBinding(final VideoFragmentNew target, View source) {
        this.target = target;

        View view;
        // A missing or mistyped view throws with the field named. The layout from inflateLayout,
        // including a subclass's, must contain each of these ids.
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'play'");
        target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the final constructor parameter, so the handler reaches the fragment even
                // after the target field is cleared. unbind removes the listener instead.
                target.play();
            }
        });
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_container, "field 'surfaceView'", SurfaceView.class);
        target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDownload'", CircleProgressBar.class);
        // Assigned as a plain View with no cast, so any view type works for this id.
        target.pbDownloadLayout = Utils.findRequiredView(source, R.id.pb_download_layout, "field 'pbDownloadLayout'");
    }

    @Override
    public void unbind() {
        VideoFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPlay = null;
        target.surfaceView = null;
        target.pbDownload = null;
        target.pbDownloadLayout = null;

        view2131296402.setOnClickListener(null);
        view2131296402 = null;
    }
}
