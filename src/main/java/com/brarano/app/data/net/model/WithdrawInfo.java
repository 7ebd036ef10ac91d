package com.brarano.app.data.net.model;

import java.io.Serializable;

/**
 * The stored withdraw accounts as the UI reads them. The data comes from the server reply type
 * (data.protocol.videogame.WithdrawAccount), which extends this class, so it declares no fields.
 */
public abstract class WithdrawInfo implements Serializable {

    /**
     * These are abstract so the reply type supplies the values. The UI relies only on these two
     * getters.
     */
    public abstract String getPaypalAccount();

    public abstract String getEmailAccount();
}
