/*
 * Shows the videos that VideoListManager holds for the user id from MeowApp.getUid(), album type
 * "2" and list "1" as a square-tile grid, and lets the user select one tile and submit it. The
 * refresh layout's callbacks request the first or the next page. Each VideoListEvent then reaches
 * onRecvList, which redraws the grid from the manager's list. A tile tap records the choice on
 * that list and in selectedVideo, which the upload button passes to submitVideo. An event with
 * code 157 and result 0 closes the screen.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.login.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class VideoCoverActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Override
    protected int getLayoutId() {
        return 2131493265;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    View notificationBar;            // 通知bar

    ImageButton btnBack;            // 返回按钮
    TextView    titleText;            // 标题

    TextView    rightTextButton;
    ImageButton btnRight;            // 右边图标

    View      titleLine;
    TextView  tvTips;
    GridLayout approvedVideoGrid;
    BGARefreshLayout refreshLayout;
    TextView  tvUpload;
    LinearLayout btnUpload;
    /**
     * Stays null until a tile without the head flag is tapped, and the upload button ignores taps
     * while it is null.
     */
    private  ShortVideo selectedVideo;

    /**
     * Read once when the activity object is built. Together with albumType and status it keys
     * every request and lookup in VideoListManager.
     */
    private String userId = MeowApp.getInstance().getUid();
    private String albumType = "2";
    private String status = "1";

    private void requestVideoList(){
        VideoListManager.getSingleton().refreshList(userId, albumType, status);
    }

    private void requestMoreVideos(){
        VideoListManager.getSingleton().loadMoreList(userId, albumType, status);
    }

    /**
     * Rebuilds every tile from the manager's current list. When that list is null or empty, the
     * grid keeps the tiles it already had.
     */
    private void refreshGrid() {
        ArrayList<ShortVideo> videos = VideoListManager.getSingleton().getVideoList(userId, albumType, status);

        if (videos != null && videos.size() > 0)  {
            approvedVideoGrid.removeAllViews();
            // three items per row
            int WIDTH = (DensityUtils.getScreenWidth(this) - DensityUtils.dpToPx(6.0F)) / 3;
            for (int i = 0; i < videos.size(); i++) {
                final ShortVideo video = videos.get(i);
                View view = getLayoutInflater().inflate(2131493276, null);
                TextView tvPrice = view.findViewById(2131297940);
                ImageView ivCover = view.findViewById(R.id.image);
                ImageView ivHead = view.findViewById(2131296925);
                ImageLoader.getInstance().displayImage(ivCover, video.thumbUrl);
                if (StringUtils.isEmpty(video.getDiamond())){
                    tvPrice.setVisibility(View.GONE);
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(video.getDiamond());
                }

                // Head tiles ("1") get a fixed icon. Other tiles get one of two icons chosen by
                // isPlayed(), which is how the selection shows after a tap.
                if ("1".equals(video.getIsHead())){
                    ivHead.setImageResource(2131231967);
                }else {
                    ivHead.setImageResource(video.isPlayed() ? 2131232478 : 2131232477);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("1".equals(video.getIsHead())){
                            return;
                        }
                        // Sets played on each entry whose id equals the tapped video's and clears
                        // it on the rest. selectedVideo becomes the matching entry. refreshGrid
                        // then redraws to show the new icons.
                        for (ShortVideo lr : VideoListManager.getSingleton().getVideoList(userId, albumType, status)){
                            if (lr.id.equals(video.id)){
                                lr.played = true;
                                selectedVideo = lr;
                            }else {
                                lr.played = false;
                            }
                        }
                        refreshGrid();
                    }
                });



                GridLayout.LayoutParams lp = new  GridLayout.LayoutParams();
                lp.width = WIDTH;
                lp.height = WIDTH;
                lp.bottomMargin = DensityUtils.dpToPx(3.0F);
                lp.rightMargin = DensityUtils.dpToPx(3.0F);
                approvedVideoGrid.addView(view, lp);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText(2131821574);
        setupRefreshLayout();
    }


    @Subscribe
    public void onRecvList(final VideoListManager.VideoListEvent e) {
        // Code 180 stops both spinners whatever the list type, but the grid is redrawn only for
        // list "1" (status). The event's user and album type are not compared.
        if (e.getCode() == 180) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            if (e.listType.equals(status)) {
                refreshGrid();
            }
        } else if (e.getCode() == 157) {
            if (e.getResult() == 0) {
                finish();
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296412:
                finish();
                break;
            case 2131296447:
                if (selectedVideo == null) return;
                VideoListManager.getSingleton().submitVideo(selectedVideo);
                break;
        }
    }

    /**
     * Makes this activity the layout's delegate and installs a custom header, then starts a
     * refresh at once. The layout reports that refresh to onBGARefreshLayoutBeginRefreshing, which
     * sends the first request.
     */
    protected void setupRefreshLayout() {
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, true);
        refreshViewHolder.setRefreshIcon(2131232207);
        refreshViewHolder.setPullIcon(2131232206);
        refreshViewHolder.setRefreshingIcon(2131232206);
        refreshViewHolder.setTitle(ResourceUtils.getString2(2131821610));
        refreshViewHolder.setAlpha(0.0F);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.beginRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is no further page. Returning true leaves it
        // loading until onRecvList calls endLoadingMore.
        if (VideoListManager.getSingleton().hasMoreVideos(userId, albumType, status)) {
            requestMoreVideos();
            return true;
        }
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        requestVideoList();
    }


}
