/*
 * Plays the short videos held by DynamicManager in a VideoFeedFragment attached to the bound
 * RecyclerView, with this activity acting as the fragment's FeedDataSource. getExtra reads the
 * starting position from the intent and clamps it into the list's range, and the fragment later
 * reads it through getStartIndex and the list through getVideoList. Pause, resume and destroy are
 * passed on to the fragment. The flag methods turn off fullscreen, comments, sharing, autoplay and
 * load-more, and keep player controls and swiping on.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.logic.videogame.DynamicManager;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.fragment.FeedDataSource;
import com.brarano.app.ui.video.fragment.VideoFeedFragment;

import java.util.List;

public class VGFeedVideoActivity extends BaseActivity implements FeedDataSource<ShortVideo> {

    RecyclerView recyclerView;

    VideoFeedFragment feedFragment;

    /**
     * Position in getVideoList() where the feed starts; after getExtra it lies in 0..size-1 of the
     * list seen at that moment.
     */
    private int startIndex = 0;

    @Override
    protected int getLayoutId() {
        return 2131492947;
    }

    @Override
    public List<ShortVideo> getVideoList() {
        // The list is fetched from the DynamicManager singleton on every call rather than kept
        // here, so the fragment sees whatever that singleton currently holds.
        return DynamicManager.getSingleton().getFeedVideos();
    }

    @Override
    public int getStartIndex() {
        return startIndex;
    }

    @Override
    protected void getExtra() {
        super.getExtra();

        Bundle bundle = getIntent().getExtras();
        // Reset first so that a missing bundle or an index that fails to parse leaves the feed
        // starting at the first video.
        startIndex = 0;
        if(bundle != null){
            // The index arrives as a string extra, and "0" is used when the key is absent.
            String s = bundle.getString("index", "0");
            try{
                startIndex = Integer.parseInt(s);
            }catch (Exception e){

            }
        }
        List<ShortVideo> list = getVideoList();
        // With nothing to play, the activity closes and skips the clamping below.
        if(list == null || list.size() <= 0){
            finish();
            return;
        }

        // Clamp into range: with 5 videos an index of 9 becomes 4, and an index of -2 becomes 0 in
        // the next check.
        if(startIndex >= list.size()){
            startIndex = list.size() - 1;
        }

        if(startIndex < 0){
            startIndex = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        feedFragment = new VideoFeedFragment();
        feedFragment.setContext(this);
        // The fragment drives playback from this activity's getVideoList and getStartIndex.
        feedFragment.setDataSource((FeedDataSource) this);
        // Uses the recyclerView field filled by the view binding, so binding has to have happened
        // before this line.
        feedFragment.attachRecyclerView(recyclerView);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(feedFragment != null){
            feedFragment.release();
            // Nulling it makes the null checks in onPause and onResume skip a fragment that has
            // been released.
            feedFragment = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(feedFragment != null)
            feedFragment.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if(feedFragment != null)
            feedFragment.resume();

    }

    @Override
    public boolean isFullscreenAllowed() {
        return false;
    }

    @Override
    public boolean isCommentsEnabled() {
        return false;
    }

    @Override
    public boolean isShareEnabled() {
        return false;
    }

    @Override
    public boolean isPlayerControlsVisible() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onVideoChanged() {

    }

    @Override
    public boolean isAutoPlayEnabled() {
        return false;
    }

    @Override
    public boolean isLoadingMore() {
        return false;
    }
}
