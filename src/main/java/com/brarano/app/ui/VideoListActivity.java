/*
 * Shows a user's videos for one album type in two grids: list "1" in approvedVideoGrid and list
 * "2" in inreviewVideoGrid. Intent extras choose the user, the album type and private mode.
 * Refresh, load-more and VideoListManager events all end in renderVideos redrawing a grid. To add
 * a video, onActivityResult takes the returned file, writes a JPEG cover and queues cover and
 * video with FileUploadManager. onFileUploadEvent then waits for both URLs before calling
 * uploadVideo. In private mode the review grid is hidden, and a tile tap returns its URLs to the
 * caller instead of calling Navigator.navigateVideo.
 */
package com.brarano.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.login.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.event.AddButtonEvent;
import com.brarano.app.data.FileUploadManager;
import com.brarano.app.data.FileUtil;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.FileUtils;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.picker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Override
    protected int getLayoutId() {
        return 2131493275;
    }

    View notificationBar;        // 通知bar

    ImageButton btnBack;        // 返回按钮
    TextView    titleText;        // 标题
    LinearLayout btnUpload;     // 投稿
    TextView    tvUpload;       // 投稿描述文字
    TextView  tvTips;
    View      titleLine;
    GridLayout inreviewVideoGrid;

    GridLayout approvedVideoGrid;

    /**
     * videoPath and thumbPath are the local files of the upload in progress, and upload events are
     * matched against them. videoUrl and thumbUrl collect the returned URLs and are reset together
     * once uploadVideo is called.
     */
    String videoPath;
    String videoUrl;
    String thumbPath;
    String thumbUrl;

    BGARefreshLayout refreshLayout;
    /**
     * userId stays null when the intent has no "uid" extra, but getExtra always gives albumType a
     * value.
     */
    private String userId;
    private  String albumType;
    /**
     * Becomes true when the "isPrivateVideo" extra is present at all, whatever its value.
     */
    private boolean isPrivate = false;

    /**
     * Asks for both lists. Each answer comes back as its own code-180 event, and the first of them
     * ends the refresh spinner.
     */
    private void  requestVideoLists() {
        VideoListManager.getSingleton().refreshList(userId, albumType, "1");
        VideoListManager.getSingleton().refreshList(userId, albumType, "2");
    }

    /**
     * Only list "1" is paged. List "2" is only ever refreshed in full.
     */
    private void requestMoreVideos(){
        VideoListManager.getSingleton().loadMoreList(userId, albumType, "1");
    }

    private void showApprovedVideos() {
        renderVideos("1", approvedVideoGrid);
    }

    private void showInreviewVideos() {
        renderVideos("2", inreviewVideoGrid);
    }

    private void showUploadChooser() {

        int[] itemRes = {2131820813, 2131821860};

        final VideoListActivity activity = this;

        DialogCallback callback = new DialogCallback() {
            @Override
            public void onSelected(int idx, int sel, int extra) {
                // Only callbacks with idx 0 act. sel chooses between two ImagePicker.launch calls
                // that differ only in the third argument.
                if (idx == 0) {
                    if (sel == 0) {
                        //拍视频
                        ImagePicker.launch(activity, true, true, false);

                    } else if (sel == 1) {
                        //选取视频
                        ImagePicker.launch(activity, true, false, false);
                    }
                }
            }
            @Override
            public void onSelected(int idx, int sel) {}
        };

        DialogHelper.showItemsDialog(this, callback, itemRes, 0);

    }

    @Override
    protected void getExtra() {
        super.getExtra();
        Bundle extras = getIntent().getExtras();
        // The default is "1", and only a non-blank "albumType" extra replaces it. That is why
        // onCreate can call equals on albumType without a null check.
        this.albumType = "1";
        if (extras != null) {
            if (extras.containsKey("uid")) {
                userId = extras.getString("uid");
            }
            String type = null;
            if (extras.containsKey("albumType")) {
                type = extras.getString("albumType");
            }

            if (extras.containsKey("isPrivateVideo")){
                isPrivate = true;
            }

            if (!StringUtils.isBlank(type)) {
                this.albumType = type;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 10002 reads its path from the "recPath" extra. Request 233 reads the first entry
        // of "SELECTED_PHOTOS" and also checks the file's size.
        if (requestCode == 10002) {
            if (resultCode == RESULT_OK) {
                String recPath       = data.getStringExtra("recPath");
                data.getStringExtra("picPath");

                // A missing or empty path ends here before anything is queued.
                if (recPath == null || recPath.length() == 0) return;

                videoPath = recPath;

                // A null thumbnail clears thumbPath, so nothing is queued without a cover file.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                // The millisecond timestamp gives each cover a new name. The exists/delete step
                // below matters only if a name repeats.
                thumbPath = FileUtil.getFilePath(0, "thumb_" + System.currentTimeMillis() + ".jpg");
                if (thumb != null) {
                    try {
                        File coverFile = new File(thumbPath);
                        if (coverFile.exists()) {
                            coverFile.delete();
                        }
                        FileOutputStream fos = new FileOutputStream(coverFile);
                        // Writes the cover as a JPEG at quality 90. Any exception while writing
                        // clears thumbPath, so the early return below skips the upload.
                        thumb.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // fail to save cover!
                        thumbPath = null;
                    }
                } else {
                    thumbPath = null;
                }
                if (thumbPath == null) return;

                // The cover is queued as type 1 and the video as type 3. Their URLs come back
                // through onFileUploadEvent in either order.
                FileUploadManager.getInstance().addFile((byte) 1, thumbPath);
                FileUploadManager.getInstance().addFile((byte) 3, videoPath);

                // In the code here, only onFileUploadEvent dismisses this dialog, once both URLs
                // have arrived.
                showProcessDialog();
            }
        } else if (requestCode == 233) {

            if (resultCode == Activity.RESULT_OK && data != null) {

                ArrayList<String> photoList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (!ListUtils.isEmpty(photoList) && !StringUtils.isEmpty(photoList.get(0))) {
                    videoPath = photoList.get(0);

                    long fizeSize = FileUtils.getFileSize(videoPath);

                    // Accepts sizes from 1 byte up to 20 * 1024 * 1024 = 20,971,520 bytes. A size
                    // of 0 or a 25,000,000-byte file shows the toast and queues nothing.
                    if (fizeSize <= 0 || fizeSize > 20 * 1024 * 1024) {
                        Toast.makeText(this, 2131821859, Toast.LENGTH_LONG).show();
                        return;
                    }

                    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                    thumbPath = FileUtil.getFilePath(0, "thumb_" + System.currentTimeMillis() + ".jpg");
                    if (thumb != null) {
                        try {
                            File coverFile = new File(thumbPath);
                            if (coverFile.exists()) {
                                coverFile.delete();
                            }
                            FileOutputStream fos = new FileOutputStream(coverFile);
                            thumb.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // fail to save cover!
                            thumbPath = null;
                        }
                    }
                    if (thumbPath == null) return;
                    FileUploadManager.getInstance().addFile((byte) 1, thumbPath);
                    FileUploadManager.getInstance().addFile((byte) 3, videoPath);

                    showProcessDialog();

                }
            }
        }
    }

    @Subscribe
    public void onAddButtonClick(AddButtonEvent addButtonEvent) {
        // Any AddButtonEvent opens the same chooser as the upload button.
        showUploadChooser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupRefreshLayout();
        // Album type "2" picks one set of title, upload and tip strings. Any other value,
        // including the default "1", picks the other set.
        if (albumType.equals("2")) {
            titleText.setText(2131821838);
            tvUpload.setText(2131821821);
            tvTips.setText(2131821506);
        } else {
            titleText.setText(2131821777);
            tvUpload.setText(2131821819);
            tvTips.setText(2131821839);
        }

        if (isPrivate){
            inreviewVideoGrid.setVisibility(View.GONE);
        }


        // Requests both lists directly, in addition to the refresh that setupRefreshLayout has
        // just started.
        requestVideoLists();
        initPlaceholder();

    }

    private void initPlaceholder() {
    }

    /**
     * ThreadMode.MAIN delivers this event on the main thread, where the dialog is dismissed.
     * Events without both a path and a URL are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(FileUploadManager.FileUploadEvent e) {

        if (e == null || StringUtils.isEmpty(e.getPath()) || StringUtils.isEmpty(e.getUrl())) return;

        Logger.logSimple("onFileUploadEvent getProgress:" + e.getProgress());

        // An event can match videoPath, thumbPath or neither, and URLs from earlier events stay in
        // the fields. Example: the cover event sets thumbUrl while videoUrl is still null, so
        // nothing is sent. The later video event fills videoUrl, and the pair is then submitted.
        if (e.getPath().equals(videoPath)) {
            videoUrl = e.getUrl();
        }
        if (e.getPath().equals(thumbPath)) {
            thumbUrl = e.getUrl();
        }

        // both the video and its cover are uploaded
        if (!StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(thumbUrl)) {
            dismissProcessDialog();
            VideoListManager.getSingleton().uploadVideo(videoUrl, thumbUrl, albumType);
            // Clearing both URLs stops a later event for either file from submitting the pair
            // again.
            videoUrl = null;
            thumbUrl = null;
        }
    }

    @Subscribe
    public void onRecvList(final VideoListManager.VideoListEvent e) {
        if (e.getCode() == 180) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            // listType picks the grid, "1" for approved and "2" for in review. Any other value
            // only stops the spinners.
            if (e.listType.equals("1")) {
                showApprovedVideos();
            } else if (e.listType.equals("2")) {
                showInreviewVideos();
            }

        } else if (e.getCode() == 156) {
            // The delete prompt needs result 0, a non-null video and album type "2", and button 0
            // deletes that video. Both lists are reloaded whatever the result.
            if (e.getResult() == 0 && e.video != null && !StringUtils.isEmpty(albumType) && albumType.equals("2")) {
                GameDialogHelper.showSimpleHint(this, ResourceUtils.getString2(2131821702), new DialogCallback2() {

                    @Override
                    public void onAction(int button, DialogCallback2.DialogAction action) {
                        if (button == 0) {
                            VideoListManager.getSingleton().deleteVideo(e.video);
                        }
                    }
                });
            }
            requestVideoLists();
        } else if (e.getCode() == 155) {
            requestVideoLists();
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296412:
                finish();
                break;
            case 2131296447:
                showUploadChooser();
                break;
        }
    }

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

    /**
     * Rebuilds grid from the manager's list for type, which must be "1" or "2". A null or empty
     * list clears the grid.
     */
    private void renderVideos(final String type , GridLayout grid) {

        if (StringUtils.isEmpty(type) || (!type.equals("1") && !type.equals("2"))) {
           return;
        }
        final ArrayList<ShortVideo> videos = VideoListManager.getSingleton().getVideoList(userId, albumType, type);

        if (videos != null && videos.size() > 0)  {
            grid.removeAllViews();
            // three items per row
            int WIDTH = (DensityUtils.getScreenWidth(this) - DensityUtils.dpToPx(6.0F)) / 3;
            for (int i = 0; i < videos.size(); i++) {
                final ShortVideo video = videos.get(i);
                View view = getLayoutInflater().inflate(2131493276, null);
                TextView tvPrice = view.findViewById(2131297940);
                ImageView ivCover = view.findViewById(R.id.image);
                ImageView ivHead = view.findViewById(2131296925);
                ImageLoader.getInstance().displayImage(ivCover, video.thumbUrl);
                // The tile's index in the list, passed to navigateVideo as a string.
                final int position = i;

                if (StringUtils.isEmpty(video.getDiamond())){
                    tvPrice.setVisibility(View.GONE);
                }else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(video.getDiamond());
                }

                // A disabled view does not deliver clicks, so the remove prompt below can open
                // only on tiles whose head flag is not "1".
                if ("1".equals(video.getIsHead())){
                    ivHead.setEnabled(false);
                    ivHead.setImageResource(2131231967);
                }else {
                    ivHead.setEnabled(true);
                    ivHead.setImageResource(2131231966);
                }
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GameDialogHelper.showHintDialog(VideoListActivity.this, getString(2131820836), true, new DialogCallback2() {
                            @Override
                            public void onAction(int button, DialogCallback2.DialogAction action) {
                                // removeVideos takes a list, so the single video is wrapped in
                                // one. albumType scopes the removal.
                                ArrayList<ShortVideo> del = new ArrayList<>();
                                del.add(video);
                                VideoListManager.getSingleton().removeVideos(albumType, del);
                            }
                        });

                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // There are three outcomes. Private mode returns the cover and original
                        // URLs as the result and closes. Album "1" uses the navigateVideo overload
                        // that ends in true. Any other album passes isSelf(userId) before the list
                        // type.
                        if (isPrivate){
                            Intent intent = new Intent();
                            intent.putExtra("imageUrl", video.getThumbUrl());
                            intent.putExtra("videoUrl", video.getOriginUrl());
                            setResult(RESULT_OK, intent);
                            finish();
                        }else  if (albumType.equals("1")) {
                            Navigator.navigateVideo(userId, position + "", type, true);
                        } else {
                            Navigator.navigateVideo(userId, position + "", MeowApp.getInstance().isSelf(userId), type);
                        }

                    }
                });

                GridLayout.LayoutParams lp = new  GridLayout.LayoutParams();
                lp.width = WIDTH;
                lp.height = WIDTH;
                lp.bottomMargin = DensityUtils.dpToPx(3.0F);
                lp.rightMargin = DensityUtils.dpToPx(3.0F);
                grid.addView(view, lp);
            }
        } else {
            grid.removeAllViews();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Only list "1" is checked for more pages. Returning false tells the layout not to start
        // loading more.
        if (VideoListManager.getSingleton().hasMoreVideos(userId, albumType, "1")) {
            requestMoreVideos();
            return true;
        }
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        requestVideoLists();
    }
}
