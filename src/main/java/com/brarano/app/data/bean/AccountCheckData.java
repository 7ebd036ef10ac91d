package com.brarano.app.data.bean;

import java.io.Serializable;

/**
 * Result of an account check: the uid of the account bound to the phone number, empty or "0"
 * when there is none.
 */
public class AccountCheckData implements Serializable {
    private String uId;

    /**
     * Treat both empty and "0" as no bound account.
     */
    public String getuId() {
        return uId;
    }
}
