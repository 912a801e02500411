package com.android.torvero.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.torvero.app.TestServer;
import com.android.torvero.app.entity.ComEntity;
import com.android.torvero.app.entity.VoteEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** The app's own request classes against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiServerTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String[] login(AuthService auth, String phone, String pwd) {
        String[] result = new String[2];
        auth.login(phone, pwd, "", "", (ok, msg) -> {
            result[0] = String.valueOf(ok);
            result[1] = msg;
        });
        TestServer.await(() -> result[0] != null);
        return result;
    }

    @Test
    public void registerThenLogIn_andAWrongPasswordIsRefused() {
        AuthService auth = new AuthService(activity);
        TestServer.register(activity, "13800000001", "secret1");
        String uid = UserPrefs.getInstance(activity).getUid();
        assertFalse(uid.isEmpty());

        assertEquals("true", login(auth, "13800000001", "secret1")[0]);
        assertEquals(uid, UserPrefs.getInstance(activity).getUid());

        String[] wrong = login(auth, "13800000001", "secret2");
        assertEquals("false", wrong[0]);
        assertEquals("密码错误", wrong[1]);
    }

    @Test
    public void aPostedCommentIsListed() {
        boolean[] posted = new boolean[2];
        new RequestLauncher(activity).postComment(new ResultCallback() {
            public void onSuccess() {
                posted[0] = posted[1] = true;
            }

            public void onFailure() {
                posted[0] = true;
            }
        }, "105", "写得好");
        TestServer.await(() -> posted[0]);
        assertTrue(posted[1]);

        AtomicReference<ArrayList> comments = new AtomicReference<>();
        new LoadingRequester(activity).loadItemList(new ItemListListener() {
            public void onStart() {
                comments.set(new ArrayList());
            }

            public void onLoaded(ArrayList listData) {
                comments.set(listData);
            }
        }, "105", "all", 1);
        TestServer.await(() -> comments.get() != null);
        assertEquals("写得好", ((ComEntity) comments.get().get(0)).getContent());
    }

    @Test
    public void aVoteIsCounted() {
        boolean[] voted = new boolean[2];
        new RequestLauncher(activity).vote(new ResultCallback() {
            public void onSuccess() {
                voted[0] = voted[1] = true;
            }

            public void onFailure() {
                voted[0] = true;
            }
        }, "2", "21,23");
        TestServer.await(() -> voted[0]);
        assertTrue(voted[1]);

        AtomicReference<ArrayList> options = new AtomicReference<>();
        new LoadingRequester(activity).loadList(options::set, "2");
        TestServer.await(() -> options.get() != null);
        VoteEntity bus = (VoteEntity) options.get().get(0);
        VoteEntity metro = (VoteEntity) options.get().get(1);
        assertEquals(1, bus.getNum());
        assertEquals(0, metro.getNum());
        assertEquals(2, bus.getTotalnum());
    }
}
