/*
 * Holds the diamond balance and the stored email and PayPal accounts as read from
 * WithdrawAccountResponse. It extends the net-model WithdrawInfo, not the protocol WithdrawInfo in
 * this package.
 */
package com.brarano.app.data.protocol.videogame;

import java.io.Serializable;

/**
 * The diamond balance and the stored withdraw accounts.
 */
public class WithdrawAccount extends com.brarano.app.data.net.model.WithdrawInfo implements Serializable {
    private String diamond;
    private String emailAccount;
    private String paypalAccount;

    public String getDiamond() {
        return diamond;
    }

    public String getEmailAccount() {
        return emailAccount;
    }

    public String getPaypalAccount() {
        return paypalAccount;
    }

    public void setPaypalAccount(String paypalAccount) {
        this.paypalAccount = paypalAccount;
    }
}
