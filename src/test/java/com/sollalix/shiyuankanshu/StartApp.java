/*
 * Drives the app by hand under Robolectric: it builds the launcher activity from an implicit
 * intent, then for each comma-separated step in the steps property it taps a view (by id name or
 * by visible text), presses back or waits, and opens whatever activity that step started. Covered
 * activities are kept on a stack, so when the current one finishes, the one beneath it becomes
 * current again. After the last step it prints the latest toast and the view trees of the screen
 * and of any showing dialog, and saves pictures of them.
 */
package com.sollalix.shiyuankanshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.util.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (not a test), see README: opens the launcher activity as a user would, runs the
 * steps of -Dsteps, prints the view tree and writes screen.png (and dialog.png) in the build folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends TestSupport {
    /**
     * The activity that steps act on: replaced by each newly started activity, and by the one
     * beneath it once it finishes.
     */
    private Activity activity;
    /**
     * Activities covered by a newer one, the most recent on top (push and pop work at the front).
     */
    private final java.util.ArrayDeque<Activity> below = new java.util.ArrayDeque<Activity>();

    @Test
    public void start() throws Exception {
        Thread.sleep(1000); // the app's start-up calls to the server
        // Only action, category and package are set here; the loop resolves the component before
        // the first build.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Each pair is split at its first '=', so a value may itself contain '='; for example
        // "a=1;b=x=y" gives a="1" and b="x=y". Pairs without '=' are skipped, including the empty
        // default.
        for (String pair : System.getProperty("extras", "").split(";")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // Saving the account before any activity is built makes the app start already signed in
        // with that token and an empty user.
        if (System.getProperty("token") != null) {
            AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).saveAccount(new Gson().fromJson(
                    "{\"token\":\"" + System.getProperty("token") + "\",\"user\":{}}", Account.class));
        }
        // The added commas and the limit of -1 keep empty steps at both ends; for example "a,back"
        // gives "", "a", "back", "". The first pass then only opens the launcher activity, and the
        // last one opens and settles any activity that "back" started.
        for (String step : ("," + System.getProperty("steps", "") + ",").split(",", -1)) {
            // Non-null on the first pass, and afterwards only when the previous step started an
            // activity.
            if (intent != null) {
                // An implicit intent gets the activity that the package manager resolves; an
                // explicit one keeps its component.
                if (intent.getComponent() == null) {
                    intent.setClassName(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication()
                            .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
                }
                System.out.println("== open " + intent + " " + intent.getExtras());
                if (activity != null) {
                    below.push(activity);
                }
                // setup() runs the activity through create, start, resume and becoming visible, so
                // its views can be tapped at once.
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (step.equals("back")) {
                activity.onBackPressed();
            } else if (step.equals("wait")) {
                // The real sleep lets background threads (server calls) finish; idleFor moves the
                // looper clock ahead so that delayed main-thread tasks also run.
                Thread.sleep(1500);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
            } else if (!step.isEmpty()) {
                // "text:" finds the first visible TextView whose text is exactly the rest of the
                // step; otherwise the step is an id name in the app package. Both searches use the
                // dialog when one is showing.
                View view = step.startsWith("text:") ? find(root(), step.substring(5)) : root().findViewById(
                        activity.getResources().getIdentifier(step, "id", activity.getPackageName()));
                // Climbs to the nearest clickable ancestor, for example from a label to its
                // clickable row, but stops at a direct child of a list, so list rows stay items.
                while (view != null && !view.isClickable() && view.getParent() instanceof View
                        && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                System.out.println("== step " + step + (view == null ? ": no such view" : ""));
                // A list row without its own listener is clicked through the AdapterView, so
                // onItemClick fires with the row's position.
                if (view != null && view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    list.performItemClick(view, list.getPositionForView(view), 0);
                } else if (view != null) {
                    view.performClick();
                }
            }
            // Fifty rounds of 20 ms (about one second), draining the main looper each time, so
            // results posted by background threads get handled before the next step.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Consumes the started intent; null when the step started nothing, which skips the
            // open on the next pass.
            intent = shadowOf(activity).getNextStartedActivity();
            // May pop several finished activities; once the stack is empty, the last activity
            // stays current even if it is finishing.
            while (activity.isFinishing() && !below.isEmpty()) {
                System.out.println("== closed " + activity.getClass().getSimpleName());
                activity = below.pop();
            }
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("== screen " + activity.getClass().getName() + " title " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "", "screen.png");
        // root() differs from the decor view only while a dialog is showing.
        if (root() != activity.getWindow().getDecorView()) {
            System.out.println("== dialog");
            print(root(), "", "dialog.png");
        }
    }

    /**
     * Prefers the latest dialog, but only while it is still showing; a dismissed dialog falls back
     * to the activity's window.
     */
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
    }

    /**
     * Depth-first search in child order that skips whole invisible or gone subtrees and returns
     * the first exact text match.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Prints the tree of visible views (class, id, text); at the top, also saves its picture. */
    private static void print(View view, String indent, String picture) throws Exception {
        // Gone views are left out together with their children; invisible ones are printed with a
        // marker.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        try {
            // getResourceEntryName throws for ids that are not resources (such as generated ones);
            // the bare number is printed instead.
            line += view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            line += " #" + view.getId();
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line + (view.getVisibility() == View.INVISIBLE ? " (invisible)" : ""));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Children get a null picture, so only the top view is drawn and saved.
            print(((ViewGroup) view).getChildAt(i), indent + "  ", null);
        }
        if (picture != null) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // The screen.dir property sets the folder, "target" by default, relative to the
            // working directory.
            File file = new File(System.getProperty("screen.dir", "target"), picture);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file);
        }
    }
}
