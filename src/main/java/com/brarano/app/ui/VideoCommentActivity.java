/*
 * Shows the comment list for one video, the video owner's name and avatar, a comment count, and an
 * input box for new comments or replies. The video and user ids come from intent extras read in
 * getExtra. onCreate wires pull-to-refresh, the list adapter and a keyboard listener, then asks
 * CommentManager to load comments. Results arrive over EventBus as CommentListEvent: type 159
 * refreshes the count and list, and type 160 clears the input and reloads. Tapping a comment turns
 * the input into a reply by putting the target user id in the input's tag, which the send button
 * reads.
 */
package com.brarano.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.CommentManager;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.adapter.VideoCommentAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.CommentClickEvent;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.DividerDecoration;
import com.brarano.app.ui.widget.KeyboardLayout;
import com.brarano.app.ui.widget.RefreshViewHolder;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

public class VideoCommentActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    ImageView btnClose;
    CircleImageView userHead;
    TextView tvNickname;
    LinearLayout userInfoLayout;
    TextView tvCount;
    EditText input;
    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    TextView btnSend;
    KeyboardLayout keyboardLayout;

    private VideoCommentAdapter commentAdapter;

    // 视频id
    private String videoId;
    // 用户ID
    private String userId;

    private void initRefresh() {
        // Makes this activity receive the refresh and load-more callbacks defined below.
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImage(2131232207);
        refreshViewHolder.setReleaseImage(2131232206);
        refreshViewHolder.setRefreshingImage(2131232206);
        refreshViewHolder.setLoadingText(ResourceUtils.getString(R.string.com_facebook_loading));
        refreshViewHolder.setPullDistanceScale(0f);
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * CommentManager supplies the count as a string, which is inserted into a formatted resource
     * text.
     */
    private void showCommentCount() {
        String commentCount = CommentManager.getInstance().getCommentCount(videoId);
        String format = StringUtils.format(getString(2131821844), new Object[]{commentCount});
        tvCount.setText(format);
    }

    /**
     * Returns early without a user id. If no profile is found, the name and avatar keep their
     * defaults.
     */
    private void loadUserInfo() {
        if (StringUtils.isEmpty(userId))
            return;
        AnchorProfile profile = UserProfileManager.getSingleton().getUserProfile(userId);
        if (profile != null) {
            tvNickname.setText(profile.getNickName());
            ImageLoader.getInstance().displayImage(userHead, profile.getHeadImg());
        }
    }

    /**
     * Clearing the tag turns a pending reply back into a plain comment, since the send button
     * reads the reply target from it.
     */
    private void resetInput() {
        input.setTag(null);
        input.setHint(2131821845);
        input.setText("");
    }

    /**
     * Hides the keyboard only when a focused view with a window token exists. Any exception is
     * printed and ignored.
     */
    private void hideInputMethod() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isSetFullScreen() {
        return false;
    }

    @Override
    protected void getExtra() {
        if (getIntent().getExtras() != null) {
            // Missing extras leave videoId and userId null.
            videoId = getIntent().getExtras().getString("vid");
            userId = getIntent().getExtras().getString("uid");
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493263;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRefresh();
        loadUserInfo();
        commentAdapter = new VideoCommentAdapter(videoId);
        recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, 2131099916), 1, DensityUtils.dpToPx(25.0F)));
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.setAdapter(commentAdapter);
        // Starts the first load. The result comes back in onRecvList.
        CommentManager.getInstance().loadComments(this.videoId);
        keyboardLayout.setOnkbdStateListener(new KeyboardLayout.OnKeyboardStateListener() {
            @Override
            public void onKeyboardState(int state) {
            }

            @Override
            public void onKeyboardStateChanged(int state, int height) {
                // Only state -2 resets the input, which drops any reply target and restores the
                // default hint.
                if (state != -3 && state == -2) {
                    resetInput();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userHead = null;
    }

    @Subscribe
    public void onItemClick(CommentClickEvent event) {
        // Turns the input into a reply: the text is cleared, the hint shows "@" and the nickname,
        // and the tag holds the target user id until resetInput clears it.
        String fromNickName = event.nickName;
        String toUserId = event.userId;
        input.setText("");
        input.setHint("@" + fromNickName);
        input.setTag(toUserId);
        showKeyboard(input);
    }

    @Subscribe
    public void onRecvList(CommentManager.CommentListEvent commentListEvent) {
        // Type 159 updates the count, stops both the refresh and load-more indicators, and redraws
        // the list.
        if (commentListEvent.getType() == 159) {
            showCommentCount();
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            commentAdapter.notifyDataSetChanged();
        } else if (commentListEvent.getType() == 160) {
            // Type 160 clears the input and its reply target, then reloads the list so the new
            // comment appears.
            resetInput();
            CommentManager.getInstance().loadComments(this.videoId);
        }
    }

    // Loads the next page when there is one; returns whether loading started
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (CommentManager.getInstance().hasMore(videoId)) {
            CommentManager.getInstance().loadNextPage(videoId);
            return true;
        }
        return false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                hideInputMethod();
                finish();
                break;
            case R.id.btn_send:
                String content = input.getText().toString();
                // Empty input is ignored and sends nothing.
                if (StringUtils.isEmpty(content))
                    return;
                // Null unless a comment was tapped, so a plain comment passes a null reply target.
                String toUserId = (String) input.getTag();
                // Sends the video id, the video owner's id, the text, the current app user's uid
                // and the reply target.
                CommentManager.getInstance().sendComment(videoId, userId, content, MeowApp.getInstance().getUid(), toUserId);
                break;
        }
    }

    // Pull-down refresh reloads the comment list
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        CommentManager.getInstance().loadComments(this.videoId);
    }
}
