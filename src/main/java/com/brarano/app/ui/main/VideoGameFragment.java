/*
 * Supplies a full-screen video list to BaseVideoRecyclerFragment from VideoListManager, using the
 * key "0" for loading, unread checks, marking read and clearing the cache. isRefreshable and
 * isRefreshEnabled both return false. Instead, the list reloads through refreshData when a
 * VideoListEvent of type 168 is delivered on the main thread. Load-more stays enabled unless
 * VideoGameManager's self profile is identity-verified.
 */
package com.brarano.app.ui.main;

import com.brarano.app.logic.videogame.VideoGameListenerManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.ui.video.fragment.BaseVideoRecyclerFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoGameFragment extends BaseVideoRecyclerFragment {
    @Override
    public List<ShortVideo> loadItems() {
        return VideoListManager.getSingleton().getVideos("0");
    }

    @Override
    public void markAllRead() {
        VideoListManager.getSingleton().markAllRead("0");
    }

    @Override
    public boolean hasUnread() {
        return VideoListManager.getSingleton().hasUnread("0");
    }

    @Override
    public boolean isLoadMoreEnabled() {
        AnchorProfile anchorProfile = VideoGameManager.getSingleton().getSelfUser();
        // Example: a null profile gives true, and so does an unverified one; only a verified
        // profile gives false.
        return anchorProfile == null || !anchorProfile.isIdentityVerified();
    }

    @Override
    public void registerEvents() {
        VideoGameListenerManager.getInstance().register(this);
    }

    @Override
    public void clearCache() {
        VideoListManager.getSingleton().clearCache("0");
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver the event on the main thread, so refreshData can
     * touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvPhoto(VideoListManager.VideoListEvent evt) {
        // Only type 168 triggers a reload; every other event type falls through the switch and is
        // ignored.
        switch (evt.getEventType()) {
        case 168:
            refreshData();
            break;
        }
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
