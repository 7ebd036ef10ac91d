/*
 * Robolectric tests of the video call flows against a TestBackend. They cover outgoing calls to
 * hosts that are answered, cancelled or busy, incoming calls, and calls arriving as pushes while
 * the app is closed. They also cover call-back offers, recommended free hosts, in-call gifts,
 * games, chat, reports, VIP and card purchases, ratings and host settings. The helpers stack up
 * state: signIn opens the main tab and waits for the connection, callHost starts a call and opens
 * the ringing screen, and callAnsweredHost has the host answer. Screens are built from started
 * intents that nextScreen picks out, and shared fields screen and main carry the current call
 * screen and main tab between helpers and tests.
 */
package com.brarano.app.ui.videogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.AccountManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.service.GoogleFirebaseMessagingService;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.dialog.VideoGameReceviedJudgeDialog;
import com.brarano.app.util.AppConfig;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private TestBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The call screen under test. It is set by callHost, incomingCall or a test, and its click
     * handlers are called directly.
     */
    private CallChatActivity screen;
    /**
     * The main tab controller created by signIn, kept so closeApp and the chat test can pause,
     * stop and resume it.
     */
    private ActivityController<MainTabActivity> main;

    @Before
    public void setUp() throws Exception {
        VideoGameManager.getSingleton().release(); // as signing out does: no call left from an earlier test
        backend = new TestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** The next such screen (on that page) the app opens; other screens it starts on the way are passed over. */
    private Intent nextScreen(Class<?> screen, String page) throws Exception {
        // A one-element array so the polled lambda can store the match across polls.
        Intent[] found = new Intent[1];
        TestBackend.await(() -> {
            // Each poll drains queued intents until one matches or the queue is empty. Intents
            // that do not match are consumed and are gone for later lookups.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                // A match needs the same class name and, when page is not null, an equal "page"
                // extra. For example, nextScreen(CallChatActivity.class, "call") skips a
                // CallChatActivity started with page "send_call".
                found[0] = i.getComponent().getClassName().equals(screen.getName())
                        && (page == null || page.equals(i.getStringExtra("page"))) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Signs in as phone on the main page, with the call notices coming in; returns the uid. */
    private String signIn(String phone) throws Exception {
        String me = backend.signIn(phone, "pw2");
        main = Robolectric.buildActivity(MainTabActivity.class).setup();
        // Both the manager's own user and the server's view of this uid as connected are waited
        // for, so call notices sent afterwards reach the app.
        TestBackend.await(() -> VideoGameManager.getSingleton().getSelfUser() != null && backend.server.isConnected(me));
        // Intents started while signing in are dropped, so nextScreen sees only what the test
        // triggers next.
        shadowOf(app).clearNextStartedActivities();
        return me;
    }

    /** Signs in as phone and calls a new host from the app: the ringing-out screen opens; returns the host's uid. */
    private String callHost(String phone) throws Exception {
        // The host's phone is the caller's with "1" appended, so 5554002 gives 55540021 and the
        // two numbers stay distinct.
        String host = backend.server.createUser("1", phone + "1", "pw1", "host", 2, true)[0];
        // signIn runs inside this call, so the user is signed in and holds 5 cards before
        // startCall.
        backend.server.grantCards(signIn(phone), 5);
        Navigator.startCall("scan", host, 4);
        // Page "send_call" marks the outgoing ringing screen.
        screen = Robolectric.buildActivity(CallChatActivity.class, nextScreen(CallChatActivity.class, "send_call")).setup().get();
        return host;
    }

    /** As callHost, and the host answers: the screen turns to the connected call. */
    private String callAnsweredHost(String phone) throws Exception {
        String host = callHost(phone);
        // answerCall with true accepts the call the host currently has.
        backend.server.answerCall(host, backend.server.currentCall(host), true);
        TestBackend.await(() -> screen.findViewById(R.id.layout_video_game_chat).getVisibility() == View.VISIBLE);
        assertEquals(host, VideoGameManager.getSingleton().getCurrentCall().getTid());
        // media: the room of the call's game, the own camera previewed in the small picture
        TestBackend.await(() -> ((ViewGroup) screen.findViewById(R.id.view_fl_chat)).getChildCount() == 1);
        assertEquals(VideoGameManager.getSingleton().getCurrentCall().getGameId(), screen.currentRoomId);
        return host;
    }

    /** Signs in as phone and a new user calls: the incoming call screen opens; returns the caller's uid. */
    private String incomingCall(String phone) throws Exception {
        // The caller is created with the arguments 1 and false, where the hosts in this class use
        // 2 and true.
        String caller = backend.server.createUser("1", phone + "1", "pw1", "caller", 1, false)[0];
        // placeCall gives a non-null result for a call it placed, the same value busyHost passes
        // to answerCall.
        assertNotNull(backend.server.placeCall(caller, signIn(phone)));
        // Page "call" marks the incoming call screen.
        screen = Robolectric.buildActivity(CallChatActivity.class, nextScreen(CallChatActivity.class, "call")).setup().get();
        return caller;
    }

    @Test
    public void userCancelsCallBeforeHostAnswers() throws Exception {
        String host = callHost("5554002");
        // Called directly as the ringing screen's hang-up. The server dropping the call and the
        // manager going inactive both confirm it.
        screen.onClickIvCalling();
        TestBackend.await(() -> backend.server.currentCall(host) == null);
        assertFalse(VideoGameManager.getSingleton().isCallActive());
    }

    @Test
    public void userCallsHostWhoAnswersAddsTimeThenHangsUp() throws Exception {
        String host = callAnsweredHost("5551002");
        // callHost granted 5 cards, and after adding time the server count is awaited to reach 3.
        screen.onClickIbTimeAdd();
        TestBackend.await(() -> backend.server.cards(AppConfig.getUid()) == 3);
        screen.onClickIbCloseChat();
        TestBackend.await(() -> backend.server.currentCall(host) == null);
        TestBackend.await(() -> !VideoGameManager.getSingleton().isCallActive());
        // then rates the host: 4 stars
        ((RatingBar) screen.findViewById(R.id.ratingbar_judge)).setRating(4);
        // Sending the rating must finish the call screen at once.
        screen.findViewById(R.id.btn_judge_master).performClick();
        assertTrue(screen.isFinishing());
        TestBackend.await(() -> backend.server.requests().contains("POST /api/113 113 0"));
        // The last push to the host carries the rating. Four stars go out as score "8", and
        // hostSeesTheRatingAUserGave shows a received "8" as 4 stars.
        List<String> pushes = backend.server.takePushes(host);
        assertTrue(pushes.get(pushes.size() - 1).contains("\"score\":\"8\""));
    }

    @Test
    public void userCallsConnectedHostAgainAndTheCallGoesOn() throws Exception {
        String host = callAnsweredHost("5558002");
        // Calling the host already in this call again must reach the server as this exact request.
        // Afterwards the call stays active and accepted, and no toast is shown.
        Navigator.startCall("scan", host, 4);
        TestBackend.await(() -> backend.server.requests().contains("POST /api/85 85 110107"));
        TestBackend.await(VideoGameManager.getSingleton()::isCallAccepted);
        assertTrue(VideoGameManager.getSingleton().isCallActive());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userHangsUpAsTheHostAnswers() throws Exception {
        String host = callHost("5559002");
        // The host answers and the user hangs up without waiting for the connected view, so the
        // hang-up races the answer.
        backend.server.answerCall(host, backend.server.currentCall(host), true);
        screen.onClickIvCalling();
        TestBackend.await(() -> backend.server.currentCall(host) == null);
        TestBackend.await(() -> !VideoGameManager.getSingleton().isCallActive());
    }

    @Test
    public void hostGoesInvisibleAndOnlineAgain() throws Exception {
        String me = signIn("5550102");
        Navigator.openHostGamePage();
        WndVideoGameUser page = Robolectric.buildActivity(WndVideoGameUser.class, nextScreen(WndVideoGameUser.class, null)).setup().get();
        // The status is read instead of assumed. Each tap must turn live into 1 - live, so 0
        // becomes 1 and 1 becomes 0, in the manager and on the server.
        int live = backend.server.profile(me).get("orderStatus").getAsInt();
        page.findViewById(R.id.iv_switch).performClick();
        TestBackend.await(() -> VideoGameManager.getSingleton().getSelfUser().getLiveState() == 1 - live);
        assertEquals(1 - live, backend.server.profile(me).get("orderStatus").getAsInt());
        page.refreshUi(); // as on coming back
        // The second tap must bring the server back to the original status.
        page.findViewById(R.id.iv_switch).performClick();
        TestBackend.await(() -> backend.server.profile(me).get("orderStatus").getAsInt() == live);
    }

    @Test
    public void userSendsGiftPlaysTruthFollowsReportsAndTriesVipInCall() throws Exception {
        String host = callAnsweredHost("5550202");
        String me = AppConfig.getUid();
        // With 1000 diamonds granted, any balance below 1000 shows the gift was paid for.
        backend.server.grantDiamonds(me, 1000);
        screen.onClickIvRoomCardChat();
        TestBackend.await(() -> screen.findViewById(R.id.gift_gridview) != null);
        ((GridView) screen.findViewById(R.id.gift_gridview)).performItemClick(null, 0, 0);
        TestBackend.await(() -> backend.server.diamonds(me) < 1000);
        screen.onClickIvPlayGameChat();
        screen.onClickBtnZhenxinhua();
        screen.onClickRlFollow();
        screen.onClickivReportChat();
        // containsAll waits for all three requests in any order: play-game, follow and report.
        TestBackend.await(() -> backend.server.requests().containsAll(Arrays.asList(
                "POST /api/87 87 0", "POST /api/135 135 0", "POST /api/96 96 0")));
        // The VIP panel is usable once its price is filled and the pay channels are loaded.
        screen.onClickBuySubscribeVip();
        TestBackend.await(() -> {
            TextView price = screen.vip_content.findViewById(R.id.tv_price);
            return price != null && price.length() > 0 && AccountManager.getSingleton().getPayChannels() != null;
        });
        screen.findViewById(R.id.tv_purchase_vip).performClick();
        // showedToast looks at every toast shown so far, not only the latest one.
        TestBackend.await(() -> ShadowToast.showedToast(app.getString(R.string.payment_failed)));
        assertEquals(View.VISIBLE, screen.vip_content.getVisibility()); // unpaid: the panel stays
        // the card button opens the quick recharge sheet; a sold package closes it and the panel, the count shows
        screen.findViewById(R.id.layout_card_view).performClick();
        TestBackend.await(() -> screen.getSupportFragmentManager().findFragmentByTag("card_dialog") != null);
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("card_dialog").getView();
        // The sheet's package grid and the pay channels must both be ready before a package is
        // tapped.
        TestBackend.await(() -> sheet.findViewById(R.id.grid) != null && AccountManager.getSingleton().getPayChannels() != null);
        int cards = backend.server.cards(me);
        GridView packages = sheet.findViewById(R.id.grid);
        // Clearing earlier toasts makes sure the failed-payment toast awaited next comes from this
        // package tap, not from the VIP attempt above.
        ShadowToast.reset();
        packages.performItemClick(packages, 1, 1); // 0 is the VIP special offer; the store leaves it unpaid
        TestBackend.await(() -> ShadowToast.showedToast(app.getString(R.string.payment_failed)));
        // An unpaid package must leave the server's card count unchanged.
        assertEquals(cards, backend.server.cards(me));
        // The sale and the purchase share the order id "t-" + me for the cards10 product.
        backend.server.storeSale("t-" + me, "com.brarano.app.cards10");
        TestBackend.purchase("com.brarano.app.cards10", "t-" + me);
        // The on-screen count must become the earlier server count plus 10, so 5 would become 15.
        TestBackend.await(() -> String.valueOf(cards + 10).equals(screen.tvCardNumChat.getText().toString()));
        // After the sale, the recharge sheet is gone and the VIP panel is hidden too.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("card_dialog"));
        assertEquals(View.GONE, screen.vip_content.getVisibility());
    }

    @Test
    public void hostSeesTheRatingAUserGave() throws Exception {
        String me = signIn("5550302");
        String user = backend.server.createUser("1", "55503021", "pw1", "fan", 1, false)[0];
        JsonObject rating = new JsonObject();
        rating.addProperty("vgNotice", "rating");
        rating.addProperty("score", "8");
        // A game notice with vgNotice "rating" and score "8" arrives for the signed-in host from a
        // new user.
        backend.server.sendGameNotice(user, me, rating);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof VideoGameReceviedJudgeDialog);
        // The received dialog must show 4 stars for score "8", compared with a float delta of 0.
        assertEquals(4, ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingbar_receive_judge)).getRating(), 0);
    }

    @Test
    public void hostHangsUpAndUserSeesTheResult() throws Exception {
        String host = callAnsweredHost("5553002");
        // The host ends the call from the server side. nextScreen waits for the result screen,
        // after which the call screen must be finishing.
        backend.server.hangUp(host, backend.server.currentCall(host));
        nextScreen(WndVideoGameResult.class, null);
        assertTrue(screen.isFinishing());
        assertFalse(VideoGameManager.getSingleton().isCallActive());
    }

    /** The app goes to the background and loses its connection: notices then come as pushes. */
    private void closeApp(String me) throws Exception {
        // The main tab is paused and stopped and the NetworkClient released, and the wait confirms
        // the server sees this uid as disconnected.
        main.pause().stop();
        NetworkClient.getInstance().release();
        TestBackend.await(() -> !backend.server.isConnected(me));
    }

    /** The pushes arrive and the user opens the app: the main page replays the last one. */
    private void openFromPush(String me) throws Exception {
        // Only the last push is replayed, its text placed under the "mesage" key of the message
        // data.
        List<String> pushes = backend.server.takePushes(me);
        Bundle data = new Bundle();
        data.putString("mesage", pushes.get(pushes.size() - 1));
        // The messaging service is created and handed a RemoteMessage built from that bundle, as a
        // delivered message would arrive.
        Robolectric.buildService(GoogleFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // A new main tab is set up to replay the push. It is not stored in main.
        Robolectric.buildActivity(MainTabActivity.class).setup();
    }

    @Test
    public void callComesWhileAppIsClosedUserOpensItFromPushAndRejects() throws Exception {
        String me = signIn("5552002");
        closeApp(me);
        String caller = backend.server.createUser("1", "55520021", "pw1", "caller", 1, false)[0];
        // The user is marked available on the server while disconnected, so placeCall can reach
        // them and the call goes out as a push.
        backend.server.setOnline(me, 1);
        assertNotNull(backend.server.placeCall(caller, me));
        openFromPush(me);
        // Rejecting is the same hang-up handler as on the ringing screen, and the caller's call
        // must be gone afterwards.
        screen = Robolectric.buildActivity(CallChatActivity.class, nextScreen(CallChatActivity.class, "call")).setup().get();
        screen.onClickIvCalling();
        TestBackend.await(() -> backend.server.currentCall(caller) == null);
        assertFalse(VideoGameManager.getSingleton().isCallActive());
    }

    @Test
    public void callerCancelsAndTheIncomingCallScreenCloses() throws Exception {
        String caller = incomingCall("5555002");
        // The caller ends the call, and the incoming screen must finish on its own.
        backend.server.hangUp(caller, backend.server.currentCall(caller));
        TestBackend.await(screen::isFinishing);
        assertFalse(VideoGameManager.getSingleton().isCallActive());
    }

    /** A host in a call with another user; returns the host's and that user's uids. */
    private String[] busyHost(String phone) throws Exception {
        // The host and the other user get the phone suffixes "1" and "2". The other user calls
        // with 5 cards, and the host accepts, which leaves the host busy.
        String host = backend.server.createUser("1", phone + "1", "pw1", "host", 2, true)[0];
        String other = backend.server.createUser("1", phone + "2", "pw1", "other", 1, false)[0];
        backend.server.grantCards(other, 5);
        backend.server.answerCall(host, backend.server.placeCall(other, host), true);
        return new String[]{host, other};
    }

    @Test
    public void busyHostOffersCallBackByPushWhenFreeAndUserCallsBack() throws Exception {
        String[] busy = busyHost("5556002");
        String host = busy[0];
        // The calling user signs in with the phone given to busyHost, so the three users have
        // distinct numbers.
        backend.server.grantCards(signIn("5556002"), 5);
        Navigator.startCall("scan", host, 4);
        // The call to the busy host must end. Its failure toast may name the host or be empty, so
        // both forms are accepted.
        TestBackend.await(() -> !VideoGameManager.getSingleton().isCallActive());
        TestBackend.await(() -> ShadowToast.showedToast(app.getString(R.string.call_failed_with, "host"))
                || ShadowToast.showedToast(app.getString(R.string.call_failed_with, "")));
        // The app closes before the host becomes free. The busy call is then ended and the host
        // set online, so the offer to call back goes out as a push.
        closeApp(AppConfig.getUid());
        backend.server.hangUp(busy[1], backend.server.currentCall(host));
        backend.server.setOnline(host, 1);
        openFromPush(AppConfig.getUid());
        // the push is shown as a call-back notification
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().anyMatch(n -> Notification.CATEGORY_CALL.equals(n.category)));
        // The call-back screen opened from the push is accepted, and the host must then have a new
        // call.
        BusyBackCallActivity back = Robolectric.buildActivity(BusyBackCallActivity.class,
                nextScreen(BusyBackCallActivity.class, null)).setup().get();
        back.findViewById(R.id.btn_called_accept).performClick();
        TestBackend.await(() -> backend.server.currentCall(host) != null);
    }

    @Test
    public void busyHostCalledFromChatIsOfferedWhenTheAppComesBack() throws Exception {
        String[] busy = busyHost("5556102");
        String host = busy[0];
        backend.server.grantCards(signIn("5556102"), 5);
        Navigator.openChat(host);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, nextScreen(ChatActivity.class, null)).setup();
        chat.get().findViewById(R.id.btnCall).performClick();
        // Calling the busy host from the chat must reach the server as this exact request.
        TestBackend.await(() -> backend.server.requests().contains("POST /api/85 85 110101"));
        // the app goes to the background, still connected, as the host gets free; then the main page comes back
        chat.pause().stop();
        main.pause().stop();
        backend.server.hangUp(busy[1], backend.server.currentCall(host));
        backend.server.setOnline(host, 1);
        // The manager must record a pending call-back before the main tab returns.
        TestBackend.await(VideoGameManager.getSingleton()::isCallbackPending);
        chat.destroy();
        // Resuming the main tab is what brings up the call-back screen that is accepted next.
        main.start().resume();
        Robolectric.buildActivity(BusyBackCallActivity.class, nextScreen(BusyBackCallActivity.class, null)).setup()
                .get().findViewById(R.id.btn_called_accept).performClick();
        TestBackend.await(() -> backend.server.currentCall(host) != null);
    }

    @Test
    public void incomingCallShowsTheCallersNameOnOneScreen() throws Exception {
        incomingCall("5550402");
        assertEquals("caller", ((TextView) screen.findViewById(R.id.tv_called_name)).getText().toString());
        // The main looper is advanced 2 seconds so delayed starts run. The queued started
        // activities are then drained, and none may be another CallChatActivity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(CallChatActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    /** The text of the first row of list. */
    private static String firstRow(RecyclerView list, int textId) {
        // A view holder of view type 0 is created and bound for position 0 instead of reading
        // laid-out children, so no layout pass is needed. textId 0 means the row view is itself
        // the TextView.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        return ((TextView) (textId == 0 ? row.itemView : row.itemView.findViewById(textId))).getText().toString();
    }

    @Test
    public void userPlaysDareAndSeesItsQuestions() throws Exception {
        callAnsweredHost("5550502");
        screen.onClickIvPlayGameChat();
        screen.onClickBtnDamaoxian();
        // The dare list is ready when its adapter holds 5 questions.
        TestBackend.await(() -> screen.rvQuestions.getAdapter() != null && screen.rvQuestions.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, screen.layoutQuestions.getVisibility());
        assertEquals(app.getString(R.string.game_dare), screen.tvQuestionsTitle.getText().toString());
        assertEquals("Sing a line of your favourite song", firstRow(screen.rvQuestions, 0));
    }

    @Test
    public void hostsTextShowsInTheCallsTextChat() throws Exception {
        String host = callAnsweredHost("5550602");
        // A message from a user outside the call must be left out. A count of 1 with the text
        // "hello" shows only the host's message was added.
        String other = backend.server.createUser("1", "55506022", "pw1", "other", 1, false)[0];
        backend.server.sendChat(other, AppConfig.getUid(), "not in the call");
        backend.server.sendChat(host, AppConfig.getUid(), "hello");
        TestBackend.await(() -> screen.recyclerViewTextMsg.getAdapter().getItemCount() == 1);
        assertEquals("hello", firstRow(screen.recyclerViewTextMsg, R.id.tvDesc));
        // The text chat button must show the chat input area.
        screen.findViewById(R.id.iv_text_chat).performClick();
        assertEquals(View.VISIBLE, screen.rlChat.getVisibility());
    }

    @Test
    public void busyHostsFreeHostsAreOfferedAndATapCallsOne() throws Exception {
        String host = busyHost("5550702")[0];
        String free = backend.server.createUser("1", "55507023", "pw1", "free host", 2, true)[0];
        backend.server.grantCards(signIn("5550702"), 5);
        Navigator.startCall("scan", host, 4);
        // Calling the busy host opens the call screen with page "busy".
        screen = Robolectric.buildActivity(CallChatActivity.class, nextScreen(CallChatActivity.class, "busy")).setup().get();
        assertEquals(View.VISIBLE, screen.recommend_host_layout.getVisibility());
        // Exactly one recommended host: the free one created above.
        assertEquals(1, screen.recommend_host_list.getChildCount());
        TextView row = (TextView) screen.recommend_host_list.getChildAt(0);
        assertEquals("free host", row.getText().toString());
        // Tapping the recommended row must start a call to that free host.
        row.performClick();
        TestBackend.await(() -> backend.server.currentCall(free) != null);
    }

    @Test
    public void hostTurnsCallPriceOn() throws Exception {
        String me = signIn("5557002");
        // showVideoGamePrice returns the dialog, whose radio_yes tap must set priceSwicth to "1"
        // on the server.
        GameDialogHelper.showVideoGamePrice(Navigator.getInstance().getCurrentActivity(),
                VideoGameManager.getSingleton().getSelfUser(), null).findViewById(R.id.radio_yes).performClick();
        TestBackend.await(() -> "1".equals(backend.server.profile(me).get("priceSwicth").getAsString()));
    }
}
