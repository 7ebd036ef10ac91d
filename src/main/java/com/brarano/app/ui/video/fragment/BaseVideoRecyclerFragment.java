/*
 * Hosts a pull-to-refresh list of short videos and decides, per item, whether it may play or
 * whether a VIP purchase panel or card dialog is needed first. onCreateView binds the views and
 * then calls initViews, which builds the feed presenter, registers this fragment as its data
 * source and load listener, and starts an automatic refresh. onDestroyView unbinds the views and
 * unregisters and drops the presenter. Event-bus subscribers for profile, list, block-list and
 * payment results mostly ask the presenter to redraw. currentItem, set on select, click or prop
 * dialog, decides which chat id the VIP panel and card dialog receive.
 */
package com.brarano.app.ui.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.BlackListManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.ResultHolder;
import com.brarano.app.ui.video.purchase.VipPurchaseCallback;
import com.brarano.app.ui.video.purchase.VipPurchaseFragment;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.StringUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseVideoRecyclerFragment extends BaseFragment implements FeedDataSource<ShortVideo>, OnRefreshLoadMoreListener,
        VideoLoadListener<ShortVideo>, VipPurchaseCallback {
    /**
     * These four views are assigned by the view binding made in onCreateView and set to null again
     * on unbind, so they are usable only while the view exists.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    FrameLayout cardContent;
    FrameLayout flVip; // 购买VIP的地方
    private Unbinder unbinder;
    /**
     * visible becomes true in onFragmentShown and false in onDestroyView. viewCreated tracks
     * whether onCreateView has run, and onFragmentShown uses it to decide whether to load.
     */
    private boolean visible = false;
    private boolean viewCreated = false;

    /**
     * Rebuilt in each initViews and set to null in onDestroyView, which is why every use of it
     * checks for null first.
     */
    VideoFeedFragment presenter;

    /**
     * Created lazily on the first showVipPurchase and never cleared in this class, so its chat id
     * stays the one taken from currentItem at that first creation.
     */
    VipPurchaseFragment vipFragment;

    /**
     * The video the user last selected, clicked or opened a prop dialog for. Payment and
     * list-error handlers read it later.
     */
    ShortVideo currentItem = null;

    /**
     * Reads the VIP level from the self profile, not from the account VipInfo used in
     * onRecvGooglePayResult. A missing profile gives false; any level other than the string "0"
     * gives true, including a null level, because "0".equals(null) is false.
     */
    private boolean hasVip() {
        boolean result = false;
        AnchorProfile profile = UserProfileManager.getSingleton().getSelfProfile();
        if (profile != null) {
            result = !"0".equals(profile.getVipLevel());
            if (result) {
                return result;
            }
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), group, false);
        // Binding must come before initViews, which uses recyclerView and refreshLayout right
        // away.
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Clears both flags so that a later onFragmentShown does not call loadData against a
        // torn-down view.
        visible = false;
        viewCreated = false;
        if (presenter != null) {
            // Unregistering and nulling the presenter turns the event handlers below into no-ops
            // until a new view is created.
            presenter.unregister();
            presenter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause stops playback through onFragmentHidden, even when the fragment was never
        // explicitly hidden.
        onFragmentHidden();
    }

    /**
     * 点击弹出框
     */
    public void onClickCardContent() {
        handleCardClick();
    }

    private void handleCardClick() {
        // 取消弹窗
        dismissCardDialog();
    }

    /**
     * The chat id is taken only when currentItem and its author are both present; otherwise null
     * is passed to the card dialog.
     */
    private void playCurrentItem() {
        String chat = null;
        if (null != currentItem) {
            if (currentItem.getAuthor() != null) {
                chat = currentItem.getChatId();
            }
        }
        showCardDialog(chat, "2");
    }

    @Subscribe
    public void onRecvUserInfo(UserProfileManager.UserInfoEvent event) {
        // Only action 81 is handled. Any other action leaves the list as it is.
        switch (event.getAction()) {
            case 81:
                if (presenter != null) {
                    presenter.notifyDataChanged();
                }
                break;
        }
    }

    @Subscribe
    public void onRecvList(VideoListManager.VideoListEvent event) {
        if (event == null)
            return;
        switch (event.getAction()) {
            // For action 176 the progress dialog always closes. A result of 0 redraws the list. A
            // failure with error code "200136" reopens the card dialog for currentItem, and any
            // other failure does nothing more.
            case 176:
                dismissProcessDialog();
                if (0 == event.getResult()) {
                    if (presenter != null) {
                        presenter.notifyDataChanged();
                    }
                } else {
                    if ("200136".equals(event.errorCode)) {
                        playCurrentItem();
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onBlock(BlackListManager.BlackListEvent event) {
        if (event == null)
            return;
        switch (event.getAction()) {
            // A block-list action 195 with result 0 redraws the list so the change shows. Failures
            // are ignored.
            case 195:
                if (0 == event.getResult()) {
                    if (presenter != null) {
                        presenter.notifyDataChanged();
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onRecvGooglePayResult(ResultHolder event) {
        // Results carrying any other message tag leave this fragment untouched, and the progress
        // dialog stays open.
        if (!"MAIN_TAB".equals(event.message)) {
            return;
        }
        dismissProcessDialog();
        // After the progress dialog closes, nothing more happens unless currentItem has an author
        // with a non-empty uid and the payment succeeded.
        if (currentItem != null && currentItem.getAuthor() != null
                && !StringUtils.isEmpty(currentItem.getAuthor().getUid())) {
            currentItem.getAuthor().getUid();
            // A null VipInfo counts as not VIP. So a successful payment either hides the purchase
            // panel (VIP now) or dismisses the card dialog (still not VIP).
            VipInfo vipInfo = AccountManager.getSingleton().getVipInfo();
            boolean isVip = false;
            if (vipInfo != null) {
                isVip = vipInfo.isVip();
            }
            if (event.success) {
                if (isVip) {
                    hideVipPurchase();
                } else {
                    handleCardClick();
                }
            }
        }
    }

    protected void initViews() {
        // The anonymous presenter overrides showPropDialog to point currentItem at the video whose
        // author uid equals userId. If several match, the last one wins; if none match, or userId
        // is null, currentItem keeps its old value.
        presenter = new VideoFeedFragment() {
            @Override
            public void showPropDialog(String userId) {
                // the feed's own sheet, for the video of userId: a sold purchase closes it
                // (onRecvGooglePayResult)
                for (ShortVideo video : BaseVideoRecyclerFragment.this.getVideoList()) {
                    if (video.getAuthor() != null && userId != null && userId.equals(video.getAuthor().getUid())) {
                        currentItem = video;
                    }
                }
                showCardDialog(userId, "Private_Video");
            }
        };
        presenter.attach(getActivity());
        presenter.setDataSource(this);
        presenter.setLoadListener(this);
        presenter.setRecyclerView(recyclerView);
        // The listener is set before autoRefresh so the refresh it starts reaches onRefresh and
        // refreshList.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // With auto load-more off, more pages load only on an explicit pull-up.
        // setNoMoreData(false) resets the footer until refreshData sets it from hasMoreData.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public boolean showsEmptyView() {
        return false;
    }

    protected int getLayoutId() {
        return R.layout.fragment_video_recycler_view;
    }

    @Override
    public int getCardHeight() {
        // Converts a fixed 54 dp card height to pixels for the current screen density.
        return DensityUtils.dp2px(54.0F);
    }

    @Override
    public String getVipTip() {
        // Returns null when there is no self user or no tip text. Otherwise the tip text is
        // substituted into the string resource's format.
        AnchorProfile profile = VideoGameManager.getSingleton().getSelfUser();
        if (profile != null && profile.getTipText() != null) {
            return StringUtils.format(getString(2131820691), new Object[]{profile.getTipText()});
        }
        return null;
    }

    public void showVipPurchase() {
        if (null == vipFragment) {
            String chat = null;
            if (null != currentItem) {
                if (currentItem.getAuthor() != null) {
                    chat = currentItem.getChatId();
                }
            }
            vipFragment = VipPurchaseFragment.newInstance(chat, "2");
            vipFragment.setCallback(BaseVideoRecyclerFragment.this);
        }
        // Puts the purchase fragment into the fl_vip container and then makes that container
        // visible.
        FragmentUtils.addFragment(getActivity().getSupportFragmentManager(),
                R.id.fl_vip, vipFragment);

        flVip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVipPurchase() {
        // Returning early when the panel is not visible makes repeated hides harmless.
        if (flVip.getVisibility() != View.VISIBLE){
            return;
        }
        FragmentUtils.removeFragment(getActivity().getSupportFragmentManager(),
                vipFragment);
        flVip.setVisibility(View.GONE);

    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getSpanCount() {
        return 0;
    }

    @Override
    public boolean isAutoPlay() {
        return false;
    }

    /**
     * Ends both the refresh and the load-more indicator, whichever one was running. It then sets
     * the no-more-data footer from hasMoreData and redraws.
     */
    public void refreshData() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(!hasMoreData());
        }
        if (presenter != null) {
            presenter.notifyDataChanged();
        }
    }


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    protected void loadData() {
        if (presenter != null){
            presenter.loadData();
        }
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        visible = true;
        // visible was just set, so in practice this loads whenever the fragment is shown after its
        // view exists. A show before onCreateView loads nothing here.
        if (viewCreated && visible) {
            loadData();
        }
    }

    @Override
    protected void onFragmentHidden() {
        stopVideo();
    }

    protected void stopVideo() {
        if (presenter != null) {
            presenter.stopPlayback();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        loadMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        refreshList();
    }

    @Override
    public void onItemSelected(ShortVideo item) {
        // Recording the item first lets showVipPurchase read its chat id, though only when the
        // purchase fragment has not yet been created.
        currentItem = item;
        showVipPurchase();
    }

    @Override
    public boolean canPlay(ShortVideo item) {
        // A null item, a null pay type or any pay type other than "1" is playable. For "1", a free
        // item plays; otherwise it plays only with a VIP level from hasVip or when its author uid
        // counts as a special user. Example: pay type "1", not free, VIP level "0", not special,
        // gives false.
        if (item != null && item.getPayType() != null) {
            if (item.getPayType().equals("1")) {
                if (item.isFree()) {
                    return true;
                }
                String uid = null;
                if (item.getAuthor() != null) {
                    uid = item.getAuthor().getUid();
                }
                // Looks up the author's videos for the same type with "1" and checks for an entry
                // with the same chat id that is free.
                ArrayList<ShortVideo> list =
                        VideoListManager.getSingleton().getUserVideos(uid, item.type, "1");
                if (list !=null){
                    boolean contains = false;
                    for (ShortVideo video : list){
                        if (item.getChatId() != null && item.getChatId().equals(video.getChatId()) &&
                                item.isFree()){
                            contains = true;
                            break;
                        }
                    }

                    if (contains){
                        return true;
                    }
                }

                if (hasVip() || MeowApp.getInstance().isSpecialUser(uid)) {
                    return true;
                }

                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick(ShortVideo item) {
        // Items without an author are ignored entirely, and currentItem is not updated for them.
        if (item != null){
            if (item.getAuthor() != null){
                currentItem = item;
                String type = item.getPayType();
                String chat = item.getChatId();
                String uid = item.getAuthor().getUid();
                String facePath = item.getFacePath();
                String videoPath = item.getVideoPath();
                // The buy request uses the item's pay type, chat id, author uid and both media
                // paths, with null as the last argument.
                VideoListManager.getSingleton().buyVideo(type, chat, uid, facePath, videoPath, null);
            }
        }
    }
}
