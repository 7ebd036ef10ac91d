/*
 * Built with a type and filled in through setters, then passed to WithdrawRequest, which parses
 * diamond as an int.
 */
package com.brarano.app.data.protocol.videogame;

import java.io.Serializable;

/**
 * The account and amount of one withdrawal (sent in WithdrawRequest).
 */
public class WithdrawInfo implements Serializable {
    private int type;
    private String emailAccount;
    private String paypalAccount;
    /**
     * Kept as a string, but WithdrawRequest.getDiamond parses it with Integer.parseInt, so it must
     * hold a whole number.
     */
    private String diamond;

    public WithdrawInfo(int type) {
        this.type = type;
    }

    public void setEmailAccount(String emailAccount) {
        this.emailAccount = emailAccount;
    }

    public void setPaypalAccount(String paypalAccount) {
        this.paypalAccount = paypalAccount;
    }

    public String getPaypalAccount() {
        return paypalAccount;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getDiamond() {
        return diamond;
    }

    /**
     * A PayPal withdrawal is recognized by a non-empty paypalAccount alone, not by type. For
     * example, both null and "" give false.
     */
    public boolean isPaypal() {
        return paypalAccount != null && paypalAccount.length() > 0;
    }
}
