/*
 * Starts the app through LoadActivity and the test server's services, then checks that an alarm is
 * queued. It also checks that the log collection, which fails on this host, writes errors.txt
 * naming logcat and releases its wake lock. Each check polls because collection runs off the test
 * thread.
 */
package com.android.torvero.app.util;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.android.torvero.app.TestServer;
import com.android.torvero.app.b.ApiConstants;
import com.torvero.news.ui.LoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.nio.file.Files;

/**
 * The log collection that the start starts: scheduled every hour, and a collection run at once,
 * which lets its wake lock go when it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {
    @Test
    public void theServiceSchedulesItsTask_andACollectionLeavesItsRecord() throws Exception {
        TestServer.start();
        Context app = Robolectric.buildActivity(LoadActivity.class).setup().get().getApplicationContext();
        TestServer.startServices();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // This only shows that some alarm is queued, not its interval.
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

        // This host has `ps` but no `logcat`: the collection fails there, and says why.
        File errors = new File(FileUtils.getStoragePath(app, ApiConstants.rootDir + "log/"), "errors.txt");
        // The file must exist before its contents are polled, and the wake lock is checked last,
        // after the failure has been written.
        TestServer.await(errors::exists);
        TestServer.await(() -> read(errors).contains("logcat"));
        TestServer.await(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /**
     * Any read error gives "", so a poll that catches the file mid-write simply tries again
     * instead of throwing.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
