/*
 * Drives the slow-time pages reached from the main screen's menu. These are the timed show with
 * its music, saved sessions and sharing; the picture categories and albums; and the apps list with
 * its team and donation pages. Each test gets the test server and a fresh MainActivity. setUp also
 * clears SlowDb's static instance so the session history opens again for the test. Several checks
 * read private fields through ReflectionHelpers: the timer's start time, picture sizes, executors
 * and the media player. Waits on wall-clock time give the show's timer real seconds to count.
 */
package com.torvero.news.ui.slowtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.torvero.app.TestServer;
import com.android.torvero.app.c.SlowDb;
import com.android.torvero.app.entity.AppEntity;
import com.tencent.tauth.Tencent;
import com.torvero.news.ui.MainActivity;
import com.torvero.news.ui.news.detail.ShowPicActivity;
import com.torvero.news.views.ModifyGallery;
import com.torvero.news.views.SlideShowView;
import com.zpf.slowtime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/** The slow-time show, the picture tabs and albums, and the apps page, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SlowTimeTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Each test has a data folder of its own, so the history opens anew in it.
        ReflectionHelpers.setStaticField(SlowDb.class, "instance", null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theShowCountsItsTime_aTouchRecordsTheSession_whichSharesItsPicture_andANewOneStartsTheMusicAgain() {
        TestServer.tap(main.findViewById(R.id.menu2));
        SlowTimeShowActivity show = TestServer.next(SlowTimeShowActivity.class);
        // A startTime above 0 shows the timer has begun; the 2200 ms wait after it covers at least
        // two whole seconds.
        TestServer.await(() -> show.timer.startTime > 0);
        long until = System.currentTimeMillis() + 2200;
        TestServer.await(() -> System.currentTimeMillis() > until);
        // The label reads "0 , " followed by 1 or 2; either is accepted, since the shown count can
        // lag the wall clock by a second.
        assertTrue(((TextView) show.findViewById(R.id.time)).getText().toString().matches("0 , [12]"));

        // Touching the time ends the session: the controls appear, and the seconds are stored
        // under slow_totaltime in the temp preferences.
        TestServer.tap(show.findViewById(R.id.time_part));
        assertEquals(View.VISIBLE, show.findViewById(R.id.control_part).getVisibility());
        int seconds = app.getSharedPreferences("temp", 0).getInt("slow_totaltime", 0);
        assertTrue(seconds >= 2);
        long later = System.currentTimeMillis() + 1500;
        TestServer.await(() -> System.currentTimeMillis() > later);
        // After 1500 ms both summaries show the stored seconds. This session and the running total
        // are equal because the history starts empty in each test.
        assertEquals("本次共慢" + seconds + "秒 ! ", ((TextView) show.findViewById(R.id.during_Time)).getText().toString());
        assertEquals("我累计慢时光" + seconds + "秒，", ((TextView) show.findViewById(R.id.total_Time1)).getText().toString());
        // The session's row is the last row of table my in my.db, with its time column holding the
        // same seconds as text.
        try (Cursor rows = SQLiteDatabase.openDatabase(app.getDatabasePath("my.db").getPath(), null, 0)
                .rawQuery("SELECT time, totaltime FROM my", null)) {
            assertTrue(rows.moveToLast());
            assertEquals(String.valueOf(seconds), rows.getString(0));
        }

        Tencent.lastShare = null;
        // Sharing the session goes through the log dialog's Tencent button, which hands over a
        // picture saved to a local file.
        TestServer.tap(show.findViewById(R.id.showlog_Time));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tencent_btn));
        TestServer.await(() -> Tencent.lastShare != null);
        assertTrue(new File(Tencent.lastShare.getString("imageLocalUrl")).exists());

        TestServer.back();
        // After leaving the dialog with back, slow_btn starts a new session and shows the timer
        // again. Past 2500 ms its media player must be playing.
        TestServer.tap(show.findViewById(R.id.slow_btn));
        assertEquals(View.VISIBLE, show.findViewById(R.id.time_part).getVisibility());
        MediaPlayer music = ReflectionHelpers.getField(show.timer, "mediaPlayer");
        long played = System.currentTimeMillis() + 2500;
        TestServer.await(() -> System.currentTimeMillis() > played && music.isPlaying());
    }

    @Test
    public void theShowsPicturesKeepTheirShape_andLeavingTheShowEndsItsLoops() {
        TestServer.tap(main.findViewById(R.id.menu2));
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The show is built from an ActivityController here, so the test can change configuration
        // and drive the lifecycle itself.
        ActivityController<SlowTimeShowActivity> screen = Robolectric.buildActivity(SlowTimeShowActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SlowTimeShowActivity show = screen.get();
        // The second picture, a downloaded 180x320 one, shows two screens wide.
        TestServer.await(() -> (int) ReflectionHelpers.getField(show.timerOverlay, "originalWidth") > 0);
        // Height over width of the 180x320 picture is 320/180, about 1.78, checked to within 0.01.
        assertEquals(320f / 180, shape(show.timerOverlay), 0.01f);
        // Turned sideways, the first picture keeps its shape too.
        RuntimeEnvironment.setQualifiers("+land");
        // After the landscape change, the first view, timer, must give the same ratio.
        screen.configurationChange(app.getResources().getConfiguration());
        assertEquals(320f / 180, shape(show.timer), 0.01f);

        TestServer.back();
        TestServer.back();
        // Two backs are needed before the show is finishing.
        assertTrue(show.isFinishing());
        screen.pause().stop().destroy();
        ExecutorService timer = ReflectionHelpers.getField(show.timer, "executor");
        ExecutorService overlay = ReflectionHelpers.getField(show.timerOverlay, "executor");
        // After destroy, both views' executors must terminate; the wait gives their loops time to
        // stop.
        TestServer.await(() -> timer.isTerminated() && overlay.isTerminated());
    }

    /** Height over width of the picture the view shows. */
    private static float shape(SlideShowView view) {
        // The int casts unbox the reflected fields before the float division. A width of 0 would
        // give Infinity or NaN, so callers wait for originalWidth above 0 first.
        return (float) (int) ReflectionHelpers.getField(view, "originalHeight") / (int) ReflectionHelpers.getField(view, "originalWidth");
    }

    @Test
    public void withOneBackgroundPictureTheShowRunsOn() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions from any thread are collected, so a failure on a background loop
        // shows up here.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // The regex keeps only the first entry of bgimages in the served data, with "music" still
        // after it, so the show gets exactly one picture.
        ApiServer one = TestServer.startWith(data -> data.replaceAll("(?s)\"bgimages\": \\[(.*?\\}),.*?\\],\\s*\"music\"", "\"bgimages\": [$1], \"music\""));
        try {
            TestServer.tap(main.findViewById(R.id.menu2));
            TestServer.next(SlowTimeShowActivity.class);
            long later = System.currentTimeMillis() + 7000;
            TestServer.await(() -> System.currentTimeMillis() > later);
            // Seven seconds of running must leave the list of crashes empty; "[]" is the empty
            // list's toString.
            assertEquals("[]", crashes.toString());
        } finally {
            // The handler is removed and the modified server replaced by a normal one even when an
            // assertion fails, so later tests see the usual data.
            Thread.setDefaultUncaughtExceptionHandler(null);
            one.stop();
            TestServer.start();
        }
    }

    @Test
    public void theCategoriesAreTabs_theAlbumsPage_andOneOpensInTheViewer() {
        main.findViewById(R.id.menu3).performClick();
        View page = TestServer.shown(main.getWindow().getDecorView(), R.id.vPager);
        ViewPager pager = (ViewPager) page;
        // menu3 shows the picture page, whose pager holds two categories.
        TestServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        LinearLayout tabs = (LinearLayout) TestServer.shown(main.getWindow().getDecorView(), R.id.title_layout);
        assertEquals("风景", ((TextView) tabs.getChildAt(0).findViewById(R.id.title)).getText().toString());

        ListView grid = pager.getChildAt(0).findViewById(R.id.listview);
        // Ten albums load at first; selecting the last row loads five more, for 15.
        TestServer.await(() -> albums(grid) == 10);
        grid.setSelection(grid.getCount() - 1);
        TestServer.await(() -> albums(grid) == 15);

        grid.setSelection(1);
        // Row 1 must be laid out with a cover before the covers are searched.
        TestServer.await(() -> grid.getChildCount() > 1 && grid.getChildAt(1).findViewById(R.id.icon2) != null);
        View secondCover = null;
        for (int i = 0; i < grid.getChildCount() && secondCover == null; i++) {
            View cover = grid.getChildAt(i).findViewById(R.id.icon2);
            // Only covers with a click listener count; the first one found is tapped.
            if (cover != null && cover.hasOnClickListeners()) secondCover = cover;
        }
        secondCover.performClick();
        ShowPicActivity viewer = TestServer.next(ShowPicActivity.class);
        ModifyGallery gallery = viewer.findViewById(R.id.mygallery);
        // The viewer holds 45 pictures, three for each of the 15 loaded albums.
        assertEquals(45, gallery.getAdapter().getCount());
        assertTrue(gallery.getSelectedItemPosition() > 0);
        // The selection is nonzero and divisible by 3, so it is where a later album's pictures
        // begin, not the first album's.
        assertEquals(0, gallery.getSelectedItemPosition() % 3);
    }

    private static int albums(ListView grid) {
        // Counts allImages of the unwrapped SlowImageAdapter, and 0 before an adapter exists, so
        // header rows never count.
        return grid.getAdapter() == null ? 0 : ((SlowImageAdapter) ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter()).allImages.size();
    }

    @Test
    public void theAppsListPageByPage_anAppOpens_andTheTeamAndDonationPagesOpen() {
        main.findViewById(R.id.menu4).performClick();
        ListView list = (ListView) TestServer.shown(main.getWindow().getDecorView(), R.id.listview);
        // menu4 shows the apps list: 20 apps first, then 3 more once the last row is selected.
        TestServer.await(() -> apps(list) == 20);
        list.setSelection(list.getCount() - 1);
        TestServer.await(() -> apps(list) == 23);

        list.setSelection(0);
        TestServer.await(() -> list.getChildCount() > 2 && list.getChildAt(2).findViewById(R.id.download_btn) != null);
        View get = null;
        // The first download button found among the laid-out rows is used.
        for (int i = 0; i < list.getChildCount() && get == null; i++) get = list.getChildAt(i).findViewById(R.id.download_btn);
        get.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The download opens a VIEW intent for a file served under /files/app.
        assertTrue(open.getDataString().contains("/files/app"));

        TestServer.await(() -> TestServer.shown(list, R.id.team) != null);
        TestServer.framesWithTime();
        // The team entry is found inside the list itself, once it has been laid out.
        TestServer.shown(list, R.id.team).performClick();
        TeamActivity team = TestServer.next(TeamActivity.class);
        long now = SystemClock.uptimeMillis();
        team.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
        team.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 160, 0));
        // A down then a move touch on the team page must leave a non-empty team_x preference.
        assertTrue(team.getPreference("team_x").length() > 0);

        TestServer.await(() -> TestServer.shown(list, R.id.coffee) != null);
        TestServer.shown(list, R.id.coffee).performClick();
        SlowWebViewActivity web = TestServer.next(SlowWebViewActivity.class);
        // The coffee entry opens the web page with the coffee_title string as its title extra.
        assertEquals(app.getString(R.string.coffee_title), web.getIntent().getStringExtra("title"));
    }

    private static int apps(ListView list) {
        // Unlike the album grid, this list's adapter is AppListAdapter itself, with no header
        // wrapper to peel off.
        return list.getAdapter() == null ? 0 : ((AppListAdapter) list.getAdapter()).getApps().size();
    }
}
