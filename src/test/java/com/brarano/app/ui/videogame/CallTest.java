package com.brarano.app.ui.videogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brarano.app.TestBackend;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private TestBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** The next call screen the app opens (other screens it starts on the way are passed over). */
    private Intent nextScreen() throws Exception {
        Intent[] found = new Intent[1];
        TestBackend.await(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent().getClassName().equals(CallChatActivity.class.getName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void userCallsHostWhoAnswers() throws Exception {
        String host = backend.server.createUser("1", "5551001", "pw1", "host", 2, true)[0];
        String me = backend.signIn("5551002", "pw2");
        backend.server.grantCards(me, 5);
        Robolectric.buildActivity(MainTabActivity.class).setup();
        TestBackend.await(() -> VideoGameManager.getSingleton().getSelfUser() != null && backend.server.isConnected(me));
        shadowOf(app).clearNextStartedActivities();
        Navigator.startCall("scan", host, 4);
        TestBackend.await(() -> backend.server.currentCall(host) != null);
        String gid = backend.server.currentCall(host);
        backend.server.answerCall(host, gid, true);
        Intent call = nextScreen();
        assertEquals("chat", call.getStringExtra("page"));
        CallChatActivity screen = Robolectric.buildActivity(CallChatActivity.class, call).setup().get();
        assertEquals(host, VideoGameManager.getSingleton().getCurrentCall().getTid());
        screen.onClickIbCloseChat();
        TestBackend.await(() -> backend.server.currentCall(host) == null);
        TestBackend.await(() -> !VideoGameManager.getSingleton().isCallActive());
    }

    @Test
    public void userReceivesCallAndRejects() throws Exception {
        String caller = backend.server.createUser("1", "5552001", "pw1", "caller", 1, false)[0];
        String me = backend.signIn("5552002", "pw2");
        Robolectric.buildActivity(MainTabActivity.class).setup();
        TestBackend.await(() -> VideoGameManager.getSingleton().getSelfUser() != null && backend.server.isConnected(me));
        shadowOf(app).clearNextStartedActivities();
        String gid = backend.server.placeCall(caller, me);
        assertNotNull(gid);
        Intent call = nextScreen();
        assertEquals("call", call.getStringExtra("page"));
        CallChatActivity screen = Robolectric.buildActivity(CallChatActivity.class, call).setup().get();
        screen.onClickIvCalling();
        TestBackend.await(() -> backend.server.currentCall(caller) == null);
        assertFalse(VideoGameManager.getSingleton().isCallActive());
    }
}
