/*
 * Drives the real app from a console. main runs the start method through JUnitCore so that
 * Robolectric's runner builds the Android environment. start launches MainActivity and then loops
 * over stdin lines: it applies each command to the top screen, drains the main looper, follows any
 * activity the screen started or finished, and prints the visible view tree. The screens stack is
 * the navigation state, and the toast and spoken fields remember what was last printed, so each
 * toast or spoken word appears once.
 */
package com.pelrelor.learningenglish2020;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelor.learningenglish2020.rest.RetrofitSetting;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

/**
 * The host's start (not a test; see README): Robolectric launches MainActivity as a device would,
 * against the API at -Dapi (stubs/server.py), and prints each screen. Commands from stdin, one a
 * line: tap TEXT, pick LANGUAGE, scroll, wait SECONDS, quit.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The top of the stack is the screen that is shown. follow pushes a screen when it is started
     * and pops it when it finishes, and an empty stack ends the process.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Last toast text printed; print reports a toast only when the latest text differs from this
     * one.
     */
    private String toast;
    /**
     * Last spoken text printed, used like toast so each new utterance is printed once.
     */
    private String spoken;

    /**
     * JUnitCore runs start under RobolectricTestRunner, and any failure's stack trace is printed
     * to stdout.
     */
    public static void main(String[] args) {
        for (Failure failure : JUnitCore.runClasses(AppStart.class).getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Ends the JVM with status 0, including after printed failures.
        System.exit(0);
    }

    @Test
    public void start() throws Exception {
        // Must come before the first activity is built, because RetrofitSetting reads BASE_URL in
        // its constructor; without -Dapi the default is kept.
        RetrofitSetting.BASE_URL = System.getProperty("api", RetrofitSetting.BASE_URL);
        // Each request is made at once, so the screen printed is the one after its answer.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() runs the activity through create, start and resume, so with the executor above
        // the splash request has already run.
        screens.push(Robolectric.buildActivity(MainActivity.class).setup().get());
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // The limit of 2 keeps spaces inside the argument: "tap Learn words" gives "tap" and
            // "Learn words".
            String[] command = line.trim().split(" ", 2);
            String arg = command.length > 1 ? command[1].trim() : "";
            System.out.println("> " + line.trim());
            // Captured before the command runs, so follow checks the screen the command acted on,
            // even if it finished meanwhile.
            Activity activity = screens.peek();
            if (command[0].equals("tap")) {
                // root() searches a showing dialog first, so its buttons can be tapped.
                View view = find(root(), arg);
                // The matched text is often a label inside a clickable row or button, so the
                // search climbs to the nearest clickable ancestor.
                while (view != null && !view.isClickable()) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (view == null) {
                    System.out.println("nothing to tap named " + arg);
                } else {
                    view.performClick();
                }
            } else if (command[0].equals("pick")) {
                // Takes the first Spinner found and selects every entry whose shown text equals
                // the argument exactly; with no match the selection is left unchanged.
                Spinner spinner = find(activity.getWindow().getDecorView(), Spinner.class);
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (spinner.getItemAtPosition(i).toString().equals(arg)) {
                        spinner.setSelection(i);
                    }
                }
            } else if (command[0].equals("scroll")) {
                RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
                // Jumps to the last row; a list that loads more at its end, like WordActivity's,
                // can then ask for its next page during the idle below.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            } else if (command[0].equals("wait")) {
                // Moves the looper clock forward by the given seconds so delayed posts become due;
                // the argument must be a whole number.
                ShadowLooper.idleMainLooper(Long.parseLong(arg), TimeUnit.SECONDS);
            }
            // Runs every command's queued work, such as onPostExecute and listener callbacks,
            // before the screen is followed and printed; unknown commands only reach this step.
            ShadowLooper.idleMainLooper();
            follow(activity);
            print();
        }
    }

    /** Opens the screen the last one started, or goes back from a finished one. */
    private void follow(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each started screen is opened
        // only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A finishing screen, for example after its back image is tapped, is popped before any
        // newly started one is pushed.
        if (activity.isFinishing()) {
            screens.pop();
        }
        // An implicit intent, like the update dialog's ACTION_VIEW, names no class, so it is only
        // reported.
        if (intent != null && intent.getComponent() == null) {
            System.out.println("[opens " + intent.getAction() + " " + intent.getDataString() + "]");
        } else if (intent != null) {
            try {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // Passing the intent keeps its extras, such as parent_category, for the new
                // screen.
                screens.push(Robolectric.buildActivity(type, intent).setup().get());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // The stack empties only after the last screen finishes.
        if (screens.isEmpty()) {
            System.out.println("[the app is closed]");
            System.exit(0);
        }
    }

    /**
     * A dialog counts only while it is still showing; otherwise commands reach the top screen.
     */
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : screens.peek().getWindow().getDecorView();
    }

    /**
     * Prints the screen name, its tree, then a showing dialog, and finally a toast or spoken word
     * only if it is new since the last print.
     */
    private void print() {
        System.out.println("=== " + screens.peek().getClass().getSimpleName());
        print(screens.peek().getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        // Two toasts in a row with the same text print only once.
        if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
            System.out.println("[toast] " + (toast = ShadowToast.getTextOfLatestToast()));
        }
        // Takes the most recent TextToSpeech, so the word spoken by the newest screen is reported.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        String said = tts == null ? null : shadowOf(tts).getLastSpokenText();
        if (said != null && !said.equals(spoken)) {
            System.out.println("[speaks] " + (spoken = said));
        }
    }

    /**
     * Hidden views and their whole subtrees are left out. Clickable text is wrapped in brackets,
     * so brackets mark what "tap" can reach.
     */
    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The app's own backgrounds (item1..5, the exam's colours), by name.
        String background = "";
        // Robolectric records which resource a drawable came from; a value of 0 or less is treated
        // as unknown.
        int id = view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
        // Only drawables from the app's own package are named, which leaves out framework
        // backgrounds.
        if (id > 0 && view.getResources().getResourcePackageName(id).equals(view.getContext().getPackageName())) {
            background = " (" + view.getResources().getResourceEntryName(id) + ")";
        }
        // Checked before the ViewGroup case, so the spinner shows as one line and its inner item
        // view is not printed again.
        if (view instanceof Spinner) {
            System.out.println(indent + "[language: " + ((Spinner) view).getSelectedItem() + "]");
        } else if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            System.out.println(indent + (view.isClickable() ? "[" + text + "]" : text) + background);
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        } else if (view instanceof ViewGroup) {
            if (!background.isEmpty()) {
                System.out.println(indent + "box" + background);
            }
            // Both the list and each row add two spaces, so a row's contents end up four spaces
            // deeper than the list.
            String inner = view instanceof RecyclerView || view.getParent() instanceof RecyclerView
                    ? indent + "  " : indent;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), inner);
            }
        }
    }

    /** The first visible view showing this text or description, in the order printed. */
    private static View find(View view, String text) {
        // Skips hidden subtrees just as print does, so only printed views can be found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A view matches when its whole text or its whole description equals the argument exactly.
        if ((view instanceof TextView && ((TextView) view).getText().toString().equals(text))
                || text.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        // Depth-first in child order, the same order print uses, so the first match is the first
        // one printed.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Unlike the text search, this does not check visibility; it returns the first view of the
     * type, depth-first, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
