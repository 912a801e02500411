/*
 * Drives the app through a scripted session under Robolectric, keeping a stack of activity
 * controllers that mirrors the phone's back stack. run() points ApiServer at the configured host's
 * port, launches the launcher activity, then loops: it lets the looper run, starts requested
 * services and prints the top screen. It then does one of three things, in this order: open a
 * newly started activity, return from a finishing one, or perform the next step. open and back
 * keep the lifecycle calls on that stack in order, act and shown turn step strings into UI input
 * or push broadcasts, and print reports visible texts, remembering how many toasts it has already
 * shown.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v4.view.ViewPager;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Predicate;

/**
 * The host: starts the API stand-in where res/raw/configure says, then runs the app as a phone
 * does, from the MAIN/LAUNCHER activity on through each activity it starts (back to the one under
 * it when one finishes), starts the services it asks for, and prints the texts each screen shows.
 * -Dsteps are a person's actions, in order: next swipes the shown pager to its next page, prev back
 * (on the main screen's first page, that drag opens the left menu), click:ID taps the shown view
 * with that id, tap:TEXT taps the shown text, type:ID=TEXT types into the shown field with that id
 * (ids and texts are looked up in a shown dialog first), back presses the back key, notify:N taps a push
 * notification and message:N delivers a pass-through push message, each with url_type N.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The top entry is the shown activity; those under it have been paused and stopped by open but
     * not destroyed, so back can resume them.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        // ApiServer listens on the port of the app's own apiHost setting, so the app's requests
        // reach it unchanged.
        URI host = URI.create(PrefsUtil.loadConfigValue(app, "apiHost", ""));
        TestServer.playSounds();
        TestServer.framesWithTime();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ApiServer server = ApiServer.start(host.getPort(), new File("stubs/apiserver"), new File("target/apiserver-store.json"));
        // Without the empty check, an unset property would give one empty step, since
        // "".split(",") yields [""].
        String[] steps = System.getProperty("steps", "").isEmpty() ? new String[0] : System.getProperty("steps").split(",");
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // A step runs only when no activity was started and none is finishing, so each step acts
        // on a settled screen; the loop ends once all three branches have nothing left to do.
        for (int step = 0; ; ) {
            pump(3000);
            TestServer.startServices();
            Activity shown = screens.peek().get();
            print(shown);
            // Each call takes the intent off the queue, so every started activity is opened once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                open(next);
            } else if (shown.isFinishing() && screens.size() > 1) {
                back();
            } else if (step < steps.length) {
                act(shown, steps[step++]);
            } else {
                break;
            }
        }
        // The top one is resumed, so it needs pause and stop first; the ones under it were already
        // stopped by open.
        screens.pop().pause().stop().destroy();
        while (!screens.isEmpty()) screens.pop().destroy();
        server.stop();
    }

    /** Opens the app's activity that the intent names; another app's is only told. */
    private void open(Intent intent) throws ClassNotFoundException {
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        // A null resolve means nothing matched; either way the intent is only printed and the
        // stack is left as it was.
        if (resolved == null || !resolved.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("-> to another app: " + intent);
            return;
        }
        ActivityInfo info = resolved.activityInfo;
        ActivityController<? extends Activity> under = screens.peek();
        if (under != null) {
            under.pause().stop();
            // An activity that called finish() before starting the next one is dropped here, so
            // back never returns to it.
            if (under.get().isFinishing()) screens.pop().destroy();
        }
        // For an activity-alias the class to build is targetActivity, not the alias name.
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        screens.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());
    }

    /** The finished activity goes; the one under it gets its result, if it asked for one, and shows again. */
    private void back() {
        ActivityController<? extends Activity> done = screens.pop();
        done.pause().stop().destroy();
        Activity under = screens.peek().get();
        // Drains every pending for-result request of the activity underneath; only the one whose
        // intent filter-equals the finished activity's intent receives its result code and data.
        for (ShadowActivity.IntentForResult sent; (sent = shadowOf(under).getNextStartedActivityForResult()) != null; ) {
            if (sent.intent.filterEquals(done.getIntent())) {
                shadowOf(under).receiveResult(sent.intent, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
        }
        // restart then resume is the path back to a stopped activity.
        screens.peek().restart().resume();
    }

    private static void act(Activity activity, String step) {
        System.out.println("> " + step);
        if (step.equals("back")) {
            TestServer.back();
        } else if (step.equals("next") || step.equals("prev")) {
            ViewPager pager = (ViewPager) TestServer.shown(activity.getWindow().getDecorView(), ViewPager.class::isInstance);
            // The sign picks the direction: next uses -0.6 and prev uses 0.6.
            TestServer.swipe(pager, step.equals("next") ? -0.6f : 0.6f, 0);
        } else if (step.startsWith("tap:")) {
            // tap and click resolve the same way, so a tap:TEXT whose text is also an id name taps
            // the view with that id.
            TestServer.tap(shown(activity, step.substring(4)));
        } else if (step.startsWith("click:")) {
            TestServer.tap(shown(activity, step.substring(6)));
        } else if (step.startsWith("notify:") || step.startsWith("message:")) {
            // What the push service hands over: a notification the person taps, or a pass-through message.
            String custom = "{\"url_type\":" + step.substring(step.indexOf(':') + 1) + "}";
            Intent push = step.startsWith("notify:")
                    ? new Intent("com.baidu.android.pushservice.action.notification.CLICK").putExtra("extra_extra_custom_content", custom)
                    : new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", "{\"custom_content\":" + custom + "}");
            // setPackage limits delivery to the app's own receivers.
            activity.sendBroadcast(push.setPackage(activity.getPackageName()));
        } else if (step.startsWith("type:")) {
            // The limit of 2 lets the typed text contain '='; type:name=a=b sets "a=b".
            String[] field = step.substring(5).split("=", 2);
            ((TextView) shown(activity, field[0])).setText(field[1]);
        }
    }

    /** The shown view with the id (an id's name, or tap:'s text), in a shown dialog first. */
    private static View shown(Activity activity, String name) {
        // getIdentifier returns 0 when no id has that name, and the text match is used then.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Predicate<View> match = id != 0 ? v -> v.getId() == id : v -> v instanceof TextView && name.contentEquals(((TextView) v).getText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog root is null when no dialog is showing, so the activity's window is searched
        // alone.
        for (View root : new View[] {dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null, activity.getWindow().getDecorView()}) {
            View view = root == null ? null : TestServer.shown(root, match);
            if (view != null) return view;
        }
        // Throwing stops the run when a step names something that is not on screen.
        throw new IllegalStateException("nothing shown as " + name);
    }

    /** Runs the main looper while the network threads answer. */
    private static void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The deadline is wall-clock time, so each call waits the full period.
        TestServer.await(() -> System.currentTimeMillis() >= end);
    }

    /**
     * The number of toasts already reported; only the newest is printed per round, so two toasts
     * raised in one round print just the second.
     */
    private int toasts;

    private void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        printTexts(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            printTexts(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void printTexts(View view, String indent) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // getGlobalVisibleRect is false for views clipped out of sight, such as off-screen pager
        // pages.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in parentheses; when both are empty nothing is
            // printed.
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + ": " + shown.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
