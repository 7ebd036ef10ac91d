package com.brarano.app.ui.video.fragment;

/**
 * Decides whether a video of the feed may play and what buying it does.
 * <p>
 * As with {@link FeedDataSource}, each default passes the question on to the next name the
 * implementers use.
 */
public interface VideoLoadListener<T> {

    /**
     * With no override this is true through canPlay, so every video plays.
     */
    default boolean isLoaded(T item) {
        return canPlay(item);
    }

    default boolean canPlay(T item) {
        return true;
    }

    /**
     * The text of the "unpurchased" overlay.
     */
    default String getPurchaseDesc() {
        // This is null when no name in the chain is overridden.
        return getPayTipText();
    }

    default String getPayTipText() {
        return getVipTip();
    }

    default String getVipTip() {
        return null;
    }

    /**
     * Whether the overlay offers buying the single video with a card.
     */
    default boolean isShowBuyWithCard() {
        return true;
    }

    /**
     * Buy the single video (spends a card).
     */
    default void buyVideo(T item) {
        // buyVideo leads to onItemClick, and onVipRequired leads to onItemSelected; override
        // either name of each pair.
        onItemClick(item);
    }

    default void onItemClick(T item) {
    }

    /**
     * The video needs VIP: open the VIP purchase.
     */
    default void onVipRequired(T item) {
        onItemSelected(item);
    }

    default void onItemSelected(T item) {
    }
}
