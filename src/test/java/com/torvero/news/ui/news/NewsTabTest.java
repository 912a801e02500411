/*
 * Drives the main screen's news pager against the test server and checks four things: the type
 * tabs, the list on each page, paging and pull-to-refresh, the empty state and opening a special
 * topic. setUp builds a fresh MainActivity for each test and waits for three pages and a non-empty
 * first list, so every test starts from a loaded page 0. The helpers items, list and tab reach
 * into the pager adapter's page views and the title row. Tests call these helpers again inside
 * await conditions, because lists and tabs fill in after requests return.
 */
package com.torvero.news.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.torvero.app.TestServer;
import com.android.torvero.app.entity.NewsItemEntity;
import com.android.torvero.app.util.ViewPagerAdapter;
import com.aretha.slidemenu.SlideMenu;
import com.torvero.news.ui.MainActivity;
import com.torvero.news.ui.news.detail.NewsSpecDetailActivity;
import com.torvero.news.views.ExpandableListView;
import com.zpf.slowtime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The news tab: types as tabs, one list per type, and the special-topic list. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    /**
     * Rebuilt in setUp for every test, so no test inherits another's page, scroll position or
     * selection.
     */
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.findViewById(R.id.vpager);
        // Three pages plus at least one row on page 0 means both the type list and the first news
        // list have arrived; each test assumes this state.
        TestServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3 && items(0).size() > 0);
    }

    /** The rows of page i's list. */
    private ArrayList items(int page) {
        ExpandableListView list = list(page);
        // A list with no adapter yet counts as empty instead of failing. Otherwise the header
        // wrapper is peeled off to reach NewsItemAdapter's own rows, so header views never add to
        // the count.
        return list.getAdapter() == null ? new ArrayList() : ((NewsItemAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getItems();
    }

    private ExpandableListView list(int page) {
        // Pages are found by their index in the adapter's items rather than by child order in the
        // pager.
        return ((View) ((ViewPagerAdapter) pager.getAdapter()).items.get(page)).findViewById(R.id.listview);
    }

    /** The tab with the title i, once laid out. */
    private View tab(int i) {
        LinearLayout tabs = main.findViewById(R.id.title_layout);
        // A width above 0 shows the tab row has been laid out, so taps land on a real view; the
        // count of 3 matches the three pages awaited in setUp.
        TestServer.await(() -> tabs.getChildCount() == 3 && tabs.getChildAt(i).getWidth() > 0);
        return tabs.getChildAt(i);
    }

    @Test
    public void theTypesAreTabs_aSwipeLoadsTheNextList_andARightSwipeComesBackWithTheMenuClosed() {
        assertEquals("本地", ((TextView) tab(1).findViewById(R.id.title)).getText().toString());
        // The tag is visible on the selected tab: tab 0 at start, and tab 1 after the swipe below.
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.tag).getVisibility());
        // The first load brings 10 rows, which the paging test below extends to 13.
        assertEquals(10, items(0).size());

        // A negative horizontal swipe moves to page 1, which loads its own list. The wait covers
        // both its 2 rows and the tag moving to tab 1.
        TestServer.swipe(pager, -0.6f, 0);
        TestServer.await(() -> items(1).size() == 2 && tab(1).findViewById(R.id.tag).getVisibility() == View.VISIBLE);
        assertEquals("本地活动预告", ((NewsItemEntity) items(1).get(0)).getTitle());

        // Swiping right from page 1 must turn the pager back to page 0 rather than open the
        // SlideMenu.
        TestServer.swipe(pager, 0.6f, 0);
        // Waiting for the pager to settle keeps the menu check from running mid-scroll.
        TestServer.await(() -> TestServer.settled(pager) && pager.getCurrentItem() == 0);
        assertFalse(((SlideMenu) main.findViewById(R.id.slideMenu)).isOpen());
    }

    @Test
    public void aListLoadsItsNextPageAtTheEnd_refreshesOnAPull_andShowsTheIconWhenEmpty() {
        ExpandableListView list = list(0);
        // The row's view count is read before scrolling so it can be compared once the row is
        // bound again.
        String count = ((TextView) row(list, "城市新闻第1期").findViewById(R.id.view_num)).getText().toString();
        // Selecting the last row reaches the list's end, which loads the next page: 10 rows plus 3
        // gives 13.
        list.setSelection(list.getCount() - 1);
        TestServer.await(() -> items(0).size() == 13);

        list.setSelection(0);
        // Idling the main looper lets the list lay out the rows at the top before the row is
        // searched for again.
        shadowOf(Looper.getMainLooper()).idle();
        // The row shown again counts its hours once.
        assertEquals(count, ((TextView) row(list, "城市新闻第1期").findViewById(R.id.view_num)).getText().toString());
        // A downward drag from the top refreshes the list, which keeps only the first page, so the
        // count falls from 13 back to 10.
        TestServer.swipe(list, 0, 0.8f);
        TestServer.await(() -> items(0).size() == 10);

        TestServer.tap(tab(2));
        // The empty icon is a sibling of the list, so it is found through the list's parent view.
        View empty = ((View) list(2).getParent()).findViewById(R.id.default_icon);
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
        // The third type has no items, so besides the icon the load_no toast must be the latest
        // one.
        assertEquals(main.getString(R.string.load_no), ShadowToast.getTextOfLatestToast());
    }

    /** The laid-out row that shows the title. */
    private static ViewGroup row(ExpandableListView list, String title) {
        // Only rows that are laid out are searched, so callers scroll or wait first. A null result
        // means the title is not on screen, which await conditions treat as not yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            // Rows without a title view, such as headers, give null here and are skipped;
            // contentEquals compares against the CharSequence directly.
            if (text != null && title.contentEquals(text.getText())) return (ViewGroup) list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aSpecialTopicRowOpensItsList() {
        TestServer.tap(tab(1));
        TestServer.await(() -> items(1).size() == 2);
        ExpandableListView list = list(1);
        // The row is looked up only after the pager settles on page 1, so it is tapped where it
        // finally sits.
        TestServer.await(() -> TestServer.settled(pager) && pager.getCurrentItem() == 1 && row(list, "冬季专题") != null);
        TestServer.tap(row(list, "冬季专题"));
        TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsSpecDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The topic row passes its aid, 301, as a string extra.
        assertEquals("301", opened.getStringExtra("aid"));

        // The recorded intent is used to build the detail screen, since Robolectric only records
        // started activities.
        NewsSpecDetailActivity spec = Robolectric.buildActivity(NewsSpecDetailActivity.class, opened).setup().get();
        ExpandableListView specList = spec.findViewById(R.id.listview);
        // The count must exceed 2 because the header wrapper adds its header rows to the 2 items.
        TestServer.await(() -> specList.getAdapter() != null && specList.getAdapter().getCount() > 2);
        // The detail package has its own NewsItemAdapter, so it is named in full to tell it from
        // the class in this package.
        assertTrue(((com.torvero.news.ui.news.detail.NewsItemAdapter) ((HeaderViewListAdapter) specList.getAdapter()).getWrappedAdapter()).getItems().size() == 2);
    }
}
