/*
 * Covers a video's comment page and video playback from a chat and from the host-application page,
 * each test with a fresh TestBackend. For comments, open signs in, posts n comments on a new
 * host's video through CommentManager, waits until the server has seen them all, and opens the
 * page through Navigator. sent counts those comment requests. Playback needs player info
 * registered with ShadowMediaPlayer for the exact path or URL, since Robolectric plays no media.
 */
package com.brarano.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.CommentManager;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.ui.video.view.VGNormalGsyVideoView;
import com.brarano.app.ui.videogame.ApplyMasterSuccessActivity;
import com.brarano.app.ui.videogame.ChatPrivateVideoActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** H4: a video's comments, opened as Navigator opens them from a video; H5: watching one video. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private TestBackend backend;
    /**
     * Kept so stop can unregister it from EventBus.
     */
    private VideoCommentActivity page;

    @Before
    public void start() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void stop() throws Exception {
        if (page != null) { // no longer reloading on the next test's comments
            EventBus.getDefault().unregister(page);
        }
        backend.close();
    }

    private long sent() {
        // The trailing space matches request 160 only, not ids that merely start with 160.
        return backend.server.requests().stream().filter(r -> r.startsWith("POST /api/160 ")).count();
    }

    /** Signs in, posts n comments on a host's video, opens its comments. */
    private RecyclerView open(String phone, int n) throws Exception {
        String me = backend.signIn(phone, "secret1");
        // The host's phone is the user's plus a 9, so 5551401 gives 55514019 and hosts differ
        // between tests.
        String host = backend.server.createUser("1", phone + "9", "pw1234", "host", 0, true)[0];
        String vid = backend.server.addVideo(host, "http://v/1.mp4", "http://v/1.jpg", false);
        for (int i = 0; i < n; i++) {
            CommentManager.getInstance().sendComment(vid, host, "c" + i, me, null);
        }
        // Opening only after all n comments reach the server lets the first page load them.
        TestBackend.await(() -> sent() == n);
        Navigator.showComments(host, vid);
        page = next(VideoCommentActivity.class);
        return page.findViewById(R.id.recycler_view);
    }

    /**
     * Builds the activity from the next started intent and consumes that intent, as
     * ProfileTest.open does.
     */
    private static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static View row(RecyclerView rv, int i) {
        // RecyclerView creates no rows until it is measured and laid out. OR-ing each size with
        // EXACTLY gives an exact 1080 x 3000 spec, room for the rows these tests read.
        rv.measure(1080 | View.MeasureSpec.EXACTLY, 3000 | View.MeasureSpec.EXACTLY);
        rv.layout(0, 0, 1080, 3000);
        return rv.getChildAt(i);
    }

    @Test
    public void userReadsCommentsAndLoadsNextPage() throws Exception {
        // Worked numbers with 21 comments: the first page holds 20. Loading more brings the 21st
        // and returns true, and the next load-more returns false because nothing is left.
        RecyclerView rv = open("5551401", 21);
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 20);
        assertTrue(page.onBGARefreshLayoutBeginLoadingMore(page.refreshLayout));
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 21);
        assertFalse(page.onBGARefreshLayoutBeginLoadingMore(page.refreshLayout));
    }

    @Test
    public void userCommentsThenRepliesToCommentButEmptyIsNotSent() throws Exception {
        RecyclerView rv = open("5551402", 0);
        page.btnSend.performClick();
        ShadowLooper.idleMainLooper(); // the send button takes taps again
        assertEquals(0, sent());
        page.input.setText("hello");
        page.btnSend.performClick();
        // After a send, the list shows the comment and the input is cleared.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 1 && page.input.length() == 0);
        // Tapping the comment starts a reply to its author, who is shown in the hint.
        row(rv, 0).performClick();
        assertEquals("@user5551402", page.input.getHint().toString());
        page.input.setText("me too");
        page.btnSend.performClick();
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 2);
        // Row 0's source text is "hello", the comment that was replied to.
        assertEquals("hello", ((TextView) row(rv, 0).findViewById(R.id.tv_source_content)).getText().toString());
    }

    @Test
    public void userTapsPrivateVideoFromChatAndItPlays() throws Exception {
        backend.signIn("5551403", "secret1");
        // The video URL is on the test server. It gets 5000 ms of player info before Navigator
        // opens the chat message that holds it under medias.
        String url = backend.server.url() + "/files/v.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Navigator.openPrivateVideo(new Gson().fromJson("{\"medias\":[{\"videoUrl\":\"" + url + "\"}]}", ChatMessage.class));
        VGNormalGsyVideoView video = next(ChatPrivateVideoActivity.class).findViewById(R.id.private_video_view);
        video.performClick();
        // Tapping the view starts playback, and the cover image is hidden once it plays.
        TestBackend.await(() -> video.isInPlayingState() && video.getCoverImage().getVisibility() == View.GONE);
    }

    @Test
    public void userSeesPickedIntroVideoPlayOnApplyPage() throws Exception {
        backend.signIn("5551404", "secret1");
        // An empty temp .mp4 file whose path gets 5000 ms of player info; the picker returns it as
        // the intro video.
        File intro = File.createTempFile("intro", ".mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intro.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Navigator.startAnchorAuth();
        ApplyMasterSuccessActivity page = next(ApplyMasterSuccessActivity.class);
        page.findViewById(R.id.ib_bottom).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // from the gallery
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(intro.getPath()))));
        ShadowLooper.idleMainLooper();
        SurfaceView surface = page.findViewById(R.id.sv_video);
        // The test tells every callback the page registered that the surface now exists, as a
        // device would. Playback then hides iv_preview.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        TestBackend.await(() -> page.findViewById(R.id.iv_preview).getVisibility() == View.GONE);
    }
}
