/*
 * Exercises the call list, the chat screen and push handling against the local test server,
 * starting each test logged out on a fresh MainActivity. Push is simulated with broadcasts to the
 * app's own package, followed by polling the chat list adapter or the stored prefs. logIn
 * registers, then logs in through AuthService, because chat and binding need a uid. The keyless
 * test swaps in a server with an empty push key and restarts the default one afterwards.
 */
package com.torvero.news.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.android.torvero.app.TestServer;
import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.entity.ChatEntity;
import com.android.torvero.app.entity.Config;
import com.torvero.news.ui.LoadActivity;
import com.torvero.news.ui.MainActivity;
import com.torvero.news.ui.call.CallActivity;
import com.zpf.slowtime.R;

import apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The call list, the chat, and push: binding, a tapped notification and a pass-through message. */
@RunWith(RobolectricTestRunner.class)
public class ChatCallPushTest {
    private Application app;
    private MainActivity main;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Starts logged out so each test controls who is logged in.
        UserPrefs.getInstance(app).setUid("");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Registers, then logs in explicitly and waits until the callback reports success.
     */
    private void logIn(String phone) {
        TestServer.register(main, phone, "secret1");
        boolean[] done = new boolean[1];
        new AuthService(main).login(phone, "secret1", "", "", (ok, msg) -> done[0] = ok);
        TestServer.await(() -> done[0]);
    }

    /**
     * New messages are appended, so the last adapter item is the newest one.
     */
    private static ChatEntity last(ListView list) {
        return (ChatEntity) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    @Test
    public void theCallListShowsTheContacts_andATapDials() {
        // The call entry sits in the slide menu, which must be dragged open and shown before it
        // can be tapped.
        TestServer.swipe(main.findViewById(R.id.vpager), 0.7f, 0);
        TestServer.await(() -> main.findViewById(R.id.menu_call).isShown());
        TestServer.tap(main.findViewById(R.id.menu_call));
        CallActivity calls = TestServer.next(CallActivity.class);
        ListView list = calls.findViewById(R.id.listview);
        // Three contacts from the server, with rows laid out before the first one is tapped.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && list.getChildCount() > 0);
        TestServer.tap(list.getChildAt(0));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the first contact opens the dialer for its number rather than placing a call.
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void aTappedNotificationOpensTheChat_whichShowsTheStoredMessages_aSentOne_andReloadsOnAPassThroughMessage() throws Exception {
        logIn("13800000301");
        // Marking the first run done lets the start go Load, then Main, then chat, as the lines
        // below expect.
        app.getSharedPreferences("temp", 0).edit().putString("first", "1").commit();
        // A notification click whose custom content has url_type 4 must open the chat.
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK").setPackage(app.getPackageName())
                .putExtra("notification_title", "在线咨询").putExtra("extra_extra_custom_content", "{\"url_type\":4}"));
        // Runs the main looper so the receiver handles the broadcast before the screens are read.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.next(LoadActivity.class);
        TestServer.next(MainActivity.class);
        ChatListActivity chat = TestServer.next(ChatListActivity.class);
        // Opening the chat from a notification sets push_tag to 0.
        assertEquals(0, app.getSharedPreferences("temp", 0).getInt("push_tag", -1));
        ListView list = chat.findViewById(R.id.listview);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The one stored message comes from the other side, with who "0"; a message this user
        // sends has who "1".
        assertEquals("0", last(list).getWho());

        ((EditText) chat.findViewById(R.id.input)).setText("你好");
        TestServer.tap(chat.findViewById(R.id.send_btn));
        TestServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("1", last(list).getWho());
        assertEquals("你好", last(list).getMsg());

        // Another of the user's devices writes; the server then pushes a pass-through message.
        post("getconsultation", "&cid=1&uid=" + UserPrefs.getInstance(app).getUid() + "&msg=%E5%9C%A8%E5%90%97");
        // A pass-through message with url_type 4 makes the open chat reload from the server,
        // bringing the count to 3.
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(app.getPackageName())
                .putExtra("message_string", "{\"custom_content\":{\"url_type\":4}}"));
        TestServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("在吗", last(list).getMsg());
    }

    /**
     * Goes to the server's own port over loopback, bypassing the app's request layer, and requires
     * status 200.
     */
    private void post(String action, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/api.php?action=" + action).openConnection();
        conn.setDoOutput(true);
        conn.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, conn.getResponseCode());
    }

    @Test
    public void theStartBindsPush() {
        logIn("13800000302");
        Robolectric.buildActivity(LoadActivity.class).setup();
        // A non-empty push user id shows that binding has finished.
        TestServer.await(() -> !UserPrefs.getInstance(app).getBmUserid().isEmpty());
        // The push key and the other app id come from the server's configuration, stored in
        // Config.
        assertEquals("stand-in-push-key", Config.getInstance(app).getValue("baidu_apikey"));
        assertEquals("wx-stand-in", Config.getInstance(app).getValue("wx_appid"));
        assertFalse(UserPrefs.getInstance(app).getBmChannelId().isEmpty());
        assertTrue(UserPrefs.getInstance(app).getUid().length() > 0);
    }

    @Test
    public void withoutTheServersKeyPushBindsWithTheManifests() throws Exception {
        // Blanks the server's push key; binding must still complete, using the key from the
        // manifest.
        ApiServer keyless = TestServer.startWith(data -> data.replace("\"baidu_apikey\": \"stand-in-push-key\"", "\"baidu_apikey\": \"\""));
        try {
            Robolectric.buildActivity(LoadActivity.class).setup();
            TestServer.await(() -> !UserPrefs.getInstance(app).getBmUserid().isEmpty());
            // Config keeps the server's empty value even though binding succeeded.
            assertEquals("", Config.getInstance(app).getValue("baidu_apikey"));
        } finally {
            keyless.stop();
            TestServer.start();
        }
    }
}
