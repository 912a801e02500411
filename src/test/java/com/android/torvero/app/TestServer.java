package com.android.torvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.ResultListener;
import com.android.torvero.app.b.ApiConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import apiserver.ApiServer;

import java.io.File;
import java.time.Duration;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The API stand-in on a port of the tests' own, and waiting for replies on the main looper. */
public final class TestServer {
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
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    public static ApiServer start() throws IOException {
        playSounds();
        if (server == null) {
            server = ApiServer.start(0, new File("stubs/apiserver"), null);
        }
        ApiConstants.apiHost = "http://127.0.0.1:" + server.getPort();
        return server;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds. Meanwhile a second
     * thread moves the clock on, as time passes on a device, so that what repeats until its time is
     * up (a Gallery's fling posts itself until then) comes to an end.
     */
    public static void await(BooleanSupplier done) {
        AtomicBoolean running = new AtomicBoolean(true);
        Thread clock = new Thread(() -> {
            while (running.get()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(5));
                pause(5);
            }
        });
        clock.start();
        try {
            long end = System.currentTimeMillis() + 10000;
            while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                pause(5);
            }
        } finally {
            running.set(false);
        }
        assertTrue("timed out", done.getAsBoolean());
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
        auth.register(phone, pwd, code[0], pwd, (ok, msg) -> registered[0] = ok);
        await(() -> registered[0] != null);
        assertTrue(registered[0]);
    }

    /** The first shown view with the id: the pages of other tabs and pagers stay behind it. */
    public static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the activity the app started last, after checking it is of the type. */
    public static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
