package com.brarano.app.ui.video.view;

/**
 * Marks the classes that put a short video's owner and counts on screen: the video cell view and
 * its list holder.
 */
public interface VideoInfoSetter {
}
