/*
 * Option builder for GSYVideoPlayer that also accepts an Android Uri by passing its string form to
 * setUrl; the setUrl override only delegates.
 */
package com.brarano.app.ui.video.view;

import android.net.Uri;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class UriVideoOptionBuilder extends GSYVideoOptionBuilder {

	public GSYVideoOptionBuilder setUri(Uri uri) {
		return super.setUrl(uri.toString());
	}

    @Override
    public GSYVideoOptionBuilder setUrl(String url) {
        return super.setUrl(url);
    }
}
