package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * A purchasable item (VIP package, card package or recharge channel) and, for the current user,
 * the VIP state: the store product id, the pay code, display name / title, price and amount,
 * the number of cards, and the game the purchase belongs to.
 */
public class VipInfo implements Serializable {
    /**
     * No setters: values come only from reflection such as Gson, or stay null, 0 or false.
     */
    private String id;
    private String code;
    private String payCode;
    private String productId;
    private String name;
    private String title;
    private String price;
    private String amount;
    /**
     * num is the number of cards in the package.
     */
    private int num;
    private String userId;
    private String gameId;
    private String gameToken;
    private boolean autoRenew;
    private boolean highlighted;
    /**
     * valid and vip describe the current user's VIP state, not the item's price.
     */
    private boolean valid;
    /**
     * An absent key reads as false, so an item not marked vip counts as a card package.
     */
    private boolean vip;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public int getNum() {
        return num;
    }

    public String getUserId() {
        return userId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameToken() {
        return gameToken;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    /**
     * Highlighted items are first-recharge offers.
     */
    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Whether the VIP state is currently in force.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Whether this item is a VIP package (rather than a card package).
     */
    public boolean isVip() {
        return vip;
    }
}
