/*
 * Drives the request layer against the local test server started before each test, using the setUp
 * activity as the context. Queued requests are Probe objects handed to NetworkUtil.submitTask;
 * their callbacks record the outcome and the looper they ran on, and run() polls until one has
 * fired. Other tests call HttpUtil, ResponseParser and ImageCache directly and check status codes,
 * parsed results and files on storage. The offline test rewrites the static ApiConstants.apiHost
 * and restores it in a finally block, because every later address is built from it.
 */
package com.android.torvero.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.android.torvero.app.TestServer;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.NewsEntity;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ImageCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;

/** The request layer: the pool, the main-looper hand-back, the offline cache and the image cache. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A request that records where and how it ended. */
    private static final class Probe implements HttpRequest {
        final String url;
        final Context context;
        /**
         * Stays null until a callback runs; run() polls on exactly this field.
         */
        String outcome;
        /**
         * Recorded by both callbacks so a test can check which thread delivered the result.
         */
        Looper looper;

        Probe(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        /**
         * Posts a one-entry form, cid=1, to the probe's address; the result goes back through
         * onSuccess or onFailure.
         */
        public HttpResult execute() {
            HashMap<String, String> params = new HashMap<>();
            params.put("cid", "1");
            return HttpUtil.postForm(context, params, url, false);
        }

        public void onSuccess(String result) {
            looper = Looper.myLooper();
            // The "ok:" prefix separates success from failure and still lets a test check how the
            // reply body starts.
            outcome = "ok:" + result;
        }

        public void onFailure(String result) {
            looper = Looper.myLooper();
            // The failure text is dropped, so tests can only compare against "failed".
            outcome = "failed";
        }
    }

    /**
     * Returns only after one of the probe's callbacks has set outcome, so the caller can read it
     * directly.
     */
    private Probe run(String url) {
        Probe probe = new Probe(activity, url);
        NetworkUtil.submitTask(probe);
        TestServer.await(() -> probe.outcome != null);
        return probe;
    }

    @Test
    public void aReplyReachesItsCallbackOnTheMainLooper_andAnErrorStatusFails() {
        Probe probe = run(ApiConstants.apiHost + "/api.php?action=getcompanyinfo");
        assertSame(Looper.getMainLooper(), probe.looper);
        assertTrue(probe.outcome, probe.outcome.startsWith("ok:{\"code\":1"));

        // A missing file answers with an error status and must end in onFailure, not onSuccess.
        assertEquals("failed", run(ApiConstants.apiHost + "/files/none.jpg").outcome);
    }

    @Test
    public void offlineTheLastReplyComesFromTheCache() {
        String url = ApiConstants.apiHost + "/api.php?action=getcalllist";
        // The online request comes first so its reply is in the cache before the network goes
        // away.
        String online = run(url).outcome;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no networks left, the connectivity check reports the device offline.
        shadowOf(cm).clearAllNetworks();
        String stopped = ApiConstants.apiHost;
        // Any request that does go out now points at port 9 instead of the test server.
        ApiConstants.apiHost = "http://127.0.0.1:9";
        try {
            // The same address and body: answered from cache.db without the network.
            assertEquals(online, run(url).outcome);
            // This address has a new host, so nothing is cached under it and the request fails.
            assertEquals("failed", run(ApiConstants.apiHost + "/api.php?action=getcalllist").outcome);
        } finally {
            ApiConstants.apiHost = stopped;
        }
    }

    @Test
    public void replyErrorsGiveNoData() {
        assertNull(ResponseParser.parseVersion("{\"code\":0,\"message\":\"x\"}"));
        // A success code with an empty data object still yields no call list.
        assertNull(ResponseParser.parseCallList("{\"code\":1,\"data\":{}}"));
        assertTrue(ResponseParser.parseComments("not json").isEmpty());
        // Of the two entries only the complete one survives; the bare {"aid":"1"} is dropped,
        // giving 1.
        assertEquals(1, ResponseParser.parseComments("{\"code\":1,\"data\":[{\"aid\":\"1\",\"username\":\"a\",\"msg\":\"m\",\"dtime\":\"d\",\"good\":\"0\"},{\"aid\":\"1\"}]}").size());
        assertEquals(false, ResponseParser.isResponseValid("{\"code\":1,\"data\":{}}"));
    }

    @Test
    public void postSendsItsDataToItsAddress() {
        // The body is a query-style string starting with "&", sent to host + script + action.
        HttpResult version = HttpUtil.post(activity, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetVersion, "&cid=1&type=2");
        assertTrue(version.result, version.result.startsWith("{\"code\":1"));
    }

    @Test
    public void aNewsItemWithoutAPictureParses() {
        NewsEntity news = ResponseParser.parseNews("{\"code\":1,\"data\":{\"listitem\":[{\"aid\":\"1\",\"title\":\"t\"}]}}");
        assertEquals("t", news.getListitem().get(0).getTitle());
    }

    @Test
    public void anImageThatCannotBeSavedIsNotDownloaded() throws Exception {
        // createTempFile makes a regular file, so a path under it cannot be written. The download
        // still reports status 200 but leaves result null.
        File notAFolder = File.createTempFile("image", "dir");
        HttpResult result = HttpUtil.downloadImage(activity, ApiConstants.apiHost + "/files/news1.jpg", notAFolder + "/news1" + ApiConstants.slowtimeSuffix, percent -> { });
        assertEquals(200, result.statusCode);
        assertNull(result.result);
    }

    @Test
    public void aSecondLoadOfAnImageComesFromTheCache() {
        ImageCache cache = new ImageCache(activity);
        ImageView view = new ImageView(activity);
        // A query of its own keeps other tests' loads of the same picture out of both caches.
        String url = ApiConstants.apiHost + "/files/news1.jpg?" + System.nanoTime();
        String dir = FileUtils.getStoragePath(activity, ApiConstants.imageDir);
        Bitmap[] loaded = new Bitmap[1];
        // The first load finds nothing cached: it returns null at once and hands the bitmap to the
        // callback later.
        assertNull(cache.displayScaled(view, url, (v, bitmap, u) -> loaded[0] = bitmap, dir, false, 1));
        TestServer.await(() -> loaded[0] != null);
        // The second load returns the very same Bitmap object synchronously, from memory.
        assertSame(loaded[0], cache.displayScaled(view, url, (v, bitmap, u) -> { }, dir, false, 1));
        // For url ".../news1.jpg?123", the part after the last '/' is "news1.jpg?123", and the
        // file on disk is "news1" + slowtimeSuffix + "?123".
        assertTrue(new File(dir, url.substring(url.lastIndexOf('/') + 1).replace(".jpg", ApiConstants.slowtimeSuffix)).length() > 0);
    }
}
