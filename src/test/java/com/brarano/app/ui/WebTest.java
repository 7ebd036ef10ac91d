/*
 * These tests cover WebActivity, the in-app browser, and its JavaScript bridge registered as
 * "jscall", against a fresh TestBackend per test. Each test opens a page through Navigator, builds
 * WebActivity from the intent left on the application shadow, and then works on the WebView
 * shadow. There it reads the loaded URL, calls bridge methods, runs the chrome client's alert or
 * the long-click listener, and checks the started activities and broadcasts that follow. The
 * Gallery shadow replaces MediaStore's image insert so a saved picture can be read back.
 */
package com.brarano.app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarano.app.R;
import com.brarano.app.TestBackend;
import com.brarano.app.ui.videogame.VideoWithdrawActivity;
import com.brarano.app.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

/** H6: the in-app web pages (WebActivity) and their JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void start() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void stop() throws Exception {
        backend.close();
    }

    /**
     * Pops the next started intent, so it must be called right after the action that opened the
     * web page.
     */
    private WebActivity started() {
        return Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void userOpensWithdrawInfoPageWhichReadsUserAndJumps() throws Exception {
        String me = backend.signIn("5551411", "secret1");
        Navigator.openPage("withDraw");
        // The withdraw screen reaches the web page only through its right-hand button.
        Robolectric.buildActivity(VideoWithdrawActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.btnRight).performClick();
        WebActivity web = started();
        String url = shadowOf(web.myWebView).getLastLoadedUrl();
        // Only the prefix and the trailing uId of the signed-in user are checked; the language
        // value is left open.
        assertTrue(url, url.startsWith(backend.server.url() + "/web/withdraw_info?language=") && url.endsWith("&uId=" + me));
        WebActivity.JsBridge js = (WebActivity.JsBridge) shadowOf(web.myWebView).getJavascriptInterface("jscall");
        assertEquals(me, js.getDataFromClient("DT_UID"));
        // The bridge hands the page the refresh token as its session.
        assertEquals(AppConfig.getRefreshToken(), js.getSession());
        // no script of an insecure part of a secure page reaches the bridge
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.myWebView.getSettings().getMixedContentMode());
        // A jump message whose page_id is "my_diamond" opens WndMyDiamond, while "webBack" closes
        // the web page.
        js.sendEventToClient("EVT_S2C_JUMP", "{\"jumpui\":{\"page_id\":\"my_diamond\"}}");
        assertEquals(WndMyDiamond.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        js.sendEventToClient("EVT_S2C_JUMP", "{\"jumpui\":{\"page_id\":\"webBack\"}}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageSharesLinkAndGetsTheResultBack() throws Exception {
        backend.signIn("5551413", "secret1");
        Navigator.openPage(backend.server.url() + "/web/candy");
        WebActivity web = started();
        WebActivity.JsBridge js = (WebActivity.JsBridge) shadowOf(web.myWebView).getJavascriptInterface("jscall");
        js.sendEventToClient("EVT_S2C_JUMP", "{\"jumpui\":{\"page_id\":\"share\",\"arguments\":{\"link\":\"http://x/i\"}}}");
        // The share jump starts an activity for a result. Answering it with RESULT_OK makes the
        // page run sendServiceResultToWeb with status '1'.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("javascript:sendServiceResultToWeb('share', '1', 'null')", shadowOf(web.myWebView).getLastLoadedUrl());
    }

    @Test
    public void pageAlertIsAnsweredWhenTheUserClosesIt() throws Exception {
        backend.signIn("5551414", "secret1");
        Navigator.openPage(backend.server.url() + "/web/candy");
        WebActivity web = started();
        boolean[] answered = {false};
        // Calls the alert handler directly, with a JsResult whose callback records that the page
        // was answered.
        shadowOf(web.myWebView).getWebChromeClient().onJsAlert(web.myWebView, "", "hi", new JsResult(r -> answered[0] = true));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(answered[0]); // else the page's script waits on alert() for ever
    }

    @Test
    public void pageWithoutUrlOpensWithItsBackButton() throws Exception {
        Navigator.startWeb("");
        // Even with an empty URL, the page shows its back button so the user can leave.
        assertEquals(View.VISIBLE, started().btnWebBack.getVisibility());
    }

    /** The system gallery, whose file decoding Robolectric does not run. */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        /**
         * Holds the path passed to the last insertImage call, so the test can read the file
         * afterwards.
         */
        static String saved;

        @Implementation
        protected static String insertImage(ContentResolver cr, String path, String name, String description) {
            saved = path;
            // Returning null gives no content URI, the same value the real method returns when it
            // fails.
            return null;
        }
    }

    @Test
    @Config(shadows = Gallery.class)
    public void longPressOnImageSavesItForTheGallery() throws Exception {
        backend.signIn("5551412", "secret1");
        // The backend serves these three bytes and returns the URL used below as the image under
        // the finger.
        String image = backend.server.putFile("web/a.jpg", new byte[]{1, 2, 3});
        Navigator.openPage(backend.server.url() + "/web/candy");
        WebActivity web = started();
        shadowOf(web.myWebView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        // The long-press offers to save the image, which the positive button below confirms.
        shadowOf(web.myWebView).getOnLongClickListener().onLongClick(web.myWebView);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()))); // for the gallery app
        // The file handed to the gallery must hold exactly the bytes the backend served.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(Gallery.saved).toPath()));
    }
}
