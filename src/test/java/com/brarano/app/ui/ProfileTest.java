/*
 * Walks the profile pages as a signed-in user against a TestBackend made fresh in start and closed
 * in close. The pages covered are another user's profile and gifts, signature and avatar editing,
 * personal tags, the host application in its two forms, level and logout, invite codes, phone
 * contacts and the block list. Navigator starts each page and open builds the intent it left.
 * Picker and crop results are answered by hand with receiveResult, with picked supplying a chosen
 * file. Server state is set up and checked through backend.server, and await waits for UI and
 * server to agree.
 */
package com.brarano.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.data.ContactManager;
import com.brarano.app.data.AuthManager;
import com.brarano.app.data.BlackListManager;
import com.brarano.app.logic.videogame.GiftManager2;
import com.brarano.app.ui.adapter.me.MeAdapter;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.videogame.ApplyMasterSuccessActivity;
import com.brarano.app.ui.videogame.VideoExChangeCodeActivity;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileLevelActivity;
import com.brarano.app.util.AppConfig;
import com.google.gson.JsonParser;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The profile pages, each opened through Navigator after a real sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private TestBackend backend;

    /**
     * Builds and sets up the activity from the app's next started intent, so Navigator must have
     * started one. getNextStartedActivity consumes that intent, so each started page can be opened
     * only once. MyVideosTest uses this too.
     */
    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Before
    public void start() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void close() throws Exception {
        backend.close();
    }

    @Test
    public void userViewsAnotherProfileAndFollows() throws Exception {
        String me = backend.signIn("5551101", "secret1");
        String other = backend.server.createUser("1", "5551102", "secret2", "Alice", 0, true)[0];
        backend.server.addVideo(other, "http://v/1.mp4", "http://v/1.jpg", false);
        // Worked numbers: 5 diamonds granted and two roses sent leave 3, so each rose costs one
        // diamond. The wait ensures the gift is recorded before the profile loads.
        backend.server.grantDiamonds(me, 5);
        GiftManager2.getInstance().sendGift("0", "1", other, "2"); // two roses
        TestBackend.await(() -> backend.server.diamonds(me) == 3);
        Navigator.openUserProfile(other);
        UserProfileActivity page = open(UserProfileActivity.class);
        // The profile is ready once the server's nickname and the one added video are both shown.
        TestBackend.await(() -> "Alice".contentEquals(page.tvNickname.getText()) && page.gridVideo.getChildCount() == 1);
        page.btnFollow.performClick();
        TestBackend.await(() -> ContactManager.getSingleton().isFollowing(other));
        // The received-gift count shows the 2 roses, and the gift list then has a single row for
        // them.
        TestBackend.await(() -> "2".contentEquals(page.tvGiftNum.getText()));
        page.findViewById(R.id.btn_gift).performClick();
        UserGiftList gifts = open(UserGiftList.class);
        TestBackend.await(() -> gifts.giftList.getAdapter().getItemCount() == 1);
    }

    @Test
    public void userEditsSignatureAndAvatar() throws Exception {
        String me = backend.signIn("5551201", "secret1");
        Navigator.startEditProfile();
        VideoUserProfileActivity page = open(VideoUserProfileActivity.class);
        // A new account's nickname reads user plus its phone number, as with 5551201 here.
        TestBackend.await(() -> "user5551201".contentEquals(((TextView) page.findViewById(R.id.tvNickName)).getText()));
        page.findViewById(R.id.layoutSignature).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("hello there");
        dialog.findViewById(R.id.button_ok).performClick();
        TestBackend.await(() -> "hello there".contentEquals(((TextView) page.findViewById(R.id.tvSignature)).getText()));

        // gallery -> square crop -> upload -> head image
        page.findViewById(R.id.layoutHeader).performClick();
        // The header tap starts the gallery picker. Its result is the picked file, after which the
        // page asks for a crop.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, picked());
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        // No crop app runs, so the test writes 3 bytes to the crop's EXTRA_OUTPUT path itself,
        // creating missing folders first, before returning success.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The avatar counts as uploaded once the server profile's headImg holds an /image/ path
        // for this uid.
        TestBackend.await(() -> backend.server.profile(me).get("headImg").toString().contains("/image/" + me));
    }

    @Test
    public void userPicksPersonalTags() throws Exception {
        String me = backend.signIn("5551301", "secret1");
        Navigator.openPersonalTagPage();
        PersonalTagActivity page = open(PersonalTagActivity.class);
        // Tag rows load asynchronously; OK stays disabled while no tag is chosen.
        TestBackend.await(() -> page.tagList.getChildCount() > 0);
        assertFalse(page.btnOK.isEnabled());
        TagFlowLayout group = page.tagList.getChildAt(0).findViewById(R.id.tag_ll);
        group.getChildAt(0).performClick();
        page.btnOK.performClick();
        TestBackend.await(page::isFinishing);
        // Exactly one tag was tapped, so the saved profile holds one.
        assertEquals(1, backend.server.profile(me).getAsJsonArray("tags").size());
    }

    /**
     * Returns what the app's multi-file picker delivers: a SELECTED_PHOTOS list with one path. The
     * path is a new 3-byte temp file, so each call gives a distinct file.
     */
    static Intent picked() throws Exception {
        File f = File.createTempFile("picked", ".tmp");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths);
    }

    @Test
    public void userAppliesAsHostWithIntroVideo() throws Exception {
        String me = backend.signIn("5551401", "secret1");
        Navigator.startAnchorAuth();
        ApplyMasterSuccessActivity page = open(ApplyMasterSuccessActivity.class);
        page.findViewById(R.id.ib_bottom).performClick();
        // The intro video comes from gallery item 1, and its upload request must reach the server
        // before the next step.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // from the gallery
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, picked());
        TestBackend.await(() -> backend.server.requests().toString().contains("/upload"));
        // The tap sits inside the condition, so it is made again whenever the condition is
        // checked, until the page finishes.
        TestBackend.await(() -> {
            page.findViewById(R.id.button_first).performClick();
            return page.isFinishing();
        });
        // After submitting, the server profile's auditStatus is 2, and reopening shows the button
        // disabled.
        assertEquals(2, backend.server.profile(me).get("auditStatus").getAsInt());

        Navigator.startAnchorAuth();
        ApplyMasterSuccessActivity again = open(ApplyMasterSuccessActivity.class);
        TestBackend.await(() -> !again.findViewById(R.id.ib_bottom).isEnabled()); // under review

        backend.server.setHost(me, true); // approved, once the own profile says so (a request still on its way is not)
        TestBackend.await(() -> {
            VideoGameManager.getSingleton().requestSelfInfo();
            return VideoGameManager.getSingleton().getSelfUser().getAuthState() == 1;
        });
        Navigator.startAnchorAuth();
        ApplyMasterSuccessActivity approved = open(ApplyMasterSuccessActivity.class);
        // Once approved, the page shows rl_approved instead of the application.
        TestBackend.await(() -> approved.findViewById(R.id.rl_approved).getVisibility() == View.VISIBLE);
    }

    /**
     * Fills one ID-photo slot. It idles so pending posts run, taps the slot, then idles again so
     * the picker intent is started before returning picked() to it.
     */
    private static void pick(ApplyMasterSuccessActivity page, int id) throws Exception {
        ShadowLooper.idleMainLooper();
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked());
    }

    @Test
    public void userOfAnotherChannelAppliesAsHostWithIdPhotos() throws Exception {
        backend.signIn("5551402", "secret1");
        Application app = RuntimeEnvironment.getApplication();
        // Overwriting TD_CHANNEL_ID in the package's metadata makes the app read another channel,
        // which leads the application into the form with full name and ID photos.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("TD_CHANNEL_ID", "(mw)oppo#018s"); // that build's manifest
        Navigator.startAnchorAuth();
        ApplyMasterSuccessActivity page = open(ApplyMasterSuccessActivity.class);
        page.findViewById(R.id.ib_bottom).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked());
        // After the intro video is picked, button_first is tapped on each check until the form
        // step appears.
        TestBackend.await(() -> {
            page.findViewById(R.id.button_first).performClick();
            return page.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE; // the form step
        });
        ((TextView) page.findViewById(R.id.et_fullname)).setText("Ann Lee");
        ShadowLooper.idleMainLooper();
        // OK with a name but no photos is refused with a toast asking for them.
        page.findViewById(R.id.button_OK).performClick();
        assertEquals(page.getString(R.string.upload_id_card_photos), ShadowToast.getTextOfLatestToast());
        // Both photo slots must be filled before OK can submit.
        pick(page, R.id.iv_idCard0);
        pick(page, R.id.iv_idCard1);
        TestBackend.await(() -> {
            page.findViewById(R.id.button_OK).performClick();
            ShadowLooper.idleMainLooper();
            return page.isFinishing();
        });
        Navigator.startAnchorAuth();
        ApplyMasterSuccessActivity again = open(ApplyMasterSuccessActivity.class);
        // Reopening shows the submitted name and a disabled OK.
        TestBackend.await(() -> "Ann Lee".contentEquals(((TextView) again.findViewById(R.id.et_fullname)).getText()));
        assertFalse(again.findViewById(R.id.button_OK).isEnabled()); // under review
    }

    @Test
    public void userSeesLevelOfDiamondsEarnedAndLogsOut() throws Exception {
        String me = backend.signIn("5551501", "secret1");
        // createUser returns an array whose first element is the new uid.
        String fan = backend.server.createUser("1", "5551502", "pw1234", "fan", 1, false)[0];
        backend.server.grantDiamonds(fan, 100); // the fan's gifts earn me 100 diamonds: level 2
        // The fan sends gift 4, num 2, to me through request 147, paid from the 100 diamonds just
        // granted.
        backend.server.send(fan, 147, JsonParser.parseString("{giftId:'4',toUid:'" + me + "',num:2}").getAsJsonObject());
        // The me tab gets 2 s of looper time to load. Started intents are then cleared, so open
        // later picks up only the one from the row tap.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        main.get().findViewById(R.id.rb_me).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MeAdapter rows = (MeAdapter) ((RecyclerView) main.get().meFragment.getView().findViewById(R.id.rv_list)).getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItem(i).getPosition() == 501) { // the row with the price per minute
                main.get().meFragment.onItemClick(i);
            }
        }
        main.pause().stop().destroy();
        VideoUserProfileLevelActivity page = open(VideoUserProfileLevelActivity.class);
        // The label and progress joined by a space: level 2, with 100 of 240 earned.
        TestBackend.await(() -> "LV.2 100/240".equals(((TextView) page.findViewById(R.id.tvLevelDesc)).getText() + " "
                + ((TextView) page.findViewById(R.id.tvLevelProgress)).getText()));
        // btnRight logs out: the uid resets to "0" and the start page is launched.
        page.findViewById(R.id.btnRight).performClick();
        TestBackend.await(() -> "0".equals(AppConfig.getUid()));
        assertEquals(StartActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userCopiesOwnInviteCodeAndRedeemsFriendsCode() throws Exception {
        backend.signIn("5551601", "secret1");
        VideoExChangeCodeActivity page = Robolectric.buildActivity(VideoExChangeCodeActivity.class).setup().get();
        TextView myCode = page.findViewById(R.id.tv_code);
        // The own invite code is ready once it has 6 characters.
        TestBackend.await(() -> myCode.length() == 6);
        page.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(myCode.getText().toString(), clip.getText().toString());
        // Kept so the second account can redeem it.
        String friendsCode = myCode.getText().toString();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share intent is a chooser, and its wrapped EXTRA_INTENT carries text containing the
        // code.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(friendsCode));
        AuthManager.getInstance().logout();
        TestBackend.await(() -> "0".equals(AppConfig.getUid()));

        backend.signIn("5551602", "secret2");
        // A new page for the second account; the code field is enabled once the page is ready.
        page = Robolectric.buildActivity(VideoExChangeCodeActivity.class).setup().get();
        EditText code = page.findViewById(R.id.et_code);
        TestBackend.await(code::isEnabled);
        page.findViewById(R.id.btn_ok).performClick(); // an empty code is not sent
        ShadowLooper.idleMainLooper();
        code.setText(friendsCode);
        page.findViewById(R.id.btn_ok).performClick();
        TestBackend.await(() -> !code.isEnabled());
        // A single request 121 shows that only the tap with a filled-in code was sent.
        assertEquals(1, Collections.frequency(backend.server.requests(), "POST /api/121 121 0"));
    }

    /**
     * Stands in for the contacts provider: every query, whatever its uri or selection, returns the
     * same single row. MatrixCursor maps the four values to the requested columns by position and
     * rejects a query for any other column count. Writes change nothing.
     */
    public static class Phonebook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{"Ann", "555 0199", 0, 1});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void userInvitesPhoneContactBySms() throws Exception {
        backend.signIn("5551701", "secret1");
        Robolectric.setupContentProvider(Phonebook.class, ContactsContract.AUTHORITY);
        Navigator.startContact();
        ContactListActivity page = open(ContactListActivity.class);
        page.list.getChildAt(0).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The row's number "555 0199" reaches the SMS uri with its space removed.
        assertEquals("smsto:5550199", sms.getDataString());
    }

    @Test
    public void userUnblocksFromBlockList() throws Exception {
        backend.signIn("5551801", "secret1");
        String other = backend.server.createUser("1", "5551802", "secret2", "Bob", 0, false)[0];
        BlackListManager.getInstance().addToBlackList(other);
        // Waits for the block request, so the list page loads with one entry.
        TestBackend.await(() -> backend.server.requests().toString().contains("/api/195"));
        Navigator.openBlockList();
        BlackListActivity page = open(BlackListActivity.class);
        TestBackend.await(() -> page.list.getChildCount() == 1);
        // The row's delete control unblocks the user, and the list empties.
        page.list.getChildAt(0).findViewById(R.id.cmoment_item_del).performClick();
        TestBackend.await(() -> page.list.getChildCount() == 0);
    }
}
