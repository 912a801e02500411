/*
 * Opens NewsDetailActivity for article 101 against the test server and checks what a reader sees
 * and does there. It covers the body text and pictures, the video link, the poll, posting comments
 * logged out and logged in, the picture viewer with its share menu, and how the comment inputs
 * swap as the keyboard opens. open waits until both the detail data and the comment adapter exist,
 * so every test starts from a complete screen. Tests reach the activity's newsDetail, videoViews,
 * photoViews, commentAdapter and commentInput fields directly. They follow started intents by
 * building the next activity from them.
 */
package com.torvero.news.ui.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.torvero.app.TestServer;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.entity.ComEntity;
import com.android.torvero.app.entity.VoteEntity;
import com.tencent.tauth.Tencent;
import com.torvero.news.views.ModifyGallery;
import com.zpf.slowtime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** An article as a news row opens it: text, pictures, video, poll, comments and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    private Application app;
    private NewsDetailActivity article;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The stored uid is reset before the article opens, so every test starts with the same
        // user state; the comment test later sets a uid of its own.
        UserPrefs.getInstance(app).setUid("");
        article = open("101");
    }

    private NewsDetailActivity open(String aid) {
        // aid picks the article the server returns; click travels as a second string extra and is
        // not checked here.
        Intent intent = new Intent(app, NewsDetailActivity.class).putExtra("aid", aid).putExtra("click", "10");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // Both fields are filled after the requests return. Waiting for both keeps tests from
        // reading half-built content or a missing comment list.
        TestServer.await(() -> activity.newsDetail != null && activity.commentAdapter != null);
        return activity;
    }

    @Test
    public void theArticleShowsItsTextPicturesAndVideo() {
        assertEquals("城市新闻第1期", ((TextView) article.findViewById(R.id.title)).getText().toString());
        LinearLayout content = article.findViewById(R.id.content);
        ArrayList<String> texts = new ArrayList<>();
        int pictures = 0;
        // The content layout holds the body parts in order, counted by view type, so texts.get(0)
        // is the first paragraph.
        for (int i = 0; i < content.getChildCount(); i++) {
            View part = content.getChildAt(i);
            if (part instanceof TextView) texts.add(((TextView) part).getText().toString());
            if (part instanceof ImageView) pictures++;
        }
        assertEquals("这是城市新闻的第一段正文。", texts.get(0));
        assertEquals(2, texts.size());
        // Two text blocks and two pictures; the two pictures match the viewer's gallery count of 2
        // in the picture test.
        assertEquals(2, pictures);

        ((View) article.videoViews.get(0)).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getDataString().endsWith("/files/video.mp4"));
    }

    @Test
    public void aSingleChoiceTapVotes_andTheCountsShow() {
        ListView options = article.findViewById(R.id.vote_list);
        assertEquals(3, options.getAdapter().getCount());
        // Of the three options, position 1 and id 1 pick the second; the item view is passed as
        // null.
        options.performItemClick(null, 1, 1);
        ListView results = article.findViewById(R.id.result_list);
        // After the vote the result list replaces the options, whose visibility becomes GONE.
        TestServer.await(() -> results.getVisibility() == View.VISIBLE);
        VoteEntity traffic = (VoteEntity) results.getAdapter().getItem(1);
        assertEquals("交通", traffic.getVtitle());
        // At least 1 rather than exactly 1, so counts the server already holds for this choice do
        // not break the check.
        assertTrue(traffic.getNum() >= 1);
        assertEquals(View.GONE, options.getVisibility());
    }

    @Test
    public void aLoggedInUsersCommentShowsInBothLists_andLoggedOutPostingAsksForLogin() {
        ((EditText) article.findViewById(R.id.comment_input)).setText("好文章");
        article.findViewById(R.id.com_send_btn).performClick();
        // With the uid reset in setUp, sending shows the login_no_tip toast and a dialog instead
        // of posting.
        assertEquals(app.getString(R.string.login_no_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        UserPrefs.getInstance(app).setUid("1000");
        // Sending again after setting a uid posts the text still in the box; the new comment is
        // awaited at position 0.
        article.findViewById(R.id.com_send_btn).performClick();
        ListView comments = article.findViewById(R.id.com_listview);
        TestServer.await(() -> comments.getAdapter().getCount() > 0
                && "好文章".equals(((ComEntity) comments.getAdapter().getItem(0)).getContent()));

        article.findViewById(R.id.com_bottom_btn).performClick();
        // The bottom button opens the full comment list for the same aid, 101.
        Intent all = shadowOf(app).getNextStartedActivity();
        assertEquals("101", all.getStringExtra("aid"));
        NewsDetailComListActivity list = Robolectric.buildActivity(NewsDetailComListActivity.class, all).setup().get();
        TestServer.await(() -> list.commentAdapter != null);
        // The posted comment must be first in the full list too, so both lists agree on order.
        assertEquals("好文章", ((ComEntity) list.commentAdapter.getComments().get(0)).getContent());
    }

    @Test
    public void aTappedPictureOpensTheViewer_whichMovesToTheNext_andSharesFromItsMenu() {
        TestServer.tap((View) article.photoViews.get(0));
        // The viewer's gallery holds both of the article's pictures.
        ShowPicActivity viewer = TestServer.next(ShowPicActivity.class);
        ModifyGallery gallery = viewer.findViewById(R.id.mygallery);
        assertEquals(2, gallery.getAdapter().getCount());
        // The position label counts from 1, so index 0 reads "1" and index 1 reads "2".
        assertEquals("1", ((TextView) viewer.findViewById(R.id.position)).getText().toString());
        TestServer.tap(viewer.findViewById(R.id.right));
        TestServer.await(() -> gallery.getSelectedItemPosition() == 1);
        assertEquals("2", ((TextView) viewer.findViewById(R.id.position)).getText().toString());

        // Cleared first so the await below sees only the share this menu triggers.
        Tencent.lastShare = null;
        TestServer.tap(viewer.findViewById(R.id.rbutton));
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView rows = menu.findViewById(R.id.listview);
        // All 5 menu rows must be laid out before row index 4 can be tapped; that row is the one
        // that leads to Tencent.lastShare being set.
        TestServer.await(() -> rows.getChildCount() == 5);
        TestServer.tap(rows.getChildAt(4));
        TestServer.await(() -> Tencent.lastShare != null);
        // The share hands over a local image path, so the picture must already be written to a
        // file that exists.
        assertTrue(new File(Tencent.lastShare.getString("imageLocalUrl")).exists());
    }

    @Test
    public void theCommentInputSwapsWithTheKeyboard() {
        View bottom = article.findViewById(R.id.normal_input_part);
        View typing = article.findViewById(R.id.keyboard_input_part);
        EditText box = article.findViewById(R.id.bottom_com_input);
        // Tapping the bottom box swaps the plain bottom bar for the typing bar.
        TestServer.tap(box);
        assertEquals(View.VISIBLE, typing.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());

        View screen = article.findViewById(R.id.keyboard);
        int width = screen.getWidth();
        int height = screen.getHeight();
        // Laying out the keyboard root 200 pixels shorter makes the activity see the keyboard
        // open, and commentInput must then hold focus.
        screen.layout(0, 0, width, height - 200);
        assertTrue(article.commentInput.hasFocus());
        article.commentInput.setText("写到一半");
        // Restoring the full height makes the activity see the keyboard close. The bottom bar
        // returns and carries over the half-written text.
        screen.layout(0, 0, width, height);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.GONE, typing.getVisibility());
        assertEquals("写到一半", box.getText().toString());
    }
}
