package com.brarano.app.ui.video.fragment;

import java.util.List;

/**
 * Feeds a {@link VideoFeedFragment}: the videos, where to start and how the cells look.
 * <p>
 * The screens that implement it use different names for the same question, so each default asks
 * the next name, ending in the value most screens use.
 */
public interface FeedDataSource<T> {

    /**
     * VideoFeedFragment reads getVideoList, so an override here takes precedence over loadItems.
     * If neither is overridden, the list is null.
     */
    default List<T> getVideoList() {
        return loadItems();
    }

    default List<T> loadItems() {
        return null;
    }

    /**
     * The feed clamps this index to the list, so an index past either end opens the nearest end.
     */
    default int getStartIndex() {
        return getCurrentIndex();
    }

    default int getCurrentIndex() {
        return 0;
    }

    /**
     * A full-screen page of its own (the main tab): no back button.
     */
    default boolean isFullScreen() {
        return isFullscreenAllowed();
    }

    default boolean isFullscreenAllowed() {
        return isLandscape();
    }

    default boolean isLandscape() {
        return false;
    }

    /**
     * The "more" button (share, collect, report...).
     */
    default boolean isShareEnabled() {
        return true;
    }

    /**
     * The chat button of a cell.
     */
    default boolean showChatEntry() {
        return isCommentsEnabled();
    }

    default boolean isCommentsEnabled() {
        return true;
    }

    /**
     * The top bar of a cell (back, more).
     */
    default boolean isPlayerControlsVisible() {
        return false;
    }

    default boolean showGiftEntry() {
        return true;
    }

    default boolean showFollowEntry() {
        return true;
    }

    default boolean isSwipeEnabled() {
        return true;
    }

    default boolean isAutoPlayEnabled() {
        return isAutoPlay();
    }

    default boolean isAutoPlay() {
        return false;
    }

    default boolean isLoopPlay() {
        return true;
    }

    default boolean isSubscription() {
        return false;
    }

    default boolean isSelectable() {
        return false;
    }

    default int getSpanCount() {
        return 0;
    }

    default int getCardHeight() {
        return 0;
    }

    /**
     * This is true only for a non-zero empty-state type; 0 means no empty view.
     */
    default boolean showsEmptyView() {
        return getEmptyStateType() != 0;
    }

    default int getEmptyStateType() {
        return 0;
    }

    default boolean isRefreshable() {
        return isRefreshEnabled();
    }

    default boolean isRefreshEnabled() {
        return true;
    }

    default boolean isLoadMoreEnabled() {
        return isLoadingMore();
    }

    default boolean isLoadingMore() {
        return false;
    }

    /**
     * hasMoreData follows isLoadMoreEnabled, which follows isLoadingMore. With no overrides, all
     * three are false.
     */
    default boolean hasMoreData() {
        return isLoadMoreEnabled();
    }

    /**
     * Override only one of the pair; an override of loadMoreData skips onLoadMore.
     */
    default void loadMoreData() {
        onLoadMore();
    }

    default void onLoadMore() {
    }

    default void refreshList() {
    }

    /**
     * Called once the feed is attached, to subscribe to the list's updates.
     */
    default void registerEvents() {
    }

    default boolean hasUnread() {
        return false;
    }

    /**
     * Called each time the list is shown.
     */
    default void markAllRead() {
    }

    default void clearCache() {
    }

    /**
     * Another video became the current one.
     */
    default void onVideoChanged() {
    }
}
