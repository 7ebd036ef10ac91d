package com.brarano.app.data.camera;

import android.graphics.Bitmap;

/**
 * A phone book contact: display name, phone number and photo (null when it has none).
 */
public class Contact {
    private String name;
    private String phoneNo;
    private Bitmap photo;

    /**
     * All fields are fixed here with no setters, so a changed contact needs a new object.
     */
    public Contact(String name, String phoneNo, Bitmap photo) {
        this.name = name;
        this.phoneNo = phoneNo;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public Bitmap getPhoto() {
        return photo;
    }
}
