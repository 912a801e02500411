/*
 * Opens article 101, waits for its share bar, then opens the share panel and checks what each
 * platform receives. The expected text joins the article's title, the share_content2 string and a
 * share.php link for the same aid, so every platform must carry that exact string. Shares are
 * observed through the last-request fields on Tencent, WXAPIFactory and TAPI, and through the
 * activities the app starts.
 */
package com.torvero.news.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.android.torvero.app.TestServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.api.TAPI;
import com.tencent.weibo.webview.OAuthV1AuthorizeWebView;
import com.torvero.news.ui.news.detail.NewsDetailActivity;
import com.zpf.slowtime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share panel of an article: each platform gets the article's text. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private Application app;
    private NewsDetailActivity article;
    private Dialog panel;
    /**
     * Built in setUp from the article's title and aid; each platform's payload is compared to it.
     */
    private String text;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, NewsDetailActivity.class).putExtra("aid", "101").putExtra("click", "1");
        article = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        // The panel is opened only after the share bar shows, so the article has loaded first.
        TestServer.await(() -> article.findViewById(R.id.share_part).getVisibility() == android.view.View.VISIBLE);
        text = "城市新闻第1期，" + app.getString(R.string.share_content2) + "/share.php?aid=101";
        TestServer.tap(article.findViewById(R.id.share_bottom_btn));
        panel = ShadowDialog.getLatestDialog();
        // Every test uses this same panel, which stays showing between taps.
        assertTrue(panel.isShowing());
    }

    private Intent nextStarted() {
        // Waits until an activity is recorded, then takes it off the queue, so the next call sees
        // only a later start.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachPlatformGetsTheText() {
        TestServer.tap(panel.findViewById(R.id.wx_post_btn));
        // The moments button sends scene 1 with the text as a WXTextObject.
        assertEquals(1, WXAPIFactory.lastReq.scene);
        assertEquals(text, ((WXTextObject) WXAPIFactory.lastReq.message.mediaObject).text);
        // The activity this share starts is taken off the queue, so the checks below do not read
        // it.
        nextStarted();

        TestServer.tap(panel.findViewById(R.id.tencent_btn));
        TestServer.await(() -> Tencent.lastShare != null);
        assertEquals(text, Tencent.lastShare.getString("summary"));

        TestServer.tap(panel.findViewById(R.id.tencentwb_btn));
        // Tencent Weibo first starts an authorise page for a result.
        Intent authorise = shadowOf(article).getNextStartedActivityForResult().intent;
        assertEquals(OAuthV1AuthorizeWebView.class.getName(), authorise.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(OAuthV1AuthorizeWebView.class, authorise).setup().get();
        // The authorise page's result is handed back to the article, which then posts the text
        // through TAPI and toasts success.
        shadowOf(article).receiveResult(authorise, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        TestServer.await(() -> text.equals(TAPI.lastText));
        TestServer.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        TestServer.tap(panel.findViewById(R.id.sms_btn));
        Intent sms = nextStarted();
        // SMS opens SENDTO with the text as sms_body.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(text, sms.getStringExtra("sms_body"));

        TestServer.tap(panel.findViewById(R.id.system_share));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The system share is a chooser, and the text sits in EXTRA_TEXT of the intent it wraps.
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void weChatReturnsToTheResultScreen_whichTellsTheShareWorked() {
        TestServer.tap(panel.findViewById(R.id.wx_friend_btn));
        // The friend button sends scene 0, unlike the moments button's 1.
        assertEquals(0, WXAPIFactory.lastReq.scene);
        Intent back = nextStarted();
        // The app then starts its own WXEntryActivity under the package's wxapi name.
        assertEquals(app.getPackageName() + ".wxapi.WXEntryActivity", back.getComponent().getClassName());
        WXEntryActivity result = Robolectric.buildActivity(WXEntryActivity.class, back).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Built from that intent, the result screen toasts success and finishes at once.
        assertTrue(result.isFinishing());
    }
}
