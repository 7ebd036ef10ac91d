package com.brarano.app.ui.video.purchase;

/**
 * The host of a {@link VipPurchaseFragment}: closes the panel and places it.
 * <p>
 * The hosts name the close callback differently, so each default passes the call on to the next
 * name until it reaches the one the host overrides.
 */
public interface VipPurchaseCallback {

    /**
     * dismiss, closeVipPurchase, onVipClosed and hideVipPurchase form one chain; with none
     * overridden, closing does nothing.
     */
    default void dismiss() {
        closeVipPurchase();
    }

    default void closeVipPurchase() {
        onVipClosed();
    }

    default void onVipClosed() {
        hideVipPurchase();
    }

    default void hideVipPurchase() {
    }

    /**
     * Bottom margin of the pay-type list inside the panel, in px.
     */
    default int getBottomMargin() {
        return 0;
    }

    /**
     * Which page hosts the panel; 0 for the card pay page.
     */
    default int getPageType() {
        return 0;
    }
}
