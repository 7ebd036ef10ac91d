package com.brarano.app.ui.video.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.ui.video.apdater.VGVideoAdapter;
import com.brarano.app.ui.video.apdater.VGVideoHolder;

/**
 * Presenter of a full-screen, vertically paged short-video feed on a RecyclerView (despite the
 * name it is not a Fragment). The host supplies the videos ({@link FeedDataSource}) and, where
 * videos can be locked, the purchase rules ({@link VideoLoadListener}); the cell actions are the
 * ones of {@link VideoActionDelegate}.
 */
public class VideoFeedFragment extends VideoActionDelegate {

    private FeedDataSource<ShortVideo> dataSource;
    private VideoLoadListener<ShortVideo> loadListener;
    private RecyclerView recyclerView;
    private VGVideoAdapter adapter;
    /**
     * This stays NO_POSITION until a page is selected, and notifyDataChanged reads that as "not
     * loaded yet".
     */
    private int currentPosition = RecyclerView.NO_POSITION;

    /**
     * Tells the adapter which page is current: dragging pauses the page being left, and a page
     * that settles becomes the current one.
     */
    private final RecyclerView.OnScrollListener pageScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // Only finger drags count; flings and programmatic scrolls do not. Child 0 is the
            // topmost visible page, and dy > 0 moves towards the next one.
            if (dy != 0 && rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                adapter.onPageScrolled(rv.getChildAt(0), dy > 0, Math.abs(dy));
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            // Acts only once the snap has settled on a page.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            View page = rv.getChildAt(0);
            if (page == null) {
                return;
            }
            int position = rv.getChildAdapterPosition(page);
            // If the settled page is a new one, it is selected and the source is told. A drag that
            // snapped back to the same page goes to onPageReleased instead.
            if (position != currentPosition) {
                currentPosition = position;
                adapter.onPageSelected(page);
                if (dataSource != null) {
                    dataSource.onVideoChanged();
                }
            } else {
                adapter.onPageReleased(page, position, false);
            }
        }
    };

    public void setContext(Context context) {
        attach(context);
    }

    /**
     * The source must not be null, because registerEvents is called on it at once, on every call.
     */
    public void setDataSource(FeedDataSource<ShortVideo> dataSource) {
        this.dataSource = dataSource;
        dataSource.registerEvents();
    }

    /**
     * This may come before or after setRecyclerView. An existing adapter gets the listener now; a
     * later adapter gets it when it is created.
     */
    public void setLoadListener(VideoLoadListener<ShortVideo> loadListener) {
        this.loadListener = loadListener;
        if (adapter != null) {
            adapter.setFragmentListener(loadListener);
        }
    }

    /**
     * Sets the list up and shows the videos at once.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        setRecyclerView(recyclerView);
        loadData();
    }

    /**
     * The cell flags come from the data source, so it has to be set before this.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // Call once per RecyclerView. A second call builds a new adapter, adds the scroll listener
        // again, and throws because PagerSnapHelper refuses a list that already has a fling
        // listener.
        this.recyclerView = recyclerView;
        adapter = new VGVideoAdapter(recyclerView);
        adapter.setPlayerListener(this);
        adapter.setFragmentListener(loadListener);
        if (dataSource != null) {
            adapter.setHideBack(dataSource.isFullScreen());
            adapter.setHideMore(!dataSource.isShareEnabled());
            adapter.setHideTop(!dataSource.isPlayerControlsVisible());
            adapter.setShowChat(dataSource.showChatEntry());
        }
        // The card flag is read only here, so setting the listener afterwards leaves the flag as
        // it was.
        if (loadListener != null) {
            adapter.setShowBuyWithCard(loadListener.isShowBuyWithCard());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                RecyclerView.VERTICAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(pageScrollListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the data source's list from its start index.
     */
    @Override
    public void loadData() {
        if (dataSource == null || adapter == null) {
            return;
        }
        // Reset so that the posted selection treats the start page as a new page.
        currentPosition = RecyclerView.NO_POSITION;
        adapter.setItems(dataSource.getVideoList());
        dataSource.markAllRead();
        showPage(dataSource.getStartIndex());
    }

    /**
     * The list changed: shows it again on the current page (the first time, on the start index).
     */
    public void notifyDataChanged() {
        if (dataSource == null || adapter == null) {
            return;
        }
        // Nothing has been shown yet, so a full load runs and the start index is honoured.
        if (currentPosition == RecyclerView.NO_POSITION) {
            loadData();
            return;
        }
        adapter.setItems(dataSource.getVideoList());
        dataSource.markAllRead();
        // If the list shrank, showPage moves the old position to the new last item.
        showPage(currentPosition);
    }

    public void refresh() {
        notifyDataChanged();
    }

    private void showPage(final int position) {
        if (adapter.getItemCount() == 0) {
            return;
        }
        // For example, position 7 with 5 items shows item 4, and a negative position shows item 0.
        // An empty list shows nothing and leaves currentPosition as it was.
        final int page = Math.max(0, Math.min(position, adapter.getItemCount() - 1));
        recyclerView.scrollToPosition(page);
        // The page is laid out on the next frame; selecting it then starts its video.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    currentPosition = page;
                    adapter.onPageSelected(null);
                }
            }
        });
    }

    private ShortVideo getCurrentItem() {
        // This is null before setRecyclerView, or while the adapter has no current holder.
        VGVideoHolder holder = adapter != null ? adapter.getVideoHolder() : null;
        return holder != null ? holder.getVideoItem() : null;
    }

    @Override
    public void stopPlayback() {
        VGVideoHolder holder = adapter != null ? adapter.getVideoHolder() : null;
        if (holder != null) {
            holder.releasePlayer();
        }
    }

    public void pause() {
        if (adapter != null) {
            adapter.pauseCurrent();
        }
    }

    /**
     * The adapter's resumeCurrent resumes the current video and refreshes its texts.
     */
    public void resume() {
        if (adapter != null) {
            adapter.resumeCurrent();
        }
    }

    @Override
    public void unregister() {
        // Stops the current player before the delegate unregisters.
        stopPlayback();
        super.unregister();
    }

    public void release() {
        // Teardown order: detach the scroll listener, empty the list, then stop playback and
        // unregister.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(pageScrollListener);
        }
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        unregister();
    }

    @Override
    public void onRelationChanged(String uid) {
        if (adapter != null) {
            adapter.updateDetail(uid);
        }
    }

    @Override
    public void onVideoChanged(String id) {
        if (adapter != null) {
            adapter.updateCounts(id);
        }
    }

    /**
     * "Buy" on the locked-video overlay: the video needs VIP.
     */
    @Override
    public void onReplay() {
        ShortVideo item = getCurrentItem();
        if (loadListener != null && item != null) {
            loadListener.onVipRequired(item);
        }
    }

    /**
     * "Buy with card" on the locked-video overlay: buy this one video.
     */
    @Override
    public void onFollowClick(String uid) {
        ShortVideo item = getCurrentItem();
        if (loadListener != null && item != null) {
            loadListener.buyVideo(item);
        }
    }
}
