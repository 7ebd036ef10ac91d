/*
 * Drives a paged short video list in which each row is a VGVideoHolder whose player view takes the
 * adapter's display flags when the holder is created. Page callbacks decide which holder counts as
 * current. On selection or release, the first attached child becomes current and is refreshed; it
 * then either shows the purchase overlay or starts playing if paused. While scrolling, the player
 * of one attached child is released, chosen by direction. pauseCurrent, resumeCurrent,
 * updateDetail, updateCounts and clearItems all act on that current holder.
 */
package com.brarano.app.ui.video.apdater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.ui.video.fragment.VideoLoadListener;
import com.brarano.app.ui.video.view.VGVideoListener;
import com.brarano.app.ui.widget.viewpager.PageListener;

public class VGVideoAdapter extends BaseListAdapter<ShortVideo, VGVideoHolder> implements PageListener {
    private RecyclerView recyclerView;
    /**
     * Holder treated as the current page; it stays null until setVideoHolder or a page selection
     * sets it, and the methods that use it skip their work while it is null.
     */
    private VGVideoHolder videoHolder;
    private VGVideoListener playerListener; // 播放器接口
    private VideoLoadListener<ShortVideo> fragmentListener;

    private boolean isShowChat; // 是否展示私聊按钮
    private boolean canChangeMyInfo = false; // 自己的资料是否可以修改
    private boolean hideTop = true;
    private boolean hideBack = false; // 不展示返回按钮
    private boolean hideMore = false;
    private boolean hideAddVideo = true;

    private boolean showBuyWithCard = false;
    public VGVideoAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }




    private boolean hasMultipleItems() {
        return getItems() != null && getItems().size() > 1;
    }


    public void setVideoHolder(VGVideoHolder videoHolder) {
        this.videoHolder = videoHolder;
    }

    public void setHideAddVideo(boolean hideAddVideo) {
        this.hideAddVideo = hideAddVideo;
    }

    public void setHideBack(boolean hideBack) {
        this.hideBack = hideBack;
    }

    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }

    public void setHideTop(boolean hideTop) {
        this.hideTop = hideTop;
    }

    public void setCanChangeMyInfo(boolean canChangeMyInfo) {
        this.canChangeMyInfo = canChangeMyInfo;
    }




    public VGVideoHolder getVideoHolder() {
        return videoHolder;
    }

    public VGVideoListener getPlayerListener() {
        return playerListener;
    }

    public VideoLoadListener<ShortVideo> getFragmentListener() {
        return fragmentListener;
    }

    public boolean isShowBuyWithCard() {
        return showBuyWithCard;
    }

    public boolean isCanChangeMyInfo() {
        return canChangeMyInfo;
    }

    public boolean isShowChat() {
        return isShowChat;
    }

    public boolean isHideAddVideo() {
        return hideAddVideo;
    }

    public boolean isHideBack() {
        return hideBack;
    }

    public boolean isHideMore() {
        return hideMore;
    }

    public boolean isHideTop() {
        return hideTop;
    }

    /**
     * Pauses the current video.
     */
    public void pauseCurrent() {
        VGVideoHolder holder = getVideoHolder();
        if (holder != null) {
            holder.pausePlayer();
        }
    }

    public void resumeCurrent() {
        VGVideoHolder holder = getVideoHolder();
        if (holder != null) {
            holder.resumePlayer();
        }
    }

    // always takes the first visible child as the current holder
    private void selectCurrentHolder(int position) {
        View view = recyclerView.getChildAt(0);
        if (view != null) {
            VGVideoHolder holder = (VGVideoHolder) recyclerView.getChildViewHolder(view);

            setVideoHolder(holder);

            VGVideoHolder curHolder = getVideoHolder();

            if (curHolder != null) {
                // Passing null skips the id filters in bindDetail and bindCounts, so the new
                // current item is always refreshed.
                updateDetail(null);
                updateCounts(null);
                // Items the fragment listener reports as not loaded get the purchase overlay: with
                // a single item showUnpurchasedView gets true, with two or more it gets false.
                // Without a fragment listener the else branch runs.
                if(getFragmentListener() != null && !getFragmentListener().isLoaded(curHolder.videoItem)){
                    getVideoHolder().setBuyWithCardShown(isShowBuyWithCard());
                    getVideoHolder().showUnpurchasedView(!hasMultipleItems());
                    getVideoHolder().setPurchaseDesc(getFragmentListener().getPurchaseDesc());

                }else{
                    // Loaded items hide the overlay, and onDetach starts playback if paused and
                    // has CommentManager release what it holds for the item.
                    curHolder.hideUnpurchasedView();
                    curHolder.onDetach();

                }
            }
        }
    }

    /**
     * This releases the player of the child at that index among attached views. Index 1 is the
     * next page when scrolling down.
     */
    private void releaseAt(int idx) {
        View view = recyclerView.getChildAt(idx);
        VGVideoHolder vh = null;
        if (view != null && (vh = (VGVideoHolder) recyclerView.getChildViewHolder(view)) != null) {
            vh.releasePlayer();
        }
    }

    public void setPlayerListener(VGVideoListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setShowChat(boolean isShowChat) {
        this.isShowChat = isShowChat;
    }

    @Override
    public void clearItems() {
        // Only the current holder's player is released here; unlike setItems, no change
        // notification is sent.
        super.clearItems();
        if (getVideoHolder() != null) {
            getVideoHolder().releasePlayer();
        }
    }

    public void setFragmentListener(VideoLoadListener<ShortVideo> fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    protected VGVideoHolder createViewHolder(View itemView) {
        // Flags are read only here, so setters called after rows exist affect newly created
        // holders but not existing ones.
        VGVideoHolder holder = new VGVideoHolder(itemView);
        holder.getPlayerView().setVGPhotoListener(getPlayerListener());
        holder.getPlayerView().setIsCanChangeMyInfo(isCanChangeMyInfo());
        holder.getPlayerView().setHideTop(isHideTop());
        holder.getPlayerView().setIsShowChat(isShowChat());
        holder.getPlayerView().setHideBack(isHideBack());
        holder.getPlayerView().setHideMore(isHideMore());
        holder.getPlayerView().setHideAddVideo(isHideAddVideo());
        return holder;
    }


    public void setShowBuyWithCard(boolean showBuyWithCard) {
        this.showBuyWithCard = showBuyWithCard;
    }

    @Override
    public void onPageSelected(View lastCell) {
        selectCurrentHolder(0);
    }

    @Override
    public void onPageScrolled(View scrollCell, boolean isUp, int elasticOffset) {
        if (!isUp) {
            releaseAt(1);
        } else {
            releaseAt(0);
        }
    }

    @Override
    public void onPageReleased(View curCell, int pos, boolean isUp) {
        // The new current holder is chosen before the player listener hears that playback ended,
        // so the listener can read the updated holder through getVideoHolder.
        selectCurrentHolder(0);
        if (getPlayerListener() != null) {
            getPlayerListener().onPlayEnded();
        }
    }

    public void updateDetail(String uid) {
        // Does nothing until a current holder exists; bindDetail ignores a uid that does not match
        // the current item's user.
        if (getVideoHolder() != null) {
            getVideoHolder().bindDetail(uid);
        }
    }

    public void updateCounts(String vid) {
        if (getVideoHolder() != null) {
            getVideoHolder().bindCounts(vid);
        }
    }

    @Override
    protected int getLayoutId() {
        // Every row uses this layout, and the holder binding requires its playerView id.
        return R.layout.item_vg_video;
    }

}
