package com.brarano.app.data.model.pay;

import java.io.Serializable;

/**
 * One payment method offered for a product: its type and sub type (eType), as passed to the
 * pay calls, and its name and logo for display.
 */
public class PayChannel implements Serializable {
    private String type;
    /**
     * eType goes into OrderRequest together with type as payType. Both are needed to name the
     * channel.
     */
    private String eType;
    private String name;
    private String logo;

    public String getType() {
        return type;
    }

    public String geteType() {
        return eType;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
