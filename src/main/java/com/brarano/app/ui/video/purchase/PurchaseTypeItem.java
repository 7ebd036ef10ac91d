package com.brarano.app.ui.video.purchase;

/**
 * One pay channel offered for a purchase: its type, shown name and logo url.
 */
public class PurchaseTypeItem {

    /**
     * A plain holder filled field by field; each field stays null until it is set.
     */
    private String type;
    private String name;
    private String logo;

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
