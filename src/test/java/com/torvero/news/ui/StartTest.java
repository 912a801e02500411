package com.torvero.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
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

    private Class<?> nextScreen() {
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return classOf(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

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
        pager.setCurrentItem(2);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.load_btn);
            if (start.getVisibility() == View.VISIBLE) start.performClick();
        }
        assertEquals(MainActivity.class, nextScreen());
        assertTrue(help.isFinishing());

        Robolectric.buildActivity(LoadActivity.class).setup();
        assertEquals(MainActivity.class, nextScreen());
    }

    private static void touch(View view, int action, float x, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 200, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theTabsSwitchAndTheMenuOpensByADragAndClosesByTheLeftButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView news = main.findViewById(R.id.menu1_title);
        TextView slow = main.findViewById(R.id.menu2_title);
        int selected = app.getResources().getColor(R.color.LITTLEBLUE);
        assertEquals(selected, news.getCurrentTextColor());
        main.findViewById(R.id.menu3).performClick();
        assertEquals(selected, ((TextView) main.findViewById(R.id.menu3_title)).getCurrentTextColor());
        assertFalse(selected == news.getCurrentTextColor());
        main.findViewById(R.id.menu1).performClick();
        assertEquals(selected, news.getCurrentTextColor());
        assertFalse(selected == slow.getCurrentTextColor());

        SlideMenu menu = main.findViewById(R.id.slideMenu);
        long down = SystemClock.uptimeMillis();
        touch(menu, MotionEvent.ACTION_DOWN, 10, down);
        for (int x = 30; x <= 250; x += 20) {
            touch(menu, MotionEvent.ACTION_MOVE, x, down);
        }
        touch(menu, MotionEvent.ACTION_UP, 250, down);
        TestServer.await(() -> menu.isOpen());
        main.findViewById(R.id.lbutton).performClick();
        assertFalse(menu.isOpen());
    }

    @Test
    public void aRightSwipeGoesBack_andTheMainScreenAsksForASecondBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 200, 0);
        MotionEvent release = MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 200, 205, 0);
        about.dispatchTouchEvent(press);
        about.dispatchTouchEvent(release);
        assertTrue(about.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast());
    }
}
