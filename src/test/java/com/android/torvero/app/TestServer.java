package com.android.torvero.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.torvero.app.b.ApiConstants;

import apiserver.ApiServer;

import java.io.File;
import java.time.Duration;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The API stand-in on a port of the tests' own, and waiting for replies on the main looper. */
public final class TestServer {
    private static ApiServer server;

    public static ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0, new File("stubs/apiserver"), null);
        }
        ApiConstants.apiHost = "http://127.0.0.1:" + server.getPort();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
