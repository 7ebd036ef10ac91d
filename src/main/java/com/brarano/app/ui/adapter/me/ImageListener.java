/*
 * Single tap callback that MeAdapter passes to image-row holders when they are created.
 */
package com.brarano.app.ui.adapter.me;

public interface ImageListener {
    
    public void onImageClick();
}
