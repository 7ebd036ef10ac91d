/*
 * Assigns VGPhotoPreviewFragment's surface and header image from the inflated layout on
 * construction, and nulls them in unbind. No listeners are attached, so there are no kept views to
 * clean up.
 */
package com.brarano.app.ui.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VGPhotoPreviewFragment_ViewBinding implements Unbinder {
    private VGPhotoPreviewFragment target;

    public VGPhotoPreviewFragment_ViewBinding(VGPhotoPreviewFragment target, View source) {
        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_container, "field 'surfaceView'", SurfaceView.class);
        target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.iv_bg_header, "field 'ivBgHeader'", ImageView.class);
    }

    @Override
    public void unbind() {
        VGPhotoPreviewFragment target = this.target;
        // unbind may run only once. The target field, nulled on the next line, makes a second call
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceView = null;
        target.ivBgHeader = null;
    }
}
