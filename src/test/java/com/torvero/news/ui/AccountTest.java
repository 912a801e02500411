/*
 * Walks the account screens through the UI as a user would, against the local test server, which
 * each test starts fresh. Each test begins logged out by clearing the stored uid, so the right
 * button opens the login panel; once TestServer.register has run, the same button opens
 * AccountActivity instead. Results are read from toasts, dialogs and started activities, all
 * polled with TestServer.await because replies arrive asynchronously. The version tests swap in a
 * server whose data is rewritten and restart the default one in finally, so later tests see the
 * usual replies.
 */
package com.torvero.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.torvero.app.TestServer;
import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.b.ApiConstants;
import com.torvero.news.ui.about.AboutActivity;
import com.torvero.news.ui.about.AccountActivity;
import com.zpf.slowtime.R;

import apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Log in, register, forgotten password, profile, About and the update offer, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Application app;
    private MainActivity main;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Kept so a test can read the verification code the server issued for a phone.
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // An empty uid makes the app treat the user as logged out.
        UserPrefs.getInstance(app).setUid("");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Valid only while logged out; otherwise the click opens the account screen and the latest
     * dialog is a stale one.
     */
    private Dialog loginPanel() {
        main.findViewById(R.id.rbutton).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog panel, int id, String text) {
        ((EditText) panel.findViewById(id)).setText(text);
    }

    /**
     * Compares the resource string with the latest toast. On timeout it rethrows with the toast
     * actually shown, so a failure says what appeared instead.
     */
    private void awaitToast(int message) {
        try {
            TestServer.await(() -> app.getString(message).equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aNewPhoneRegistersFromThePanel_logsInAgain_andAWrongPasswordIsRefused() {
        Dialog panel = loginPanel();
        // The first click on reg_btn switches the panel to its register form, and the second click
        // below submits it.
        panel.findViewById(R.id.reg_btn).performClick();
        type(panel, R.id.mphone, "13800000201");
        type(panel, R.id.pwd, "secret1");
        type(panel, R.id.repwd, "secret1");
        panel.findViewById(R.id.reg_btn).performClick();
        awaitToast(R.string.reg_login_suc);
        // A non-empty uid shows that registering also logged the user in.
        assertFalse(UserPrefs.getInstance(app).getUid().isEmpty());

        // Logs out again so the button reopens the panel rather than the profile.
        UserPrefs.getInstance(app).setUid("");
        panel = loginPanel();
        type(panel, R.id.phone, "13800000201");
        type(panel, R.id.pwd, "wrong1");
        panel.findViewById(R.id.login_btn).performClick();
        awaitToast(R.string.login_error_tip);
        type(panel, R.id.pwd, "secret1");
        panel.findViewById(R.id.login_btn).performClick();
        awaitToast(R.string.login_suc);
    }

    @Test
    public void thePanelsCheckTheirFields() {
        Dialog panel = loginPanel();
        // Empty phone, a five-digit phone and a missing password are each refused with a toast
        // that is present right after the click, before any request. The checks run in that order.
        panel.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(panel, R.id.phone, "12345");
        panel.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(panel, R.id.phone, "13800000202");
        panel.findViewById(R.id.login_btn).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        panel.findViewById(R.id.reg_btn).performClick();
        type(panel, R.id.mphone, "13800000202");
        type(panel, R.id.pwd, "secret1");
        type(panel, R.id.repwd, "secret2");
        panel.findViewById(R.id.reg_btn).performClick();
        // A password mismatch is polled for rather than asserted at once.
        TestServer.await(() -> "两次密码不一致".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aForgottenPasswordIsReset_andTheNewOneLogsIn() {
        TestServer.register(main, "13800000203", "secret1");
        UserPrefs.getInstance(app).setUid("");
        Dialog panel = loginPanel();
        // Switches the panel to its reset form, which reuses the mphone, pwd and repwd fields.
        panel.findViewById(R.id.forget_tip).performClick();
        type(panel, R.id.mphone, "13800000203");
        type(panel, R.id.pwd, "newpass1");
        type(panel, R.id.repwd, "newpass1");
        panel.findViewById(R.id.forget_btn).performClick();
        awaitToast(R.string.forget_suc_title);

        // Index 0 marks that the callback ran and index 1 holds its result; the lambda can only
        // write through an effectively final array.
        boolean[] ok = new boolean[2];
        new AuthService(main).login("13800000203", "newpass1", "", "", (result, msg) -> {
            ok[0] = true;
            ok[1] = result;
        });
        TestServer.await(() -> ok[0]);
        assertTrue(ok[1]);
    }

    @Test
    public void theRegisterScreenSendsACode_thenRegistersAndLogsIn() {
        main.findViewById(R.id.menu_reg).performClick();
        Activity reg = TestServer.next(RegActivity.class);
        ((EditText) reg.findViewById(R.id.mphone)).setText("13800000204");
        reg.findViewById(R.id.code_btn).performClick();
        awaitToast(R.string.code_suc_tip);
        ((EditText) reg.findViewById(R.id.code)).setText(server.verificationCode("13800000204"));
        ((EditText) reg.findViewById(R.id.pwd)).setText("secret1");
        ((EditText) reg.findViewById(R.id.repwd)).setText("secret1");
        reg.findViewById(R.id.reg_btn).performClick();
        awaitToast(R.string.login_suc);
    }

    @Test
    public void theProfileShowsTheServersValues_andSavesChangesAndANewAvatar() throws Exception {
        TestServer.register(main, "13800000205", "secret1");
        main.findViewById(R.id.rbutton).performClick();
        Activity account = TestServer.next(AccountActivity.class);
        EditText phone = account.findViewById(R.id.mphone);
        // The phone field is filled from the server's reply, so it is polled.
        TestServer.await(() -> "13800000205".contentEquals(phone.getText()));

        ((EditText) account.findViewById(R.id.name)).setText("小明");
        ((EditText) account.findViewById(R.id.email)).setText("xm@slowtime.cn");
        account.findViewById(R.id.save_btn).performClick();
        awaitToast(R.string.save_suc_title);

        // The avatar flow runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Drains activities started for a result earlier, so the peek below sees the camera
        // intent.
        while (shadowOf(account).getNextStartedActivityForResult() != null) {
            // the screens opened before this one
        }
        TestServer.tap(account.findViewById(R.id.user_icon));
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView choices = chooser.findViewById(R.id.pop_list);
        TestServer.await(() -> choices.getChildCount() == 3);
        View bottom = chooser.findViewById(R.id.pop_ly);
        int[] at = new int[2];
        bottom.getLocationOnScreen(at);
        // The chooser's bottom panel must end at the window's bottom edge: its top y plus its
        // height equals the decor height.
        assertEquals(account.getWindow().getDecorView().getHeight(), at[1] + bottom.getHeight());
        // The first of the three choices starts the camera.
        TestServer.tap(choices.getChildAt(0));
        Intent camera = shadowOf(account).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a 300×300 JPEG where the camera would have saved its shot, the EXTRA_OUTPUT path.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Clears the earlier save toast so it cannot satisfy the wait below.
        ShadowToast.reset();
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, new Intent());
        awaitToast(R.string.save_suc_title);
        View icon = account.findViewById(R.id.user_icon);
        // The avatar is shown scaled from 300 to 200 pixels wide once the upload is saved.
        TestServer.await(() -> icon.getBackground() instanceof BitmapDrawable && ((BitmapDrawable) icon.getBackground()).getBitmap().getWidth() == 200);

        // A fresh screen must load the saved name back from the server.
        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestServer.await(() -> "小明".contentEquals(((TextView) again.findViewById(R.id.name)).getText()));
        // The stored icon is a URL under /files/avatar/ on the API host.
        assertTrue(UserPrefs.getInstance(app).getIcon().startsWith(ApiConstants.apiHost + "/files/avatar/"));
    }

    @Test
    public void aboutShowsTheCompanyAndVersion_findsNoUpdate_andOpensTheQuickAccountPanel() {
        main.findViewById(R.id.menu_about).performClick();
        Activity about = TestServer.next(AboutActivity.class);
        TextView company = about.findViewById(R.id.banquan);
        TestServer.await(() -> company.getText().toString().contains("慢时光科技有限公司"));
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().contains("1.0"));
        about.findViewById(R.id.check_version_btn).performClick();
        awaitToast(R.string.check_update_nothing_title);

        TestServer.register(main, "13800000206", "secret1");
        // The r button opens a quick profile panel pre-filled with the registered phone.
        about.findViewById(R.id.r).performClick();
        Dialog quick = ShadowDialog.getLatestDialog();
        TestServer.await(() -> "13800000206".contentEquals(((EditText) quick.findViewById(R.id.mphone)).getText()));
        type(quick, R.id.nick, "小红");
        quick.findViewById(R.id.save_btn).performClick();
        awaitToast(R.string.save_suc_title);
    }

    @Test
    public void aNewerServerVersionIsOfferedAtTheStartAndFromAbout() throws Exception {
        // Rewrites the server's version from "1" to "2", so the app's 1.0 is older and an update
        // is offered.
        ApiServer newer = TestServer.startWith(data -> data.replace("\"version\": \"1\"", "\"version\": \"2\""));
        try {
            Robolectric.buildActivity(LoadActivity.class).setup();
            TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) offer.findViewById(R.id.title)).getText().toString().contains("版本更新"));
            // Declining the offer lets the start continue to the help screen.
            offer.findViewById(R.id.later_btn).performClick();
            TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(LoadHelpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // Waits 1.5 s and checks that no second screen follows the declined offer.
            long until = System.currentTimeMillis() + 1500;
            TestServer.await(() -> System.currentTimeMillis() > until);
            assertEquals(null, shadowOf(app).getNextStartedActivity());

            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            about.findViewById(R.id.check_version_btn).performClick();
            // It must be a new dialog, not the offer from the start.
            TestServer.await(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.update_btn).performClick();
            // Accepting opens a view intent for the APK on the server.
            Intent browser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertTrue(browser.getDataString().endsWith("/files/slowtime.apk"));
        } finally {
            // Stops the rewritten server and starts the default one again.
            newer.stop();
            TestServer.start();
        }
    }

    @Test
    public void aServerVersionThatIsNoNumberLetsTheStartGoOn() throws Exception {
        // A version string that is not a number must neither block the start nor show an offer.
        ApiServer unknown = TestServer.startWith(data -> data.replace("\"version\": \"1\"", "\"version\": \"null\""));
        try {
            Robolectric.buildActivity(LoadActivity.class).setup();
            TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(LoadHelpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            unknown.stop();
            TestServer.start();
        }
    }
}
