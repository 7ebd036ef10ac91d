/*
 * Sends a request through the NetworkClient singleton to a local TestBackend and checks how
 * replies reach a ResponseCallback. The callback copies each message from its background-thread
 * hook into a thread-safe list, and send() polls that list until the first reply appears. The
 * tests cover a success, a refusal by the server and an unreachable server. A fourth test checks
 * that a server push over the websocket comes out as a VideoGameManager.GameMessageEvent on the
 * default EventBus.
 */
package com.brarano.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.brarano.app.TestBackend;
import com.brarano.app.callback.ResponseCallback;
import com.brarano.app.data.protocol.BaseResponse;
import com.brarano.app.data.protocol.videogame.SelfInfoRequest;
import com.brarano.app.data.protocol.videogame.SelfInfoResponse;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.util.AppConfig;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
    private TestBackend backend;
    /**
     * These lists are written from the network thread and read from the test thread, which is why
     * they are copy-on-write.
     */
    private final List<Message> replies = new CopyOnWriteArrayList<>();
    private final List<Integer> gameEvents = new CopyOnWriteArrayList<>();
    private final ResponseCallback handler = new ResponseCallback() {
        @Override
        public void onAsynThread(Message msg) {
            // Keeps a copy made with Message.obtain(msg) rather than the passed object, so the
            // test still has its fields if the caller reuses or recycles the original.
            replies.add(Message.obtain(msg));
        }

        @Override
        public void onMainThread(Message msg) {
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Subscribe
    public void onGameEvent(VideoGameManager.GameMessageEvent event) {
        gameEvents.add(event.getType());
    }

    /**
     * Always returns the first reply, so a test that sends twice must clear replies in between, as
     * the failure test does.
     */
    private Message send() throws Exception {
        NetworkClient.getInstance().request(new SelfInfoRequest(), handler);
        TestBackend.await(() -> !replies.isEmpty());
        return replies.get(0);
    }

    @Test
    public void replyReachesHandlerWithCodeResultRequestAndResponse() throws Exception {
        backend.signIn("5551001", "secret1");
        // A success carries code 105 in what and result 0 in the bundle. The bundle also holds the
        // request object under "req" and the parsed response, with its data, under "resp".
        Message reply = send();
        assertEquals(105, reply.what);
        assertEquals(0, reply.getData().getInt("result"));
        assertTrue(reply.getData().getSerializable("req") instanceof SelfInfoRequest);
        assertNotNull(((SelfInfoResponse) reply.getData().getSerializable("resp")).getData());
    }

    @Test
    public void serverErrorAndServerDownReachHandlerAsFailures() throws Exception {
        backend.signIn("5551002", "secret1");
        // Swapping in a token the server does not know makes it refuse. The refusal comes back as
        // result 1, with an error code inside the response.
        AppConfig.setAccessToken("not-a-session");
        Message refused = send();
        assertEquals(1, refused.getData().getInt("result"));
        assertNotNull(((BaseResponse) refused.getData().getSerializable("resp")).getErrcode());

        replies.clear();
        int port;
        // Binding port 0 gets a free port from the OS. Closing the socket leaves that port with no
        // listener, so the next request fails to connect, which shows as result 1 and an arg1 of
        // 0.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AppConfig.setServerUrl("http://127.0.0.1:" + port);
        Message down = send();
        assertEquals(1, down.getData().getInt("result"));
        assertEquals(0, down.arg1);
    }

    @Test
    public void websocketNoticeReachesVideoGameManager() throws Exception {
        String uid = backend.signIn("5551003", "secret1");
        // The first request brings up the websocket session. The wait below holds until the server
        // sees this user connected, so the push is not sent before anyone is listening.
        send();
        TestBackend.await(() -> backend.server.isConnected(uid));
        // Registered only after the connection is up, and unregistered in finally, so a failed
        // wait does not leave this test object on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            JsonObject data = new JsonObject();
            data.addProperty("cardCount", 3);
            JsonObject notice = new JsonObject();
            notice.add("data", data);
            // Pushes type 101 with a data object holding cardCount. The test passes once an event
            // of that type arrives on the bus.
            backend.server.push(uid, 101, notice);
            TestBackend.await(() -> gameEvents.contains(101));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
