/*
 * Covers the start sequence and the main screen's controls. The start runs splash, then the help
 * pages on the first run only, then the main screen; the next screen is read from the
 * application's queue of started activities. The help flag persists between launches within a
 * test, so the same test can compare a first and a second start. Swipes and taps go through
 * TestServer helpers and are polled until views have laid out or settled.
 */
package com.torvero.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.torvero.app.TestServer;
import com.aretha.slidemenu.SlideMenu;
import com.torvero.news.ui.about.AboutActivity;
import com.zpf.slowtime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start (splash, help pages once, main screen) and the main screen's tabs and menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Waits until a screen has been started, then takes it off the queue and returns its class, so
     * each call consumes exactly one start.
     */
    private Class<?> nextScreen() {
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return classOf(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A started class that cannot be loaded fails the test as an assertion.
     */
    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theHelpPagesShowOnTheFirstRunOnly() {
        Robolectric.buildActivity(LoadActivity.class).setup();
        assertEquals(LoadHelpActivity.class, nextScreen());

        LoadHelpActivity help = Robolectric.buildActivity(LoadHelpActivity.class).setup().get();
        ViewPager pager = help.findViewById(R.id.help_pager);
        // The pager needs a width before a swipe can cover any distance.
        TestServer.await(() -> pager.getWidth() > 0);
        // Two leftward swipes move from page 0 to page 2. The loop value is copied into shown
        // because the lambda needs an effectively final variable.
        for (int page = 1; page <= 2; page++) {
            TestServer.swipe(pager, -0.6f, 0);
            int shown = page;
            TestServer.await(() -> pager.getCurrentItem() == shown && TestServer.settled(pager));
        }
        // The load button is taken only once it is shown on the last page.
        TestServer.tap(TestServer.shown(help.getWindow().getDecorView(), R.id.load_btn));
        assertEquals(MainActivity.class, nextScreen());
        // Leaving help finishes it, so back does not return to it.
        assertTrue(help.isFinishing());

        // A second start skips help because the first run is now recorded.
        Robolectric.buildActivity(LoadActivity.class).setup();
        assertEquals(MainActivity.class, nextScreen());
    }

    @Test
    public void theTabsSwitchAndTheMenuOpensByADragAndClosesByTheLeftButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView news = main.findViewById(R.id.menu1_title);
        TextView slow = main.findViewById(R.id.menu2_title);
        // LITTLEBLUE marks the selected tab's title; only one tab carries it at a time.
        int selected = app.getResources().getColor(R.color.LITTLEBLUE);
        assertEquals(selected, news.getCurrentTextColor());
        TestServer.tap(main.findViewById(R.id.menu3));
        assertEquals(selected, ((TextView) main.findViewById(R.id.menu3_title)).getCurrentTextColor());
        assertFalse(selected == news.getCurrentTextColor());
        TestServer.tap(main.findViewById(R.id.menu1));
        assertEquals(selected, news.getCurrentTextColor());
        assertFalse(selected == slow.getCurrentTextColor());

        SlideMenu menu = main.findViewById(R.id.slideMenu);
        // A rightward drag across the pager opens the slide menu, which animates, so it is polled.
        TestServer.swipe(main.findViewById(R.id.vpager), 0.7f, 0);
        TestServer.await(() -> menu.isOpen());
        TestServer.tap(main.findViewById(R.id.lbutton));
        // The left button closes the menu at once, without polling.
        assertFalse(menu.isOpen());
    }

    @Test
    public void aRightSwipeGoesBack_andTheMainScreenAsksForASecondBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A rightward swipe on About's content finishes the screen.
        TestServer.swipe(about.findViewById(android.R.id.content), 0.6f, 0);
        assertTrue(about.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One back on the main screen only shows a toast; the screen stays open until a second
        // press.
        TestServer.back();
        assertFalse(main.isFinishing());
        assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast());
    }
}
