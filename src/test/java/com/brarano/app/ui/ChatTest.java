/*
 * Drives the chat screen end to end under Robolectric against a TestBackend server. Each test
 * signs in a user (signInAndOpen, or hostOpens for a user who charges for private videos), creates
 * a peer on that server and opens ChatActivity through Navigator.openChat. It then clicks views
 * and waits with TestBackend.await until the server's request log or the screen shows the effect.
 * The helpers sent, pick, choose and bubble read that log, answer the gallery picker, answer list
 * dialogs and lay out the first row. tearDown relies on chat and backend being set by the test,
 * and the Mic shadow gives the voice test a recorder output whose length follows the hold time.
 */
package com.brarano.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.AppReset;
import com.brarano.app.data.AuthManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.VipInfo;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.cache.BitmapCache;
import com.brarano.app.data.media.MediaBean;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.logic.videogame.AudioPlayerManager;
import com.brarano.app.logic.videogame.CallManager;
import com.brarano.app.ui.videogame.ApplyMasterSuccessActivity;
import com.brarano.app.ui.paychannel.PayChannelDialog;
import com.brarano.app.ui.videogame.ChatPrivateVideoActivity;
import com.brarano.app.ui.video.MediaBrowserActivity;
import com.brarano.app.util.AppConfig;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The chat with another user, opened as Navigator.openChat opens it after a real sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Created anew by signInAndOpen or hostOpens for each test and closed in tearDown; its server
     * records every request, which sent() and the assertions read.
     */
    private TestBackend backend;
    /**
     * Uid of the signed-in user; userBuysVipOnChatPanel reassigns it when a second user signs in,
     * so later calls such as backend.server.profile(me) follow the new user.
     */
    private String me;
    /**
     * Uid of the other side of the chat, the first element of the array createUser returns; open()
     * passes it to Navigator.openChat.
     */
    private String peer;
    /**
     * Set by each open(); tearDown ends its lifecycle, so every test must have opened a chat
     * before it finishes.
     */
    private ActivityController<ChatActivity> chat;

    /**
     * Navigator.openChat only starts an intent, so the intent is taken from the application's
     * shadow and built with setup(), which runs create, start and resume on the screen the app
     * itself asked for.
     */
    private ChatActivity open() {
        Navigator.openChat(peer);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return chat.get();
    }

    /**
     * The self profile must be loaded before the chat opens, because the chat reads it. The own
     * account uses the phone plus "1" and the peer the phone plus "2" (5553001 and 5553002 for
     * 555300), so each test's numbers differ from every other test's.
     */
    private ChatActivity signInAndOpen(String phone) throws Exception {
        backend = new TestBackend();
        me = backend.signIn(phone + "1", "secret1");
        awaitSelf();
        peer = backend.server.createUser("1", phone + "2", "secret2", "Peer", 2, false)[0];
        return open();
    }

    /** The own profile, loaded after sign-in, decides what the chat offers. */
    private static void awaitSelf() throws Exception {
        // Both singletons are polled because either one alone may already be set while the other
        // is still loading.
        TestBackend.await(() -> UserProfileManager.getSingleton().getSelfProfile() != null
                && VideoGameManager.getSingleton().getSelfUser() != null);
    }

    /**
     * Matches log lines beginning "POST /api/<code> "; the trailing space keeps sent(11) from also
     * counting requests to /api/113.
     */
    private long sent(int code) {
        return backend.server.requests().stream().filter(s -> s.startsWith("POST /api/" + code + " ")).count();
    }

    /** Hands the file back from the gallery picker the screen opened (request 233). */
    private static void pick(ChatActivity a, File file) {
        // The startActivityForResult the screen issued; the 233 check fails the test if something
        // other than the gallery picker was opened.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(233, pick.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // The selected paths go back under SELECTED_PHOTOS with RESULT_OK, as the picker's reply,
        // so the screen runs its normal send path.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    /** The first message's bubble, laid out. */
    private static View bubble(ChatActivity a) {
        // Without a layout the RecyclerView binds no view holders and
        // findViewHolderForAdapterPosition(0) returns null; 480x800 gives it room to bind the
        // first row.
        a.recyclerView.layout(0, 0, 480, 800);
        return a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_view);
    }

    /** Picks the item of the latest list dialog, or its OK button for which < 0. */
    private static void choose(int which) {
        // Idling first lets a dialog posted by the preceding click appear before
        // getLatestAlertDialog reads it.
        ShadowLooper.idleMainLooper();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A negative index presses OK (e.g. choose(-1) after a confirm dialog); any other index
        // clicks that list item.
        if (which < 0) {
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            shadowOf(d).clickOnItem(which);
        }
        // Runs whatever the choice posted, so the caller sees its effect without idling again.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        // Ends the last opened chat, which userReceivesAndSendsTextKeptInHistory replaces
        // mid-test.
        chat.pause().stop().destroy();
        // as at logout: user ids restart with each server, the managers' caches must not carry over
        AppReset.releaseAllManagers();
        // The history test switches the language to "es"; setting "en" back keeps that out of
        // later tests.
        AppConfig.setLanguageCode("en");
        backend.close();
    }

    @Test
    public void userReceivesAndSendsTextKeptInHistory() throws Exception {
        ChatActivity a = signInAndOpen("555300");
        // The text is longer than the avatar's width so the assertion below checks that the row
        // gives it more room than the avatar.
        String hello = "hello, a line wider than the avatar beside it (48dp)";
        backend.server.sendChat(peer, me, hello);
        // Child count, not item count, is awaited: only a laid-out row has the width and height
        // checked next.
        TestBackend.await(() -> a.recyclerView.getChildCount() == 1); // its row shows on the screen, with the whole text
        TextView text = a.recyclerView.getChildAt(0).findViewById(R.id.msgtext);
        // The text view must be at least as wide as the measured string, so none of it is cut off.
        assertTrue(text.getWidth() >= text.getPaint().measureText(hello) && text.getHeight() > 0);
        // An empty input is sent first; the later wait for exactly one 113 request shows it sent
        // nothing.
        a.sendmsg.performClick();
        ShadowLooper.idleMainLooper();
        a.inputmsg.setText("hi");
        a.sendmsg.performClick();
        TestBackend.await(() -> sent(113) == 1);
        chat.pause().stop().destroy();
        // Releasing the managers drops their caches, so the reopened chat can only show the two
        // messages from the chat database.
        AppReset.releaseAllManagers(); // the history comes from the chat database
        ChatActivity b = open();
        // Two items: the received hello and the sent hi.
        TestBackend.await(() -> b.recyclerView.getAdapter().getItemCount() == 2);
        // a peer of another language: translation is refused to non-VIPs, the text goes out as typed
        AppConfig.setLanguageCode("es");
        b.inputmsg.setText("hola");
        b.sendmsg.performClick();
        TestBackend.await(() -> sent(113) == 2);
        // Exactly one request 201 went out for the "es" text; together with the toast below it
        // shows the refusal did not stop the message itself.
        assertEquals(1, sent(201));
        assertEquals(b.getString(R.string.translate_needs_vip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userFollowsThenSendsPhotoFromGallery() throws Exception {
        ChatActivity a = signInAndOpen("555301");
        // Before following, this button asks to follow; choose(-1) confirms and the wait below
        // sees the follow land.
        a.btnVideo.performClick();
        choose(-1);
        TestBackend.await(() -> ContactManager.getSingleton().isLiked(peer));
        // Now that the peer is followed, the same button opens the gallery picker that pick()
        // answers.
        a.btnVideo.performClick();
        File photo = new File(a.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 800x600 JPEG written into the cache dir, a real file for the screen to upload.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pick(a, photo);
        TestBackend.await(() -> sent(113) == 1);
        // One photo message gives two uploads in the server log.
        assertEquals(2, backend.server.requests().stream().filter(s -> s.startsWith("POST /upload")).count());
    }

    @Test
    public void tappedPhotoOpensMediaBrowserOverChatPhotos() throws Exception {
        ChatActivity a = signInAndOpen("555309");
        a.btnVideo.performClick();
        // The first press of btnVideo offers the follow; the loop's presses then open the picker.
        choose(-1); // follow first, as photos need
        TestBackend.await(() -> ContactManager.getSingleton().isLiked(peer));
        for (int i = 0; i < 2; i++) {
            a.btnVideo.performClick();
            File photo = new File(a.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pick(a, photo);
            // A fresh copy per pass, since the lambda cannot capture the changing loop variable.
            int sent = i + 1;
            TestBackend.await(() -> sent(113) == sent);
        }
        // Tapping the first photo's bubble opens the browser over all photos of the chat.
        bubble(a).performClick();
        MediaBrowserActivity browser = Robolectric.buildActivity(MediaBrowserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewPager pager = browser.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The browser starts on the tapped photo, item 0 of the two.
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1); // a swipe to the next photo
        ShadowLooper.idleMainLooper();
        // After moving to page 1 the pager holds both pages as children.
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void mediaBrowserReleasesVideoPlayerWhenClosed() throws Exception {
        signInAndOpen("555311");
        MediaBean.MediaItem video = new MediaBean.MediaItem();
        video.video_url = "http://v/9.mp4";
        // A 2000 ms media entry for the URL, so the shadow player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.video_url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ArrayList<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the browser creates, so its state can be checked after
        // closing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<MediaBrowserActivity> browser = Robolectric.buildActivity(MediaBrowserActivity.class,
                new Intent().putExtra("items", new ArrayList<>(Arrays.asList(video)))).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, players.size());
        browser.pause().stop().destroy();
        // END is the state a MediaPlayer enters after release(), so closing the browser must have
        // released it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    /** The store leaves the checkout unpaid (toast, nothing granted), then sells it: the server credits it. */
    private void payUnpaidThenSold(String sku, Callable<Boolean> credited) throws Exception {
        // Waits for request 190 to reach the server, then for the failure toast, in that order.
        TestBackend.await(() -> backend.server.requests().toString().contains("/api/190"));
        TestBackend.await(() -> RuntimeEnvironment.getApplication().getString(R.string.payment_failed)
                .equals(ShadowToast.getTextOfLatestToast()));
        // The unpaid checkout must have credited nothing before the sale exists.
        assertFalse(credited.call());
        // The sale is registered on the server under the token "t-" plus the uid before the same
        // token and sku are handed to the app as a purchase.
        backend.server.storeSale("t-" + me, sku);
        TestBackend.purchase(sku, "t-" + me);
        TestBackend.await(credited);
    }

    /** The quick recharge sheet that a gift without enough diamonds opens: its first page of packages. */
    private static GridView quickSheet(ChatActivity a) throws Exception {
        // Opens the gift panel and waits until its grid has gifts to tap.
        a.btn_top_bar.performClick();
        TestBackend.await(() -> {
            GridView grid = a.giftContent.findViewById(R.id.gift_gridview);
            return grid != null && grid.getAdapter().getCount() > 0;
        });
        GridView grid = a.giftContent.findViewById(R.id.gift_gridview);
        // Tapping the first gift without enough diamonds opens the recharge sheet tagged
        // card_dialog.
        grid.performItemClick(grid, 0, 0);
        TestBackend.await(() -> a.getSupportFragmentManager().findFragmentByTag("card_dialog") != null);
        PayChannelDialog sheet = (PayChannelDialog) a.getSupportFragmentManager().findFragmentByTag("card_dialog");
        // The sheet's grid and the pay channels load separately; both must be there before a
        // package is tapped.
        TestBackend.await(() -> sheet.getView().findViewById(R.id.grid) != null && AccountManager.getSingleton().getPayChannels() != null);
        return sheet.getView().findViewById(R.id.grid);
    }

    @Test
    public void userWithoutDiamondsForGiftRechargesOnQuickSheet() throws Exception {
        ChatActivity a = signInAndOpen("555302");
        GridView packages = quickSheet(a);
        packages.performItemClick(packages, 1, 1); // 0 is the VIP special offer
        // Buying the cards10 package must end with 10 cards on the server for this user.
        payUnpaidThenSold("com.brarano.app.cards10", () -> backend.server.cards(me) == 10);
        // The sheet closes itself once the purchase is credited.
        TestBackend.await(() -> a.getSupportFragmentManager().findFragmentByTag("card_dialog") == null);
    }

    @Test
    public void userBuysVipOnChatPanel() throws Exception {
        ChatActivity a = signInAndOpen("555306");
        assertTrue(((VipInfo) quickSheet(a).getAdapter().getItem(0)).isHighlighted()); // the VIP special leads
        ((PayChannelDialog) a.getSupportFragmentManager().findFragmentByTag("card_dialog")).dismiss();
        // Lets the dismissal finish before the VIP panel is opened.
        ShadowLooper.idleMainLooper();
        a.btnVip.performClick();
        TestBackend.await(() -> {
            TextView vip = a.flVip.findViewById(R.id.tv_price);
            // The price text and the pay channels must both be loaded before the purchase button
            // is pressed.
            return vip != null && vip.length() > 0 && AccountManager.getSingleton().getPayChannels() != null;
        });
        a.flVip.findViewById(R.id.tv_purchase_vip).performClick();
        payUnpaidThenSold("com.brarano.app.vip1", () -> "1".equals(backend.server.profile(me).get("vipStatus").getAsString()));
        // The VIP panel is hidden once the purchase succeeds.
        assertEquals(View.GONE, a.flVip.getVisibility());
        TestBackend.await(() -> UserProfileManager.getSingleton().getCurrentProfile().isVip());
        assertFalse(((VipInfo) quickSheet(a).getAdapter().getItem(0)).isHighlighted()); // a VIP gets no VIP special
        // the next user on this app buys VIP for itself, not for the panel's recipient
        me = backend.signIn("5553063", "secret1");
        // Clears the earlier failure toast, so payUnpaidThenSold waits for the toast of this
        // purchase.
        ShadowToast.reset();
        VIPCenterActivity center = Robolectric.buildActivity(VIPCenterActivity.class).setup().get();
        TestBackend.await(() -> center.vipList.getChildCount() > 0 && AccountManager.getSingleton().getPayChannels() != null);
        // The first entry of the VIP center list is the vip3 product paid for below.
        center.vipList.getChildAt(0).performClick();
        payUnpaidThenSold("com.brarano.app.vip3", () -> "1".equals(backend.server.profile(me).get("vipStatus").getAsString()));
    }

    @Test
    public void chatMenuFollowsReportsClearsAndBlocks() throws Exception {
        ChatActivity a = signInAndOpen("555303");
        backend.server.sendChat(peer, me, "hello");
        TestBackend.await(() -> a.recyclerView.getAdapter().getItemCount() == 1);
        a.btnRight.performClick();
        // Item 1 of the chat menu follows the peer.
        choose(1);
        TestBackend.await(() -> ContactManager.getSingleton().isLiked(peer));
        a.btnRight.performClick();
        // Item 3 reports, seen as one request 96.
        choose(3);
        TestBackend.await(() -> sent(96) == 1);
        a.btnRight.performClick();
        // Item 2 clears the history after its confirm; the list is empty right after.
        choose(2);
        choose(-1);
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
        a.btnRight.performClick();
        // Item 4 blocks after its confirm, seen as one request 195; the server then refuses the
        // peer's next message.
        choose(4);
        choose(-1);
        TestBackend.await(() -> sent(195) == 1);
        assertFalse(backend.server.sendChat(peer, me, "still there?"));
        a.btnRight.performClick();
        // Item 0 opens the peer's profile.
        choose(0);
        assertEquals(ProfileActivity.class.getName(), shadowOf(a.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userOpensSentPrivateVideoSavesItAndAppliesAsHost() throws Exception {
        ChatActivity a = signInAndOpen("555304");
        String url = backend.server.url() + "/files/v.mp4";
        // Registers the private video on the server for this user, with its thumbnail URL.
        backend.server.addVideo(me, url, url + ".jpg", true);
        // my private video, as VideoListActivity hands it back
        a.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("imageUrl", url + ".jpg").putExtra("videoUrl", url));
        TestBackend.await(() -> sent(113) == 1);
        bubble(a).performClick();
        Intent detail = shadowOf(a.getApplication()).getNextStartedActivity();
        ChatPrivateVideoActivity video = Robolectric.buildActivity(ChatPrivateVideoActivity.class, detail).setup().get();
        // what one unlock of my private video costs and earns
        int price = backend.server.profile(me).get("chatVideoPrice").getAsInt() * backend.server.profile(me).get("chatVideoRatio").getAsInt();
        // The detail text must begin with that price followed by " = ".
        assertTrue(price > 0 && ((TextView) video.findViewById(2131297697)).getText().toString().startsWith(price + " = "));
        TextView save = video.findViewById(R.id.tv_save);
        save.performClick();
        // Saving sends request 156 once and disables the button so it cannot be pressed again.
        TestBackend.await(() -> sent(156) == 1 && !save.isEnabled());
        // Applying as host opens ApplyMasterSuccessActivity.
        video.findViewById(R.id.tv_with_draw).performClick();
        assertEquals(ApplyMasterSuccessActivity.class.getName(), shadowOf(a.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user who charges for private videos (gender 0); not a verified host, who picks from its own videos (100). */
    private ChatActivity hostOpens(String phone) throws Exception {
        backend = new TestBackend();
        // The user is created on the server first, then signed in through AuthManager, not through
        // backend.signIn.
        me = backend.server.createUser("1", phone + "1", "secret1", "Host", 0, false)[0];
        AuthManager.getInstance().signInWithPassword("1", phone + "1", "secret1", true, true);
        // The sign-in is done once AppConfig holds this uid, which the session reply stores.
        TestBackend.await(() -> me.equals(AppConfig.getUid()));
        awaitSelf();
        peer = backend.server.createUser("1", phone + "2", "secret2", "Peer", 1, false)[0];
        return open();
    }

    /** A video file that Robolectric's media stand-in reads as a device's decoder would. */
    private static File video(ChatActivity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        // A 4096-byte file registered through MyVideosTest.decodable, so the screen can read it as
        // a video.
        Files.write(f.toPath(), new byte[4096]);
        MyVideosTest.decodable(f.getPath());
        return f;
    }

    @Test
    public void hostSendsPaidPrivateVideoFromAlbumAndRecorder() throws Exception {
        ChatActivity a = hostOpens("555307");
        a.btnCall.performClick();
        // Item 1 of the price dialog picks from the album; item 0 records.
        choose(1); // the price dialog: choose from the album
        pick(a, video(a, "v.mp4"));
        TestBackend.await(() -> sent(113) == 1);
        a.btnCall.performClick();
        choose(0); // record one
        ShadowActivity.IntentForResult rec = shadowOf(a).getNextStartedActivityForResult();
        // The recorder is started with request 10002 and video_type "1"; its reply carries the
        // file path and isPrivateVideo.
        assertEquals(10002, rec.requestCode);
        assertEquals("1", rec.intent.getStringExtra("video_type"));
        shadowOf(a).receiveResult(rec.intent, Activity.RESULT_OK,
                new Intent().putExtra("recPath", video(a, "r.mp4").getPath()).putExtra("isPrivateVideo", true));
        TestBackend.await(() -> sent(113) == 2);
        // Both sent videos are stored as type 12 with thumbnails on this server.
        for (ChatMessage m : CallManager.getSingleton().getLocalHistoryMessages(3)) {
            assertEquals(12, m.getType());
            assertTrue(m.getThumbnailUrl().startsWith(backend.server.url()));
        }
    }

    @Test
    public void priceDialogShowsPriceOfHostsLevelWhichBuyingItsPrivateVideoCosts() throws Exception {
        ChatActivity a = hostOpens("555308");
        backend.server.grantDiamonds(peer, 200); // the peer's gifts raise me to level 2: 2 cards at 12 diamonds
        backend.server.send(peer, 147, JsonParser.parseString("{giftId:'4',toUid:'" + me + "',num:2}").getAsJsonObject());
        UserProfileManager.getSingleton().requestUserInfo();
        // Two cards at 12 diamonds make a price of 24, which is awaited before the dialog is
        // opened.
        TestBackend.await(() -> VideoGameManager.getSingleton().getSelfUser().getChatVideoTotal() == 24);
        a.btnCall.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog title shows that price of 24.
        assertEquals(a.getString(R.string.chat_video_price, "24"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        choose(1);
        pick(a, video(a, "v.mp4"));
        TestBackend.await(() -> sent(113) == 1);
        String url = CallManager.getSingleton().getLocalHistoryMessages(3).get(0).getResUrl();
        // The peer's app buys the video (request 176) by its resource URL.
        backend.server.send(peer, 176, JsonParser.parseString("{billType:'3',uid:'" + me + "',albumUrl:'" + url + "'}").getAsJsonObject());
        // The peer got 200 diamonds; 76 left means the two gifts took 100 and the purchase 24.
        assertEquals(100 - 24, backend.server.diamonds(peer));
    }

    @Test
    public void hostCannotSendPrivateVideoOver20Mb() throws Exception {
        ChatActivity a = hostOpens("555305");
        File video = new File(a.getCacheDir(), "v.mp4");
        try (RandomAccessFile f = new RandomAccessFile(video, "rw")) {
            // 20 MiB plus one byte, 20971521 bytes, one byte over the 20 MB limit.
            f.setLength(20 * 1024 * 1024 + 1);
        }
        a.btnCall.performClick();
        choose(1); // the price dialog: choose from the album
        pick(a, video);
        assertEquals(a.getString(R.string.video_too_large), ShadowToast.getTextOfLatestToast());
        // The too large video adds no message to the list.
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void userTypesEmojiAndDeletesReportsReceivedMessage() throws Exception {
        ChatActivity a = signInAndOpen("555308");
        a.btnExp.performClick();
        ShadowLooper.idleMainLooper();
        GridView emoji = a.findViewById(R.id.grid_view);
        // The first emoji cell puts an emoji tag into the input.
        emoji.performItemClick(emoji, 0, 0);
        String tag = a.inputmsg.getText().toString();
        assertTrue(BitmapCache.getSingleton().isEmojiTag(tag));
        // The last cell is backspace; it removes the whole tag at once, leaving the input empty.
        emoji.performItemClick(emoji, emoji.getCount() - 1, 0); // backspace takes the whole tag
        assertEquals("", a.inputmsg.getText().toString());
        backend.server.sendChat(peer, me, "spam");
        TestBackend.await(() -> a.recyclerView.getAdapter().getItemCount() == 1);
        // A long press on the received message opens its menu; item 0 reports it (request 96) and
        // removes it from the list.
        bubble(a).performLongClick();
        choose(0);
        TestBackend.await(() -> sent(96) == 1);
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void receivedGiftPlaysItsAnimation() throws Exception {
        ChatActivity a = signInAndOpen("555309");
        ArrayList<View> shown = new ArrayList<>(); // the banner only stays for its animation
        ((ViewGroup) a.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { shown.add(child); }
            public void onChildViewRemoved(View parent, View child) { }
        });
        String[] giver = backend.server.createUser("1", "5553093", "secret3", "Giver", 2, false);
        backend.server.grantDiamonds(giver[0], 10);
        for (int i = 1; i <= 2; i++) { // the giver's device sends a rose (150), twice
            // Request 150 is posted straight to the server with the giver's uid and token headers,
            // as the giver's own device would send it.
            new OkHttpClient().newCall(new Request.Builder().url(backend.server.url() + "/api/150").header("uid", giver[0])
                    .header("token", giver[1]).post(RequestBody.create(MediaType.get("application/json"),
                            "{\"giftId\":\"1\",\"toUid\":\"" + me + "\"}")).build()).execute().close();
            int n = i;
            // Each gift must add one banner to the content view before the next gift is sent.
            TestBackend.await(() -> shown.size() == n);
        }
        // The second banner names the giver and the gift.
        assertEquals("Giver sent Rose", ((TextView) shown.get(1).findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void receivedGiftRowShowsWhoSentWhat() throws Exception {
        ChatActivity a = signInAndOpen("555310");
        // the peer's app tells of its gift in the chat (type 7)
        backend.server.send(peer, 113, JsonParser.parseString("{to:'" + me + "',chatType:3,message:{type:7,content:'sent you 2 roses and a kiss for the lovely chat we had'}}").getAsJsonObject());
        TestBackend.await(() -> a.recyclerView.getChildCount() == 1);
        // Both the sender's name and the content must be laid out wide enough for their whole
        // text.
        for (int id : new int[]{R.id.tvName, R.id.tv_content}) {
            TextView text = a.recyclerView.getChildAt(0).findViewById(id);
            assertTrue(text.length() > 0 && text.getWidth() >= text.getPaint().measureText(text.getText().toString()));
        }
    }

    /** The device's microphone and codec, missing under Robolectric: an AMR file as long as the button is held. */
    @Implements(MediaRecorder.class)
    public static class Mic extends ShadowMediaRecorder {
        /**
         * Uptime at start, the base for the length of the recording.
         */
        private long start;

        @Implementation
        protected void start() {
            super.start();
            // Taken after super.start so the held time counts from the recorder's start.
            start = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void stop() {
            super.stop();
            // Held time in milliseconds, taken from the clock the test advances with
            // idleMainLooper.
            long ms = SystemClock.uptimeMillis() - start;
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes());
                // One byte per 20 ms of holding: 2000 ms gives 100 bytes after the header.
                byte[] frames = new byte[(int) ms / 20];
                Arrays.fill(frames, (byte) 0x7C); // AMR NO_DATA frames, one per 20 ms
                out.write(frames);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Stores the duration as metadata on the output path, so the app reads the held time
            // back.
            addMetadata(getOutputPath(), METADATA_KEY_DURATION, "" + ms);
        }
    }

    private static void touch(View v, int action) {
        // A single event at (10, 10) with down time 0 and the current uptime, dispatched through
        // the view's own touch handling.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    @Config(shadows = Mic.class)
    public void userHoldsToRecordVoiceAndPlaysItBack() throws Exception {
        ChatActivity a = signInAndOpen("555306");
        a.btnVoice.performClick();
        touch(a.recordbutton, MotionEvent.ACTION_DOWN);
        // Released at once, the recording is under a second and is not sent.
        touch(a.recordbutton, MotionEvent.ACTION_UP); // under a second: not sent
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
        touch(a.recordbutton, MotionEvent.ACTION_DOWN);
        // Advances the clock two seconds while the button is held, so the recording lasts about
        // 2000 ms.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        touch(a.recordbutton, MotionEvent.ACTION_UP);
        TestBackend.await(() -> sent(113) == 1);
        ChatMessage voice = CallManager.getSingleton().getLocalHistoryMessages(3).get(0);
        // The voice message's content is its length in seconds, "2".
        assertEquals("2", voice.getContent());
        // The 2000 ms entry lets the shadow player load the uploaded voice URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getResUrl()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        bubble(a).performClick();
        // Tapping the bubble starts playback of that URL.
        assertEquals(voice.getResUrl(), AudioPlayerManager.getCurrentUrl());
        backend.server.sendChat(peer, me, "hello"); // the list redraws while the voice plays
        TestBackend.await(() -> a.recyclerView.getAdapter().getItemCount() == 2);
        // Lays the list out again while the voice is playing.
        bubble(a);
        // Three seconds pass the 2000 ms length, so playback ends and no URL is current.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(AudioPlayerManager.getCurrentUrl());
    }
}
