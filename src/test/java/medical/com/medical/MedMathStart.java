/*
 * Starts the app's launcher screen under Robolectric, waits for the screen it starts next, builds
 * that one as well, and prints the visible text of each. main runs the single test through
 * JUnitCore, so the class can be launched as a plain program. start resolves the launch intent.
 * show builds each activity and drains the main looper before print walks its view tree.
 */
package medical.com.medical;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MedMath on its host, Robolectric, as a device would: the manifest's launcher activity first,
 * then, once its redirect fires, the activity that it asks for. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MedMathStart {

    /**
     * Prints the stack trace of each failure and exits with status 0 if the run passed and 1 if it
     * did not.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(MedMathStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent redirect = null;
        // Polls every 100 ms, up to 100 times (ten seconds). The loop stops at the first started
        // intent it sees.
        for (int waited = 0; redirect == null && waited < 10000; waited += 100) {
            Thread.sleep(100);
            redirect = shadowOf(app).getNextStartedActivity();
        }
        // No started intent after ten seconds fails the run and names the launcher activity.
        if (redirect == null) {
            throw new AssertionError(splash.getLocalClassName() + " asked for no other screen");
        }
        show(redirect);
    }

    /**
     * resolveActivity gives the class that handles the intent. That class is built with the same
     * intent, so the activity's getIntent carries its action and extras, and setup runs it through
     * create, start and resume.
     */
    private static Activity show(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        // Runs the work the activity posted while starting, so the printed views hold their final
        // text.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("== " + name);
        print(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Walks the tree depth first. A view that is not shown, or has no visible rectangle, is
     * skipped together with all its children, because the return comes before the recursion.
     */
    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // EditText extends TextView, so this branch must come first. It prints the hint in
        // brackets, then the typed text, even when that text is empty.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
