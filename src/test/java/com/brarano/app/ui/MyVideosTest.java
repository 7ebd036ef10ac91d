/*
 * Drives the recording, upload, my-videos and cover-video screens end to end under Robolectric,
 * each test against a TestBackend made fresh in start and closed in close. Robolectric decodes no
 * media, so decodable registers fake metadata, one frame and player info for a path. record taps
 * the record button twice around a stretch of looper time, then reads the recorder's private
 * recordPath by reflection. Tests move between pages by building the intent just started with
 * ProfileTest.open, hand results back with receiveResult, and use TestBackend.await to wait until
 * UI and server agree.
 */
package com.brarano.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.model.ShortVideo;
import com.brarano.app.util.AppConfig;
import com.brarano.app.ui.videogame.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Recording a video, my videos and the profile's cover video, each after a real sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brarano.app.ui.WndMediaRecorder") // its clock is the looper's
public class MyVideosTest {
    private TestBackend backend;

    @Before
    public void start() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void close() throws Exception {
        backend.close();
    }

    /** The device's decoder and player read path as a 2 s video (Robolectric has neither). */
    static void decodable(String path) {
        // Registers a 32x24 picture, a 2000 ms duration and one frame at 1,000,000 microseconds (1
        // s in) with the retriever shadow, and a 2000 ms duration with no preparation delay with
        // the player shadow. The path must match, string for string, the one the app later opens.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "24");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** Records for seconds and stops; returns the take, made decodable. */
    static File record(WndMediaRecorder recorder, int seconds) throws Exception {
        // The first tap starts a take and the second stops it. Idling the looper in between lets
        // the recorder's clock count the given number of seconds.
        recorder.findViewById(R.id.record_button).performClick();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        recorder.findViewById(R.id.record_button).performClick();
        // recordPath is read after the stop tap, so it names the take that just ended; that take
        // is then made decodable for the preview and playback that follow.
        Field f = WndMediaRecorder.class.getDeclaredField("recordPath");
        f.setAccessible(true);
        decodable((String) f.get(recorder));
        return new File((String) f.get(recorder));
    }

    static boolean toast(int res) {
        // True when any toast shown so far had exactly the text of the given string resource.
        return ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(res));
    }

    @Test
    public void userRecordsVideoAndUploadsIt() throws Exception {
        // signIn returns the uid, which Navigator uses to start the record list; open then builds
        // that started intent into the list page.
        Navigator.startRecordList(backend.signIn("5561101", "secret1"));
        VideoListActivity list = ProfileTest.open(VideoListActivity.class);
        list.findViewById(R.id.btn_upload).performClick();
        // Item 0 of the upload dialog starts the recorder for a result. The same intent is built
        // into the recorder, so its result can later be handed back under the original request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // record
        Intent rec = shadowOf(list).getNextStartedActivityForResult().intent;
        WndMediaRecorder recorder = Robolectric.buildActivity(WndMediaRecorder.class, rec).setup().get();
        View preview = recorder.findViewById(R.id.preview_controls);
        // This first 3 s take is thrown away from the preview: closing must both delete its file
        // and hide the preview.
        File discarded = record(recorder, 3);
        TestBackend.await(preview::isShown);
        recorder.findViewById(R.id.close_button).performClick();
        TestBackend.await(() -> !discarded.exists() && !preview.isShown());

        // One camera switch, the beauty toggle and the filter at index 2 of filter_layout shape
        // the second take.
        recorder.findViewById(R.id.switch_button).performClick();
        recorder.findViewById(R.id.beauty_button).performClick();
        recorder.findViewById(R.id.filter_button).performClick();
        ((ViewGroup) recorder.findViewById(R.id.filter_layout)).getChildAt(2).findViewById(R.id.filter_select_icon).performClick();
        File take = record(recorder, 3);
        // The take's bytes, read as text, name the back camera and the effect list, so the switch,
        // beauty and filter taps all reached the recording.
        assertEquals("back camera [SUNSET, BEAUTY, COVER]\n", new String(Files.readAllBytes(take.toPath())));
        TestBackend.await(preview::isShown);
        // Preview playback relies on the player info that record registered; idling lets prepare
        // and start run.
        recorder.findViewById(R.id.play_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(recorder.getPlayer().isPlaying());
        recorder.findViewById(R.id.confirm_button).performClick();
        // Confirming sets the recorder's result; delivering it to the list under the original
        // request intent puts the upload into the in-review grid.
        shadowOf(list).receiveResult(rec, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        ViewGroup grid = list.findViewById(R.id.inreview_video_grid);
        TestBackend.await(() -> grid.getChildCount() == 1);
    }

    @Test
    public void recordingUnderASecondIsDroppedAndStopsAtThirtySeconds() throws Exception {
        // Zero seconds between the taps is under the one-second minimum, so the take is refused
        // with a toast and its file removed.
        WndMediaRecorder recorder = Robolectric.buildActivity(WndMediaRecorder.class).setup().get();
        File take = record(recorder, 0);
        TestBackend.await(() -> toast(R.string.record_too_short) && !take.exists());
        recorder.findViewById(R.id.record_button).performClick();
        ShadowLooper.idleMainLooper(33, TimeUnit.SECONDS); // stops by itself; this take is not decodable
        // The failure toast comes from the auto-stopped take, which has no decodable entry because
        // it never went through record.
        TestBackend.await(() -> toast(R.string.record_failed));
    }

    @Test
    public void userUploadsPickedVideoOpensAndDeletesIt() throws Exception {
        Navigator.startRecordList(backend.signIn("5561201", "secret1"));
        VideoListActivity list = ProfileTest.open(VideoListActivity.class);
        Intent picked = ProfileTest.picked();
        File video = new File(picked.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
        // 20 * 1024 * 1024 + 1 = 20,971,521 bytes, one byte over the limit. The result goes
        // straight to onActivityResult with request code 233, without the upload dialog.
        Files.write(video.toPath(), new byte[20 * 1024 * 1024 + 1]);
        list.onActivityResult(233, Activity.RESULT_OK, picked);
        assertTrue(toast(R.string.video_too_large)); // over 20 MB

        // The same file is cut to 3 bytes and made decodable, so only the size differs from the
        // refused attempt.
        Files.write(video.toPath(), new byte[3]);
        decodable(video.getPath());
        list.findViewById(R.id.btn_upload).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // from the gallery
        // The gallery picker's request intent is answered with the same picked result.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        ViewGroup grid = list.findViewById(R.id.inreview_video_grid);
        TestBackend.await(() -> grid.getChildCount() == 1);
        // A fresh upload lands in the in-review grid only; the approved grid stays empty.
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.approved_video_grid)).getChildCount());
        // The uploaded video is read back from VideoListManager for the signed-in uid; its origin
        // URL gets player info so the player page can prepare it.
        ShortVideo v = VideoListManager.getSingleton().getVideoList(AppConfig.getUid(), "1", "2").get(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.getOriginUrl()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        grid.getChildAt(0).performClick();
        assertEquals(v, ProfileTest.open(VideoPlayerActivity.class).getVideoList().get(0));
        // iv_head on the grid item opens a confirm dialog; its OK deletes the video and empties
        // the grid.
        grid.getChildAt(0).findViewById(R.id.iv_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        TestBackend.await(() -> grid.getChildCount() == 0);
    }

    @Test
    public void chatPicksOneOfMyVideos() throws Exception {
        String me = backend.signIn("5561401", "secret1");
        backend.server.addVideo(me, "http://v/1.mp4", "http://v/1.jpg", true);
        // Navigator opens the list for picking a video for a chat; tapping an approved video
        // returns its URL as videoUrl in the list's result.
        Navigator.pickPrivateVideo(me, "100");
        VideoListActivity list = ProfileTest.open(VideoListActivity.class);
        ViewGroup grid = list.findViewById(R.id.approved_video_grid);
        TestBackend.await(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        assertEquals("http://v/1.mp4", shadowOf(list).getResultIntent().getStringExtra("videoUrl"));
    }

    @Test
    public void userChoosesCoverVideo() throws Exception {
        String me = backend.signIn("5561501", "secret1");
        backend.server.addVideo(me, "http://v/1.mp4", "http://v/1.jpg", false);
        backend.server.addVideo(me, "http://v/2.mp4", "http://v/2.jpg", false);
        Navigator.chooseCoverVideo();
        VideoCoverActivity page = ProfileTest.open(VideoCoverActivity.class);
        ViewGroup grid = page.findViewById(R.id.approved_video_grid);
        TestBackend.await(() -> grid.getChildCount() == 2);
        page.findViewById(R.id.btn_upload).performClick(); // none chosen: nothing is sent
        ShadowLooper.idleMainLooper();
        grid.getChildAt(1).performClick();
        page.findViewById(R.id.btn_upload).performClick();
        TestBackend.await(page::isFinishing);
        // Exactly one matching request shows that the first upload tap, made with nothing chosen,
        // sent nothing.
        assertEquals(1, Collections.frequency(backend.server.requests(), "POST /api/157 157 0"));
    }
}
