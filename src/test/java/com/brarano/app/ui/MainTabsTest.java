/*
 * Drives the main page's tabs and the screens they open against a TestBackend. Each test makes
 * users and data on backend.server, signs in, and builds an activity under Robolectric. It then
 * waits in TestBackend.await until the asynchronous replies have filled the views. Results of a
 * click are read either from the next started activity, through started, or from the request lines
 * the server recorded, through served. RecyclerViews are measured and laid out by hand through
 * laidOut, because their rows exist only after a layout pass.
 */
package com.brarano.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.AuthManager;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.logic.videogame.MatchManager;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.adapter.find.FindAdapter;
import com.brarano.app.ui.paychannel.PayChannelDialog;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.brarano.app.ui.videogame.VGFeedVideoActivity;
import com.brarano.app.ui.videogame.VideoMessageActivity;
import com.brarano.app.ui.videogame.VideoSearchActivity;
import com.brarano.app.ui.widget.RedDotRadioButton;
import com.brarano.app.util.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The main page's tabs after a real sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * The one Robolectric application; its shadow records the activity starts and broadcasts that
     * started and badge read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void start() throws Exception {
        // Made before and closed after every test, so no test reuses another's backend object.
        backend = new TestBackend();
    }

    @After
    public void stop() throws Exception {
        backend.close();
    }

    /**
     * Signs in with the fixed password, builds MainTabActivity through setup, and clicks the given
     * tab's RadioButton; 0 keeps the tab the page opens on. After two seconds of looper time the
     * recorded starts are cleared, so started sees only what the test's own clicks open.
     */
    private MainTabActivity signInAndOpen(String phone, int tab) throws Exception {
        backend.signIn(phone, "secret1");
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        if (tab != 0) {
            ((RadioButton) a.findViewById(tab)).performClick();
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(app).clearNextStartedActivities();
        return a;
    }

    /**
     * The views are not on a real screen, so this forces a 1080 by 5000 px pass, which is when a
     * RecyclerView binds its rows; the tall height lets many rows bind at once. Tests call it
     * again inside await, so rows that arrived since the last pass are laid out too.
     */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    /** Whether the row's view of that id is shown within the row's height. */
    private static boolean showsIn(View row, int id) {
        View v = row.findViewById(id);
        int top = 0;
        // Adds each view's top within its parent up to the row: a title at top 30 in a box at top
        // 40 sits at 70, and with height 50 fits a row of 120 px or more. v must lie inside row.
        for (View p = v; p != row; p = (View) p.getParent()) {
            top += p.getTop();
        }
        // isShown also needs every ancestor to be visible, not only v.
        return v.isShown() && v.getHeight() > 0 && top + v.getHeight() <= row.getHeight();
    }

    private String started() throws Exception {
        // Peeks first, so the wait does not take the start off the list; the result reads like
        // ".ui.ProfileActivity 123", with null when the intent has no uid extra.
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getShortClassName() + " " + next.getStringExtra("uid");
    }

    /** The count on the Messages tab's red dot, null when none shows. */
    private static String redDot(MainTabActivity a) throws Exception {
        // redDotText is private to RedDotRadioButton, so it is read by reflection; renaming that
        // field breaks this helper only at run time.
        Field text = RedDotRadioButton.class.getDeclaredField("redDotText");
        text.setAccessible(true);
        return (String) text.get(a.findViewById(R.id.rb_message));
    }

    private int badge() {
        int count = -1;
        // Goes through every recorded broadcast and keeps the last badge count, so updates of 1
        // then 3 give 3, and none gives -1.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) {
                count = i.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    @Test
    public void tappingHostTileOnFindTabOpensHostProfile() throws Exception {
        // The first entry of createUser's result is the uid the started intent must carry.
        String host = backend.server.createUser("1", "5558101", "pw1234", "hostA", 0, true)[0];
        MainTabActivity a = signInAndOpen("5558001", 0);
        // The Find tab's pages are child fragments found by tag; FindHot is the page with the host
        // tiles.
        Fragment hot = a.findFragment.getChildFragmentManager().findFragmentByTag("FindHot");
        TestBackend.await(() -> laidOut(hot.getView(), R.id.recycler_view).getChildCount() > 0);
        // The tile's header picture is the click target.
        laidOut(hot.getView(), R.id.recycler_view).getChildAt(0).findViewById(R.id.iv_user_header).performClick();
        assertEquals(".ui.ProfileActivity " + host, started());
    }

    @Test
    public void findTabHotPageListsEachHostOnce() throws Exception {
        backend.server.createUser("1", "5558116", "pw1234", "hostO", 0, true);
        backend.server.createUser("1", "5558117", "pw1234", "hostP", 0, true);
        MainTabActivity a = signInAndOpen("5558017", 0);
        FindAdapter tiles = (FindAdapter) laidOut(a.findFragment.getChildFragmentManager().findFragmentByTag("FindHot").getView(),
                R.id.recycler_view).getAdapter();
        // both lists are in once the online hosts (207, marked free) lead the ranking (174)
        TestBackend.await(() -> tiles.getItemCount() > 0 && tiles.getData().get(0).isChecked());
        // Two hosts were made, so a count of 2 shows no host is listed twice once both lists are
        // in.
        assertEquals(2, tiles.getItemCount());
    }

    @Test
    public void findTabShowsBannerWhoseTapOpensItsPage() throws Exception {
        backend.server.createUser("1", "5558120", "pw1234", "hostR", 0, true);
        backend.server.addBanner(0, "http://img/banner.png", "other_setting");
        MainTabActivity a = signInAndOpen("5558017", 0);
        View page = a.findFragment.getChildFragmentManager().findFragmentByTag("FindHot").getView();
        ViewGroup banner = page.findViewById(R.id.bv_banner);
        RecyclerView tiles = page.findViewById(R.id.recycler_view);
        // the host's tile shows under the banner on a screen-sized page
        TestBackend.await(() -> {
            // Laid out at screen size inside the wait, so the banner gets its real height and the
            // tile falls below it; the pass repeats until the banner shows and the tiles are in.
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
            return banner.getVisibility() == View.VISIBLE && tiles.getChildCount() > 0;
        });
        assertEquals("hostR", ((TextView) tiles.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // The started intent carries no uid extra, hence the trailing null.
        assertEquals(".ui.videogame.VideoOtherSettingActivity null", started());
    }

    @Test
    public void searchingHostIdOpensProfileAndUnknownIdShowsEmptyState() throws Exception {
        String host = backend.server.createUser("1", "5558102", "pw1234", "hostB", 0, true)[0];
        backend.signIn("5558002", "secret1");
        VideoSearchActivity s = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        // The number pad is a RecyclerView whose children are keys at fixed positions.
        RecyclerView pad = laidOut(s.getWindow().getDecorView(), R.id.rvNums);
        for (String id : new String[]{"99999", host}) {
            for (char c : id.toCharArray()) {
                // Keys 1 to 9 are children 0 to 8 and 0 is child 10, so '5' clicks child 4; child
                // 11 is the backspace used below.
                pad.getChildAt(c == '0' ? 10 : c - '1').findViewById(R.id.tvNumber).performClick();
            }
            // Lets the typed digits reach the search field before the search is tapped.
            ShadowLooper.idleMainLooper();
            s.findViewById(R.id.rlSearch).performClick();
            if (id.equals("99999")) { // no host has it: the empty state, then backspace it all
                TestBackend.await(() -> s.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE);
                // Five presses remove the five digits typed, so the host's id is then typed into
                // an empty field.
                for (int i = 0; i < 5; i++) {
                    pad.getChildAt(11).findViewById(R.id.ivIcon).performClick();
                }
            }
        }
        // started takes only the next start, so a screen opened by the unknown id would make this
        // fail.
        assertEquals(".ui.UserProfileActivity " + host, started());
    }

    @Test
    public void chatFromPeerPutsUnreadCountOnAppBadge() throws Exception {
        String peer = backend.server.createUser("1", "5558103", "pw1234", "peerC", 0, true)[0];
        String me = backend.signIn("5558003", "secret1");
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // Read before the chat so only the new message counts: a count of 2 before means 3 is
        // awaited.
        int before = badge();
        backend.server.sendChat(peer, me, "hello");
        TestBackend.await(() -> badge() == before + 1);
    }

    @Test
    public void tappingConversationOpensChatAndClearsUnread() throws Exception {
        String peer = backend.server.createUser("1", "5558104", "pw1234", "peerD", 0, true)[0];
        MainTabActivity a = signInAndOpen("5558004", R.id.rb_message);
        // AppConfig.getUid holds the signed-in user's uid once the sign-in above is done.
        backend.server.sendChat(peer, AppConfig.getUid(), "hi, are you free for a call? I am online for an hour");
        View list = a.messageFragment.getChildFragmentManager().findFragmentByTag("MessageList").getView();
        // Waits for both the row and a red dot of 1, the one unread message.
        TestBackend.await(() -> laidOut(list, R.id.rv_message).getChildCount() > 0 && "1".equals(redDot(a)));
        TextView last = laidOut(list, R.id.rv_message).getChildAt(0).findViewById(R.id.tv_desc); // the whole last message shows
        // The text view must be at least as wide as the whole message drawn in its own paint, so
        // the message is not cut short.
        assertTrue(last.getWidth() >= last.getPaint().measureText("hi, are you free for a call? I am online for an hour"));
        laidOut(list, R.id.rv_message).getChildAt(0).performClick();
        assertEquals(".ui.ChatActivity " + peer, started());
        // The unread count in MessageManager is already 0 when the chat starts, while the red dot
        // clears later, hence the wait below.
        assertEquals(0, MessageManager.getDefault().getChatSession(peer).getUnreadNumber());
        TestBackend.await(() -> redDot(a) == null); // the Messages tab's red dot is gone
    }

    @Test
    public void meTabRowsOpenWhatTheyName() throws Exception {
        MainTabActivity a = signInAndOpen("5558005", R.id.rb_me);
        // The rows are looked up by key as the list stands once the own profile is in (the header
        // row needs it), not by an index that the list's later replies may move.
        TestBackend.await(() -> VideoGameManager.getSingleton().getSelfUser() != null);
        StringBuilder opened = new StringBuilder();
        // Each key is matched against the row item's getPosition; the starts are joined into one
        // string so a failure shows every row at once.
        for (int key : new int[]{100, 500, 600}) {
            TestBackend.meRow(a, item -> item.getPosition() == key).performClick();
            opened.append(key).append(' ').append(started()).append(';');
        }
        assertEquals("100 .ui.videogame.VideoUserProfileActivity null;500 .ui.videogame.VideoOtherSettingActivity null;"
                + "600 .ui.ProfileActivity 53156601;", opened.toString());
    }

    @Test
    public void verifiedHostsMeTabRowsOpenWhatTheyName() throws Exception {
        String me = backend.signIn("5558016", "secret1", true);
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        StringBuilder opened = new StringBuilder();
        for (int key : new int[]{203, 205, 206, 207, 210}) {
            View row = TestBackend.meRow(a, item -> item.getPosition() == key);
            // Each row must show its icon and title within its own height before it is clicked.
            assertTrue(key + " shows its icon and words", showsIn(row, R.id.iv_icon) && showsIn(row, R.id.tv_title));
            row.performClick();
            opened.append(key).append(' ').append(started()).append(';');
        }
        assertEquals("203 .ui.VideoListActivity " + me + ";205 .ui.videogame.WndVideoGameUser null;206 .ui.VideoListActivity " + me
                + ";207 .ui.VideoCoverActivity null;210 .ui.videogame.VideoExChangeCodeActivity null;", opened.toString());
        TestBackend.meRow(a, row -> row.getPosition() == 208).performClick(); // the live state row goes online
        // The profile's orderStatus turning 1 on the server shows the row's click got there.
        TestBackend.await(() -> backend.server.profile(me).get("orderStatus").getAsInt() == 1);
    }

    @Test
    public void meTabHelpRowOpensHelpPage() throws Exception {
        backend.server.createUser("1", "5558018", "secret1", "userQ", 0, false); // a woman's list has the help row
        AuthManager.getInstance().signInWithPassword("1", "5558018", "secret1", true, true);
        // The Me tab is built only once UserProfileManager holds the signed-in user.
        TestBackend.await(() -> UserProfileManager.getSingleton().getCurrentUser() != null);
        TestBackend.meRow(Robolectric.buildActivity(MainTabActivity.class).setup().get(), row -> row.getPosition() == 204).performClick();
        assertEquals(".ui.WebActivity null", started());
    }

    @Test
    public void waitingUserPopUpCancelClearsItAndCallPlacesCall() throws Exception {
        String waiter = backend.server.createUser("1", "5558106", "pw1234", "waiterF", 1, false)[0];
        backend.server.send(waiter, 108, JsonParser.parseString("{status:'0'}").getAsJsonObject()); // its app is open, waiting
        signInAndOpen("5558006", 0);
        JsonObject notice = new JsonObject();
        notice.add("data", new JsonArray());
        notice.getAsJsonArray("data").add(backend.server.profile(waiter));
        // The same notice is pushed before each button, cancel first and then confirm, and both
        // must leave MatchManager with no waiting users.
        for (int button : new int[]{R.id.btn_cancel, R.id.btn_confirm}) {
            // Clears the dialog record, so the wait sees only the pop-up from this pass's push.
            ShadowDialog.reset();
            // The notice's data array holds the waiter's server profile.
            backend.server.push(AppConfig.getUid(), 170, notice);
            TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertNull(MatchManager.getInstance().getWaitingUsers());
        }
        // Only the confirm pass should call the waiter, so this wait checks the second button.
        TestBackend.await(() -> backend.server.currentCall(waiter) != null);
    }

    @Test
    public void followAndCommentNoticesShowInNotificationCentreAndFollowsOpenTheirList() throws Exception {
        String peer = backend.server.createUser("1", "5558107", "pw1234", "peerG", 0, true)[0];
        MainTabActivity a = signInAndOpen("5558007", R.id.rb_message);
        // Switches the Messages tab to its notification page before the two notices are sent.
        a.findViewById(R.id.rb_message_notify).performClick();
        ShadowLooper.idleMainLooper();
        String vid = backend.server.addVideo(AppConfig.getUid(), "http://v/4.mp4", "http://v/4.jpg", false);
        backend.server.send(peer, 135, JsonParser.parseString("{uid:'" + AppConfig.getUid() + "',opType:'1'}").getAsJsonObject());
        backend.server.send(peer, 160, JsonParser.parseString("{vid:'" + vid + "',text:'nice view'}").getAsJsonObject());
        TestBackend.await(() -> "peerG followed you".equals(((TextView) a.findViewById(R.id.tv_follow_msg)).getText().toString())
                && "nice view".equals(((TextView) a.findViewById(R.id.tv_comment_msg)).getText().toString()));
        a.findViewById(R.id.followLayout).performClick();
        // The follow row's intent carries type 105, and the list screen it opens must hold exactly
        // one entry.
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals("105", list.getStringExtra("type"));
        VideoMessageActivity screen = Robolectric.buildActivity(VideoMessageActivity.class, list).setup().get();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void meTabOffersUserToApplyAsHost() throws Exception {
        MainTabActivity a = signInAndOpen("5558008", 0);
        TestBackend.await(() -> UserProfileManager.getSingleton().getCurrentUser() != null);
        a.findViewById(R.id.rb_me).performClick(); // the prompt is offered as the tab opens
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        // positiveButton accepts the offer; the apply-success page must open.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(".ui.videogame.ApplyMasterSuccessActivity null", started());
    }

    @Test
    public void callingHostFromDayRankingPlacesCall() throws Exception {
        String host = backend.server.createUser("1", "5558109", "pw1234", "hostH", 0, true)[0];
        // The uid from signIn gets ten cards, so the call below can be placed.
        backend.server.grantCards(backend.signIn("5558009", "secret1"), 10);
        // rank_type 0 opens the day ranking that the day, week and total tabs switch between in a
        // later test.
        Intent open = new Intent(app, ContributionListActivity.class).putExtra("rank_type", "0");
        View root = Robolectric.buildActivity(ContributionListActivity.class, open).setup().get().getWindow().getDecorView();
        TestBackend.await(() -> laidOut(root, R.id.list).getChildCount() > 0);
        // The wait ends once the server shows a call to the host.
        laidOut(root, R.id.list).getChildAt(0).findViewById(R.id.btnCall).performClick();
        TestBackend.await(() -> backend.server.currentCall(host) != null);
    }
    @Test
    public void unansweredCallIsListedInCallHistoryAndOpensHostProfile() throws Exception {
        String host = backend.server.createUser("1", "5558110", "pw1234", "hostI", 0, true)[0];
        String me = backend.signIn("5558010", "secret1");
        backend.server.grantCards(me, 10);
        // placeCall's result names the call that hangUp ends, leaving an unanswered call in the
        // history.
        backend.server.hangUp(me, backend.server.placeCall(me, host));
        // index 0 opens the call history page; index 2 opens the friends page with the search bar.
        Intent open = new Intent(app, CallHistoryActivity.class).putExtra("index", "0");
        View root = Robolectric.buildActivity(CallHistoryActivity.class, open).setup().get().getWindow().getDecorView();
        TestBackend.await(() -> laidOut(root, R.id.rv_call_history).getChildCount() > 0);
        laidOut(root, R.id.rv_call_history).getChildAt(0).performClick();
        assertEquals(".ui.UserProfileActivity " + host, started());
    }
    @Test
    public void friendsTabSearchBarOpensSearch() throws Exception {
        String host = backend.server.createUser("1", "5558115", "pw1234", "hostN", 0, true)[0];
        String me = backend.signIn("5558015", "secret1");
        JsonObject follow = new JsonObject();
        follow.addProperty("uid", host);
        follow.addProperty("opType", "1");
        backend.server.send(me, 135, follow);
        Intent open = new Intent(app, CallHistoryActivity.class).putExtra("index", "2");
        View root = Robolectric.buildActivity(CallHistoryActivity.class, open).setup().get().getWindow().getDecorView();
        // The search bar is awaited, not assumed visible, since the page fills after its replies.
        TestBackend.await(() -> root.findViewById(R.id.search_layout).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.search_layout).performClick();
        assertEquals(".ui.videogame.VideoSearchActivity null", started());
    }

    @Test
    public void watchTabShowsHostsVideo() throws Exception {
        String host = backend.server.createUser("1", "5558111", "pw1234", "hostJ", 0, true)[0];
        backend.server.addVideo(host, "http://v/1.mp4", "http://v/1.jpg", false);
        // Robolectric's MediaPlayer needs media info for a source before it can be prepared: 5000
        // ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://v/1.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MainTabActivity a = signInAndOpen("5558011", R.id.rb_watch);
        TestBackend.await(() -> laidOut(a.videoMatchFragment.getView(), R.id.recycler_view).getChildCount() == 1);
        // its buy button opens the quick recharge sheet, which a sold purchase closes
        laidOut(a.videoMatchFragment.getView(), R.id.recycler_view).getChildAt(0).findViewById(R.id.ll_buy).performClick();
        FragmentManager sheets = a.videoMatchFragment.getChildFragmentManager();
        // The sheet is added as a child fragment of the watch page under tag card_dialog, so it is
        // awaited.
        TestBackend.await(() -> sheets.findFragmentByTag("card_dialog") != null);
        PayChannelDialog sheet = (PayChannelDialog) sheets.findFragmentByTag("card_dialog");
        // Both the grid and the pay channels must be in before a package can be clicked.
        TestBackend.await(() -> sheet.getView().findViewById(R.id.grid) != null && AccountManager.getSingleton().getPayChannels() != null);
        GridView packages = sheet.getView().findViewById(R.id.grid);
        packages.performItemClick(packages, 1, 1); // 0 is the VIP special offer
        // With no store sale set up yet, the attempt must end in the payment_failed toast.
        TestBackend.await(() -> app.getString(R.string.payment_failed).equals(ShadowToast.getTextOfLatestToast()));
        // The sale on the server and the purchase in the app use the same product and the same
        // token, t- plus the uid.
        backend.server.storeSale("t-" + AppConfig.getUid(), "com.brarano.app.cards10");
        TestBackend.purchase("com.brarano.app.cards10", "t-" + AppConfig.getUid());
        // Success needs both ten cards on the server and the sheet gone.
        TestBackend.await(() -> backend.server.cards(AppConfig.getUid()) == 10 && sheets.findFragmentByTag("card_dialog") == null);
    }

    @Test
    public void paidVideoOnWatchTabIsLockedForNonVip() throws Exception {
        String host = backend.server.createUser("1", "5558112", "pw1234", "hostK", 0, true)[0];
        backend.server.addVideo(host, "http://v/2.mp4", "http://v/2.jpg", true);
        MainTabActivity a = signInAndOpen("5558013", R.id.rb_watch);
        TestBackend.await(() -> {
            RecyclerView rv = laidOut(a.videoMatchFragment.getView(), R.id.recycler_view);
            // A paid video seen by a non-VIP user must show its unpurchased cover.
            return rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.vg_unpurchased_view).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void userClaimsDailyTaskRewardOnMeTab() throws Exception {
        MainTabActivity a = signInAndOpen("5558012", R.id.rb_me);
        // the task rows follow the header: check-in done (claimable), phone bound, first call still open
        TestBackend.await(() -> laidOut(a.meFragment.getView(), R.id.rv_list).getChildCount() > 3
                && "Go".equals(((TextView) laidOut(a.meFragment.getView(), R.id.rv_list).getChildAt(3).findViewById(R.id.tv_value)).getText()));
        View daily = laidOut(a.meFragment.getView(), R.id.rv_list).getChildAt(1);
        assertEquals("Daily check-in 5", ((TextView) daily.findViewById(R.id.tv_title)).getText() + " "
                + ((TextView) daily.findViewById(R.id.tv_diamond)).getText());
        // rl_task claims the reward; the wait needs 5 diamonds on the server and the first task's
        // type in VideoGameManager turning 2.
        daily.findViewById(R.id.rl_task).performClick();
        TestBackend.await(() -> backend.server.diamonds(AppConfig.getUid()) == 5
                && VideoGameManager.getSingleton().getTasks()[0].getTaskType() == 2);
        // a claimed reward is not claimed again
        laidOut(a.meFragment.getView(), R.id.rv_list).getChildAt(1).findViewById(R.id.rl_task).performClick();
        // One second of looper time gives a second claim the chance to go out, which exactly one
        // POST /api/119 line rules out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, backend.server.requests().stream().filter(r -> r.startsWith("POST /api/119 ")).count());
    }

    /**
     * True when a recorded request line ends in a space, the code, a space and 0; the tests use it
     * to see that a click reached the server.
     */
    private boolean served(String code) {
        return backend.server.requests().stream().anyMatch(r -> r.endsWith(" " + code + " 0"));
    }

    @Test
    public void followingLikingReportingAndBlockingHostOnWatchTabReachServer() throws Exception {
        String host = backend.server.createUser("1", "5558112", "pw1234", "hostK", 0, true)[0];
        backend.server.addVideo(host, "http://v/2.mp4", "http://v/2.jpg", false);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://v/2.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MainTabActivity a = signInAndOpen("5558012", R.id.rb_watch);
        TestBackend.await(() -> laidOut(a.videoMatchFragment.getView(), R.id.recycler_view).getChildCount() == 1);
        View cell = laidOut(a.videoMatchFragment.getView(), R.id.recycler_view).getChildAt(0);
        cell.findViewById(R.id.profile_follow).performClick();
        cell.findViewById(R.id.ll_like).performClick();
        TestBackend.await(() -> served("135") && served("161"));
        for (int item : new int[]{2, 1}) { // the more menu of another's video: chat, block, report
            cell.findViewById(R.id.profile_more).performClick();
            // The popup's second child holds the items: item 2 opens the report page checked
            // below, and item 1 asks to block through the dialog confirmed after.
            ViewGroup menu = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
            ((ViewGroup) menu.getChildAt(1)).getChildAt(item).performClick();
        }
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").endsWith("/web/report"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> served("195"));
    }

    @Test
    public void momentsOfFollowedHostLoadOnMessagesTabAndAreLikedCommentedSharedAndPlayed() throws Exception {
        String host = backend.server.createUser("1", "5558113", "pw1234", "hostL", 0, true)[0];
        String vid = backend.server.addVideo(host, "http://v/3.mp4", "http://v/3.jpg", false);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://v/3.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MainTabActivity a = signInAndOpen("5558013", R.id.rb_message);
        FriendInfo f = new FriendInfo();
        f.uid = host;
        ContactManager.getSingleton().follow(f);
        // The follow must be on the server before the Dynamic page asks for its list.
        TestBackend.await(() -> served("135"));
        a.findViewById(R.id.rb_message_dynamic).performClick();
        ShadowLooper.idleMainLooper();
        View list = a.messageFragment.getChildFragmentManager().findFragmentByTag("Dynamic").getView();
        TestBackend.await(() -> laidOut(list, R.id.recycler_view).getChildCount() == 1);
        View row = laidOut(list, R.id.recycler_view).getChildAt(0);
        View name = row.findViewById(R.id.tv_nickname); // the host's name shows within the row
        // The host's name must have height and end within the row.
        assertTrue(name.getHeight() > 0 && name.getBottom() <= row.getHeight());
        row.findViewById(R.id.tv_like).performClick();
        TestBackend.await(() -> served("161"));
        row.findViewById(R.id.tv_comment).performClick();
        // The comment button must start a screen for the video id addVideo returned.
        assertEquals(vid, shadowOf(app).getNextStartedActivity().getStringExtra("vid"));
        row.findViewById(R.id.tv_share).performClick();
        // Sharing goes through the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        row.findViewById(R.id.iv_bg).performClick();
        Intent feed = shadowOf(app).getNextStartedActivity();
        // The picture opens the feed at index 0, and the feed screen must not finish at once on
        // it.
        assertEquals("0", feed.getStringExtra("index"));
        assertFalse(Robolectric.buildActivity(VGFeedVideoActivity.class, feed).setup().get().isFinishing());
    }

    @Test
    public void deletingSelectedCallFromHistoryReachesServer() throws Exception {
        String host = backend.server.createUser("1", "5558114", "pw1234", "hostM", 0, true)[0];
        String me = backend.signIn("5558014", "secret1");
        backend.server.grantCards(me, 10);
        backend.server.hangUp(me, backend.server.placeCall(me, host));
        Intent open = new Intent(app, CallHistoryActivity.class).putExtra("index", "0");
        View root = Robolectric.buildActivity(CallHistoryActivity.class, open).setup().get().getWindow().getDecorView();
        TestBackend.await(() -> laidOut(root, R.id.rv_call_history).getChildCount() > 0);
        root.findViewById(R.id.btnRight).performClick(); // edit: rows become selectable
        laidOut(root, R.id.rv_call_history).getChildAt(0).performClick();
        root.findViewById(R.id.btn_delete).performClick();
        // The delete request on the server and the empty view together show the selected row was
        // deleted.
        TestBackend.await(() -> served("175") && root.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void weekAndTotalRankingTabsFill() throws Exception {
        backend.server.createUser("1", "5558115", "pw1234", "hostN", 0, true);
        backend.signIn("5558015", "secret1");
        Intent open = new Intent(app, ContributionListActivity.class).putExtra("rank_type", "0");
        ContributionListActivity c = Robolectric.buildActivity(ContributionListActivity.class, open).setup().get();
        for (int tab : new int[]{R.id.rbWeek, R.id.rbTotal}) {
            c.findViewById(tab).performClick();
            ShadowLooper.idleMainLooper();
            // The newest fragment in the manager's list is the page of the tab just clicked, laid
            // out until its rows fill.
            List<Fragment> pages = c.getSupportFragmentManager().getFragments();
            View page = pages.get(pages.size() - 1).getView();
            TestBackend.await(() -> laidOut(page, R.id.list).getChildCount() > 0);
        }
        c.findViewById(R.id.rbDay).performClick(); // back to the day list: the other two are hidden
        ShadowLooper.idleMainLooper();
        List<Fragment> pages = c.getSupportFragmentManager().getFragments();
        // The day page is first in the fragment list, and the week and total pages follow in the
        // order they were opened.
        assertTrue(pages.get(0).isVisible());
        assertFalse(pages.get(1).isVisible() || pages.get(2).isVisible());
    }

    @Test
    public void richListShowsUsersByDiamondsTheirCallsAndGiftsGaveHosts() throws Exception {
        String host = backend.server.createUser("1", "5558119", "pw1234", "hostQ", 0, true)[0];
        String me = backend.signIn("5558019", "secret1");
        backend.server.grantCards(me, 10);
        backend.server.answerCall(host, backend.server.placeCall(me, host), true); // the first card: 10 diamonds
        backend.server.grantDiamonds(me, 50);
        backend.server.send(me, 147, JsonParser.parseString("{giftId:'4',toUid:'" + host + "'}").getAsJsonObject());
        Intent open = new Intent(app, ContributionListActivity.class).putExtra("rank_type", "1");
        View root = Robolectric.buildActivity(ContributionListActivity.class, open).setup().get().getWindow().getDecorView();
        TestBackend.await(() -> laidOut(root, R.id.list).getChildCount() == 1);
        View row = laidOut(root, R.id.list).getChildAt(0);
        // The row must show the user's default name and a diamond total of 60.
        assertEquals("user5558019 60", ((TextView) row.findViewById(R.id.tv_nickname)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_diamond_amount)).getText());
        assertTrue(showsIn(row, R.id.tv_nickname) && showsIn(row, R.id.tv_diamond_amount));
    }

    @Test
    public void verifiedHostIsPromptedOnResumeToUploadFreeVideo() throws Exception {
        String me = backend.signIn("5558016", "secret1");
        backend.server.setHost(me, true);
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        TestBackend.await(() -> VideoGameManager.getSingleton().getSelfUser() != null
                && VideoGameManager.getSingleton().getSelfUser().isIdentityVerified());
        // Pausing and resuming runs the resume check again, now that the self user is known to be
        // verified.
        main.pause().resume();
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(app.getString(R.string.no_inspection_free_video), hint.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        Intent videos = shadowOf(app).getNextStartedActivity();
        // The started video list gets the own uid and albumType 2.
        assertEquals(me + " 2", videos.getStringExtra("uid") + " " + videos.getStringExtra("albumType"));
    }
}
