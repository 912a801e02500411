/*
 * Test helpers around a local ApiServer and Robolectric's main looper. start points
 * ApiConstants.apiHost at one server shared by all tests. startWith points it at a fresh server
 * built from an edited copy of data.json. await runs the main looper and draws the windows while a
 * second thread moves the shadow clock. tap and swipe inject touches at a view's visible middle
 * and rely on drawWindows and await. back, startServices and next do what the system would do with
 * a key press, a started service and a started activity.
 */
package com.android.torvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.ResultListener;
import com.android.torvero.app.b.ApiConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

import java.io.File;
import java.time.Duration;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/** The API stand-in on a port of the tests' own, and waiting for replies on the main looper. */
public final class TestServer {
    /**
     * Created once by start and reused by every later call in the same JVM; servers from startWith
     * are never stored here.
     */
    private static ApiServer server;

    /** As on a device: every sound plays, for a second. */
    public static void playSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * As on a device: frames come as time passes, so that an endless animation (the team page's
     * pulse) does not hold the main looper.
     */
    public static void framesWithTime() {
        // In paused mode, Choreographer frames arrive only as the shadow clock passes each 16 ms
        // step, instead of all at once when the looper idles.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    public static ApiServer start() throws IOException {
        // Sounds are set up on every call, even when the server is already running.
        playSounds();
        if (server == null) {
            // The null check makes the first caller's server the one all tests share; its folder
            // path is relative to the working directory.
            server = ApiServer.start(0, new File("stubs/apiserver"), null);
        }
        // Set on every call, so a test that runs after a startWith test points back at the shared
        // server.
        ApiConstants.apiHost = "http://127.0.0.1:" + server.getPort();
        return server;
    }

    /** A stand-in of its own on data.json as the change makes it, with the app pointed at it. */
    public static ApiServer startWith(UnaryOperator<String> change) throws IOException {
        // Each call makes a new temp folder and a new server; the returned server is the only
        // handle for stopping it.
        File dir = Files.createTempDirectory("data").toFile();
        String data = new String(Files.readAllBytes(new File("stubs/apiserver/data.json").toPath()), StandardCharsets.UTF_8);
        // The whole file is read as UTF-8 text, changed as one string and written back, so the
        // change can be a plain text replacement.
        Files.write(new File(dir, "data.json").toPath(), change.apply(data).getBytes(StandardCharsets.UTF_8));
        ApiServer other = ApiServer.start(0, dir, null);
        ApiConstants.apiHost = "http://127.0.0.1:" + other.getPort();
        return other;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds. Meanwhile a second
     * thread moves the clock on, as time passes on a device, so that what repeats until its time is
     * up (a Gallery's fling posts itself until then) comes to an end.
     */
    public static void await(BooleanSupplier done) {
        AtomicBoolean running = new AtomicBoolean(true);
        // The clock thread moves time about 5 ms for every 5 ms of real time while the loop below
        // runs the looper. Setting running to false in finally stops it even when the condition
        // throws.
        Thread clock = new Thread(() -> {
            while (running.get()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(5));
                pause(5);
            }
        });
        clock.start();
        try {
            // The ten seconds are real time from System.currentTimeMillis, not the shadow clock,
            // so the limit holds however far the clock thread moves. The condition is checked once
            // more after the loop, so a timeout fails with "timed out".
            long end = System.currentTimeMillis() + 10000;
            while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                drawWindows();
                pause(5);
            }
        } finally {
            running.set(false);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * As a device does each frame: draws the shown windows at the frame's time, which moves what
     * scrolls or animates as it is drawn (a pager settling on its page).
     */
    private static void drawWindows() {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Windows that are detached, hidden or not yet laid out (width 0) are skipped.
            if (window.isAttachedToWindow() && window.isShown() && window.getWidth() > 0) {
                // mDrawingTime sits in the view's attach info, which is reached by reflection and
                // set to the shadow clock's current time.
                ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                // A fresh Canvas with no bitmap: nothing is kept, the draw only runs the views'
                // drawing code.
                window.draw(new Canvas());
            }
        }
    }

    /** A person's tap at the middle of what shows of the view, as it was last drawn. */
    public static void tap(View view) {
        drawWindows();
        // shown is discarded here; only the middle point is used.
        float[] at = middle(view, new Rect());
        long down = SystemClock.uptimeMillis();
        // Down and up share one down time, and the clock does not move between them, so the pair
        // counts as a tap, not a long press.
        touch(down, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(down, MotionEvent.ACTION_UP, at[0], at[1]);
        long end = SystemClock.uptimeMillis() + 200; // a list's tap lands once the press has shown
        // With a time condition, await only lets the clock thread pass 200 ms while the looper
        // runs.
        await(() -> SystemClock.uptimeMillis() >= end);
    }

    /**
     * A person's swipe through the middle of what shows of the view, by that part's width and
     * height times the fractions (left or up where negative), the finger moving for 100 ms.
     */
    public static void swipe(View view, float fx, float fy) {
        drawWindows();
        Rect shown = new Rect();
        float[] at = middle(view, shown);
        // Example: a view 1000 wide with fx -0.5 gives dx -500, so the finger goes from the middle
        // plus 250 to the middle minus 250, moving left.
        float dx = fx * shown.width();
        float dy = fy * shown.height();
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, at[0] - dx / 2, at[1] - dy / 2);
        // Ten moves, 10 ms apart on the shadow clock, make up the 100 ms. The up event lands on
        // the last move's point, so the fling speed comes from the moves.
        for (int i = 1; i <= 10; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            touch(down, MotionEvent.ACTION_MOVE, at[0] - dx / 2 + dx * i / 10, at[1] - dy / 2 + dy * i / 10);
        }
        touch(down, MotionEvent.ACTION_UP, at[0] + dx / 2, at[1] + dy / 2);
    }

    /** Whether the pager rests on its page, as a person waits for before the next touch. */
    public static boolean settled(ViewPager pager) {
        // Both conditions must hold: resting exactly on a page's offset, and no drag or settle in
        // progress, with mScrollState read by reflection. Example: page 2 of a pager 1080 wide
        // rests at scrollX 2160.
        return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth()
                && (int) ReflectionHelpers.getField(pager, "mScrollState") == ViewPager.SCROLL_STATE_IDLE;
    }

    /** A person's press on the back key. */
    public static void back() {
        // The down and up go through UiAutomation injection to the focused window, as a hardware
        // key would.
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The middle of what shows of the view, on the screen; shown gets what shows, in the window. */
    private static float[] middle(View view, Rect shown) {
        // getGlobalVisibleRect gives the visible part in window coordinates. Adding the root
        // view's screen position turns its centre into the screen coordinates that injection
        // needs.
        view.getGlobalVisibleRect(shown);
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        return new float[] {window[0] + shown.exactCenterX(), window[1] + shown.exactCenterY()};
    }

    private static void touch(long down, int action, float x, float y) {
        // metaState 0. obtain takes the event from a pool, so it is recycled once it has been
        // injected.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        ShadowUiAutomation.injectInputEvent(event);
        event.recycle();
    }

    /** As Android does: creates and starts each service of the app that the app has asked to start. */
    public static void startServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Each getNextStartedService call takes one intent off the queue, so a service started
        // during another service's start is picked up in the same loop. startCommand(0, 1) passes
        // flags 0 and start id 1.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            // The class is looked up from the intent's component, so every started intent must be
            // explicit; an implicit one has no component and fails here.
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a phone through the app's AuthService, with the code the server sends it. */
    public static void register(Context context, String phone, String pwd) {
        AuthService auth = new AuthService(context);
        // Arrays of one let the callbacks hand their results back, with null meaning no answer
        // yet. onFailure sets an empty code so that await stops, and register then runs with that
        // code.
        String[] code = new String[1];
        auth.sendIdentifyCode(new ResultListener() {
            public void onSuccess(String verifyCode) {
                code[0] = verifyCode;
            }

            public void onFailure() {
                code[0] = "";
            }
        }, phone);
        await(() -> code[0] != null);
        Boolean[] registered = new Boolean[1];
        // The same pwd goes in both the second and the fourth place of register.
        auth.register(phone, pwd, code[0], pwd, (ok, msg) -> registered[0] = ok);
        await(() -> registered[0] != null);
        // A false result fails the calling test here.
        assertTrue(registered[0]);
    }

    /** The first shown view with the id: the pages of other tabs and pagers stay behind it. */
    public static View shown(View view, int id) {
        return shown(view, v -> v.getId() == id);
    }

    /** The first shown view that matches, looking through the shown views under view in order. */
    public static View shown(View view, Predicate<View> match) {
        // A view that is not VISIBLE is skipped along with all its children. The search is depth
        // first: the parent is tested before its children, and the children in order.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the activity the app started last, after checking it is of the type. */
    public static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Waits until some activity has been started, then takes it off the queue. setup then runs
        // the activity through create, start, resume and visible.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
