package com.brarano.app.ui.video.purchase;

/**
 * One page of the VIP banner: a drawable and an optional title.
 */
public class VipBannerItem {

    private int imageRes;
    /**
     * imageRes stays 0 and title stays null until they are set.
     */
    private String title;

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
