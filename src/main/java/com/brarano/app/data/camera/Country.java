package com.brarano.app.data.camera;

import java.io.Serializable;

/**
 * A country of the country code list: its name, short name (ISO code) and dialling code.
 */
public class Country implements Serializable {
    /**
     * Filled only by deserialization; there are no setters and no constructor.
     */
    private String country;
    private String shortName;
    private String code;

    public String getCountry() {
        return country;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCode() {
        return code;
    }
}
