/*
 * When ButterKnife binds a VGVideoHolder, this assigns the holder's vpView from the playerView id
 * in the row layout, and unbind clears it again.
 */
package com.brarano.app.ui.video.apdater;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.video.view.VGVideoPlayerView;

public class VGVideoHolder_ViewBinding implements Unbinder {
    private VGVideoHolder holder;

    public VGVideoHolder_ViewBinding(VGVideoHolder holder, View source) {
        this.holder = holder;
        holder.vpView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'vpView'", VGVideoPlayerView.class);
    }

    @Override
    public void unbind() {
        VGVideoHolder holder = this.holder;
        if (holder == null) {
            // A second unbind throws, because the first one already cleared the holder reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.vpView = null;
    }
}
