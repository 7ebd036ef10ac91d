/*
 * Turns a spacer-type Me item into a clickable image row. Each bind with a non-null item sets a
 * click listener on rlImage, and that listener calls the ImageListener set on the holder.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.RelativeLayout;

public class MeImageHolder extends MeViewHolder<MeSpacerItem> {

    RelativeLayout rlImage;
    private ImageListener listener;

    public MeImageHolder(View itemView) {
        super(itemView);
        setContentView(null);
    }

    public ImageListener getListener() {
        return listener;
    }

    public void setListener(ImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(MeSpacerItem item, int position) {
        // A null item installs no listener, so a reused holder keeps whatever listener an earlier
        // bind attached.
        if (item != null) {
            rlImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, not at bind time, so a setListener call
                    // made after bind still takes effect.
                    if (getListener() != null) {
                        getListener().onImageClick();
                    }
                }
            });
        }
    }
}
