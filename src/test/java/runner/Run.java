/*
 * Drives the app under Robolectric from a steps file: main runs this class through JUnit, and the
 * test starts the host services, launches the splash activity, then runs each non-blank, non-#
 * line with step and calls settle after it. The activity stack is the shared state: its top is the
 * activity every step acts on, and settle and open push, pause, stop and pop it as the app starts
 * or finishes activities. Steps find views in the activity window and the shown dialogs, first by
 * id, then by text or hint. A step that fails throws StepFailed, whose message main prints alone,
 * while any other failure prints a full trace.
 */
package runner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import hu.peltafen.tablogreg.view.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app on this machine. Robolectric is the Android host: this class does the host's
 * part. It starts the stand-in server and the launcher activity, follows the activities the app
 * starts, and carries out a steps file, one step a line (see README.md).
 * Run: mvn -q -B test-compile exec:exec@run -Dsteps=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Run {

    public static void main(String[] args) {
        // The steps path goes through a system property because JUnit builds the test class itself
        // and hands it no arguments; with no argument args[0] throws before any test runs.
        System.setProperty("runner.steps", args[0]);
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            Throwable e = failure.getException();
            // the test ran in Robolectric's class loader, so the class is compared by name
            System.err.println(e.getClass().getName().equals(StepFailed.class.getName()) ? e.getMessage() : failure.getTrace());
        }
        System.out.flush();
        // Exits with 0 only when the test passed, so a calling script can detect a failed step.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Thrown for a problem with a step or with what the screen holds; main prints only its
     * message, not its trace.
     */
    static class StepFailed extends RuntimeException {
        StepFailed(String message) {
            super(message);
        }
    }

    /**
     * Open activities with the top first; peek gives the current one. Screens of other packages
     * are never pushed here.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** System screens the app opened for a result, waiting for a `return` step. */
    private final Deque<ShadowActivity.IntentForResult> systemScreens = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        // The whole file is read before anything starts, so a missing file fails the test at once.
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("runner.steps")));
        if (System.getenv("RUNNER_LOG") != null) {
            ShadowLog.stream = System.out;
        }
        // Providers, media and the server start before the launcher is built, so they are already
        // up at its first lifecycle call.
        Host.startProviders();
        Host.startMedia();
        Host.startServer();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup takes the activity through create, start and resume, so it is on screen before the
        // first step.
        stack.push(Robolectric.buildActivity(SplashActivity.class, launcher).setup());
        // Runs queued work and follows any activity the splash screen opens before the first step
        // is read.
        settle();
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The step is echoed ahead of its output, so each output line can be matched to its
            // step.
            System.out.println("> " + line);
            step(line);
            // Each step is followed by settle, so the next step sees the screen the previous one
            // led to.
            settle();
        }
        Host.stopServer();
    }

    private void step(String line) throws Exception {
        // Only the first word is split off; the rest of the line is kept whole as arg, e.g. `click
        // "Log in" 2` gives the word click and the arg `"Log in" 2`.
        String[] words = line.split("\\s+", 2);
        String arg = words.length > 1 ? line.substring(words[0].length()).trim() : "";
        switch (words[0]) {
            case "show":
                show();
                break;
            case "click": {
                String[] target = target(arg);
                View view = find(target[0], target[1]);
                // As on a device, a tap on a view that takes no clicks reaches the nearest clickable one holding it.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (!view.isClickable()) {
                    throw new StepFailed("click " + arg + ": nothing there takes a click");
                }
                if (!view.isEnabled()) {
                    throw new StepFailed("click " + arg + ": the view is disabled");
                }
                view.performClick();
                break;
            }
            case "type": {
                String[] target = target(arg);
                if (target[1].isEmpty()) {
                    throw new StepFailed("type: missing arguments");
                }
                // The text loses its quotes only when it both starts and ends with one, e.g. `type
                // name "a b"` sets a b, while `type name a b` sets a b unchanged.
                text(target[0]).setText(target[1].matches("\".*\"") ? target[1].substring(1, target[1].length() - 1) : target[1]);
                break;
            }
            case "enter": {
                TextView view = text(target(arg)[0]);
                // Sends the action set in the view's imeOptions; when none is set, Done is sent,
                // as a keyboard's enter key would.
                int action = view.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                view.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            }
            case "allow":
            case "deny":
                // The same answer applies to every permission in the current activity's latest
                // request.
                answerPermissions(words[0].equals("allow"));
                break;
            case "return": {
                // push adds at the head and poll takes from it, so the most recently opened system
                // screen is answered first.
                ShadowActivity.IntentForResult screen = systemScreens.poll();
                if (screen == null) {
                    throw new StepFailed("return: the app opened no system screen");
                }
                // The result is always RESULT_OK with an empty intent; the saved request intent
                // lets the current activity match it to its request code.
                shadowOf(current()).receiveResult(screen.intent, Activity.RESULT_OK, new Intent());
                break;
            }
            case "wait":
                // Seconds may have decimals, e.g. `wait 1.5`; a non-number throws
                // NumberFormatException rather than StepFailed, so main prints a full trace.
                waitSeconds(Double.parseDouble(arg));
                break;
            case "server":
                Host.serverEvent(arg);
                break;
            case "qr":
                Host.showQr(current().getWindow().getDecorView(), arg);
                break;
            case "pair": {
                String[] pair = arg.split("\\s+");
                if (pair.length != 2) {
                    throw new StepFailed("pair takes NAME MAC");
                }
                Host.pairPrinter(pair[0], pair[1]);
                break;
            }
            case "printer":
                System.out.println(Host.printerReceived());
                break;
            case "shot":
                shot(arg);
                break;
            default:
                throw new StepFailed("unknown step: " + line);
        }
    }

    private Activity current() {
        if (stack.isEmpty()) {
            throw new StepFailed("no activity is open");
        }
        // The top of the stack, i.e. the activity pushed last and not yet finished.
        return stack.peek().get();
    }

    /** Lets queued work run and follows the activities the app started or finished. */
    private void settle() {
        // Each round idles the main looper and then handles at most one started or finished
        // activity; it returns on the first round that finds neither, and stops silently after 20
        // rounds.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!stack.isEmpty()) {
                // Runs after every idle, so the host's surfaces match the window the idle just
                // changed.
                Host.syncSurfaces(current().getWindow().getDecorView());
            }
            Application app = RuntimeEnvironment.getApplication();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Read only when an activity is open, because it asks the current activity what it
                // started for a result.
                ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null
                        : shadowOf(current()).getNextStartedActivityForResult();
                // An intent with no component or with another package's component is treated as a
                // system screen: it is only logged, and when it was started for a result it waits
                // for a `return` step.
                if (next.getComponent() == null
                        || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    if (forResult != null) {
                        systemScreens.push(forResult);
                    }
                    System.out.println("(opened system screen " + next.getAction() + ")");
                    continue;
                }
                open(next);
                continue;
            }
            // A finishing top activity is popped and destroyed, and the one below is restarted and
            // given its result, as the back stack does on a device.
            if (!stack.isEmpty() && current().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                // The result code and intent are read before destroy.
                int code = shadowOf(done.get()).getResultCode();
                Intent data = shadowOf(done.get()).getResultIntent();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    ActivityController<? extends Activity> back = stack.peek();
                    back.restart().start().resume();
                    // done.getIntent() is the intent the finished activity was started with, which
                    // matches the request the activity below made.
                    shadowOf(back.get()).receiveResult(done.getIntent(), code, data);
                }
                continue;
            }
            return;
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.peek();
                // An activity that called finish before starting the new one is destroyed now
                // rather than kept stopped under it.
                if (below.get().isFinishing()) {
                    stack.pop().pause().stop().destroy();
                } else {
                    below.pause().stop();
                }
            }
            // With CLEAR_TASK the whole stack is destroyed before the new activity is pushed, so
            // it becomes the only one open.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    stack.pop().pause().stop().destroy();
                }
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new StepFailed("the app started an unknown activity " + intent);
        }
    }

    private void waitSeconds(double seconds) throws InterruptedException {
        // Runs ceil(seconds × 10) slices of 100 ms, e.g. 1.5 gives 15 and 0.05 gives 1; each slice
        // sleeps in real time and also moves the looper clock, so both background threads and
        // delayed main-thread work advance.
        for (long slice = 0; slice < seconds * 10; slice++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    private void answerPermissions(boolean allow) {
        Activity activity = current();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new StepFailed((allow ? "allow" : "deny") + ": no permission was requested");
        }
        // Every permission in the request gets the same answer.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            // The shadow application records the answer, so a later permission check agrees with
            // the callback.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The root views a person sees: the activity's window, then each open dialog. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current().getWindow().getDecorView());
        // Dialogs come after the window, so in screen order their views follow the activity's.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    /** A step's target, quoted when it holds spaces, and the rest of its line. */
    private static String[] target(String arg) {
        if (arg.startsWith("\"")) {
            // The closing quote is searched from index 1, and whatever follows it becomes the
            // rest, e.g. `"Log in" 2` gives Log in and 2; a quote cannot appear inside a quoted
            // target.
            int end = arg.indexOf('"', 1);
            if (end < 0) {
                throw new StepFailed("a quote is not closed: " + arg);
            }
            return new String[]{arg.substring(1, end), arg.substring(end + 1).trim()};
        }
        String[] parts = arg.split("\\s+", 2);
        // An unquoted target ends at the first whitespace.
        return new String[]{parts[0], parts.length > 1 ? parts[1] : ""};
    }

    /**
     * The visible view with the id `name`, or else with that text or an input with that hint; of
     * several, the nth in screen order (from 1), or without nth the last.
     */
    private View find(String name, String nth) {
        // getIdentifier gives 0 when the package has no id of that name; the id test then matches
        // nothing and the text search runs.
        int id = current().getResources().getIdentifier(name, "id", current().getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            collect(root, view -> id != 0 && view.getId() == id, found);
        }
        // Text and hint are searched only when no view has the id, so an id match always wins over
        // matching text.
        if (found.isEmpty()) {
            for (View root : roots()) {
                collect(root, view -> view instanceof TextView && (name.equals(((TextView) view).getText().toString())
                        || ((TextView) view).getHint() != null && name.equals(((TextView) view).getHint().toString())), found);
            }
        }
        if (found.isEmpty()) {
            throw new StepFailed("no visible view with id, text or hint " + name);
        }
        if (nth.isEmpty()) {
            // Without nth the last match is taken; because dialogs come after the window, a match
            // in a dialog wins over one behind it.
            return found.get(found.size() - 1);
        }
        // nth must be digits within 1 and the match count, e.g. with 3 matches `4` fails and
        // reports 3.
        if (!nth.matches("\\d+") || Integer.parseInt(nth) < 1 || Integer.parseInt(nth) > found.size()) {
            throw new StepFailed(name + " " + nth + ": " + found.size() + " visible views match");
        }
        return found.get(Integer.parseInt(nth) - 1);
    }

    private static void collect(View view, Predicate<View> test, List<View> out) {
        // A hidden view's whole subtree is skipped, since none of its children can be shown
        // either.
        if (!view.isShown()) {
            return;
        }
        if (test.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, out);
            }
        }
    }

    private TextView text(String name) {
        // Always takes the last match, as type and enter have no nth.
        View view = find(name, "");
        if (!(view instanceof TextView)) {
            throw new StepFailed(name + " takes no text");
        }
        return (TextView) view;
    }

    private void show() {
        Activity activity = current();
        System.out.println("activity: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    System.out.println("fragment: " + fragment.getClass().getSimpleName());
                }
            }
        }
        for (View root : roots()) {
            // Compared by reference; every other root is a dialog's window.
            if (root != activity.getWindow().getDecorView()) {
                System.out.println("dialog:");
            }
            print(root);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view) {
        if (!view.isShown()) {
            return;
        }
        String name = null;
        if (view.getId() != View.NO_ID) {
            try {
                // Only ids of the app's own package get a name, so framework ids print nothing; a
                // lookup that throws also counts as no name.
                name = view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName())
                        ? view.getResources().getResourceEntryName(view.getId()) : null;
            } catch (RuntimeException e) {
                name = null;
            }
        }
        // A TextView without a usable id is still listed when it has text or a hint.
        if (name == null && view instanceof TextView
                && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) {
            name = "(no id)"; // click and type name it by its text or hint
        }
        if (name != null) {
            StringBuilder line = new StringBuilder("  ").append(name);
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                line.append(": \"").append(text.getText()).append('"');
                if (text.length() == 0 && text.getHint() != null) {
                    line.append(" (hint \"").append(text.getHint()).append("\")");
                }
            }
            if (!view.isEnabled()) {
                line.append(" [disabled]");
            }
            System.out.println(line);
        }
        // Children are visited even when their parent printed nothing, depth first in child order,
        // which is the order in which find counts nth.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private void shot(String file) throws Exception {
        View root = current().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if that width or
        // height is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }
}
