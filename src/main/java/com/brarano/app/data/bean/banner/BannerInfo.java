package com.brarano.app.data.bean.banner;

import com.brarano.app.data.model.JumpData;

import java.io.Serializable;

/**
 * A banner: its image and the page a tap opens.
 */
public class BannerInfo implements Serializable {
    /**
     * There are no setters; values come only from deserialization.
     */
    private String imageUrl;
    private JumpData.JumpUi jumpui;

    public String getImageUrl() {
        return imageUrl;
    }

    public JumpData.JumpUi getJumpui() {
        return jumpui;
    }
}
