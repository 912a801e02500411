package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.torvero.app.TestServer;
import com.android.torvero.app.util.PrefsUtil;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;

/**
 * The host: starts the API stand-in where res/raw/configure says, then runs the app as a launcher
 * does, from the MAIN/LAUNCHER activity on through each activity it starts, and prints each screen.
 * -Dsteps="next,next,click:load_btn" are a person's actions on a screen that waits: next swipes
 * its pager, click:ID taps a view, tap:TEXT touches the shown text where it is, back presses back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        URI host = URI.create(PrefsUtil.loadConfigValue(app, "apiHost", ""));
        TestServer.playSounds();
        TestServer.framesWithTime();
        ApiServer server = ApiServer.start(host.getPort(), new File("stubs/apiserver"), new File("target/apiserver-store.json"));
        String[] steps = System.getProperty("steps", "").isEmpty() ? new String[0] : System.getProperty("steps").split(",");
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        int step = 0;
        while (next != null || step < steps.length) {
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } else {
                act(activity, steps[step++]);
            }
            pump(3000);
            print(activity);
            next = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    private static void act(Activity activity, String step) {
        System.out.println("> " + step);
        View root = activity.getWindow().getDecorView();
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.equals("next")) {
            ViewPager pager = find(root, ViewPager.class);
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else if (step.startsWith("tap:")) {
            TextView text = shownText(root, step.substring(4));
            int[] at = new int[2];
            text.getLocationInWindow(at);
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 1, at[1] + 1, 0));
            }
        } else if (step.startsWith("click:")) {
            int id = activity.getResources().getIdentifier(step.substring(6), "id", activity.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = dialog != null && dialog.isShowing() ? TestServer.shown(dialog.getWindow().getDecorView(), id) : null;
            (view != null ? view : TestServer.shown(root, id)).performClick();
        }
    }

    private static TextView shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper while the network threads answer. */
    private static void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        TestServer.await(() -> System.currentTimeMillis() >= end);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            printTexts(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + ": " + shown.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
