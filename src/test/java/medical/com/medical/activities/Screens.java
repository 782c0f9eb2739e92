package medical.com.medical.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.medical.medmath.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user: start the home screen, open a formula, type, tap, read. */
public final class Screens {

    /**
     * setup() runs create through resume, and idle() then runs what those steps posted.
     */
    public static ActivityController<Main_activity> home() {
        ActivityController<Main_activity> controller = Robolectric.buildActivity(Main_activity.class).setup();
        idle();
        return controller;
    }

    /** Opens a formula the way the drawer's lists and the favourites do. */
    public static Main_activity open(String formulaName) {
        Main_activity activity = home().get();
        activity.onFormulaSelected(formulaName);
        idle();
        return activity;
    }

    /**
     * Advances the main looper by 2 s, so posts and animations due within that time run. Anything
     * delayed longer stays pending.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Does not idle or trigger a calculation; callers do that afterwards.
     */
    public static void type(Main_activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Main_activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Only sets boxes to checked and never unchecks the others.
     */
    public static void check(Main_activity activity, int... ids) {
        for (int id : ids) {
            ((CheckBox) activity.findViewById(id)).setChecked(true);
        }
    }

    /** Picks the radio button at {@code index} of a group. */
    public static void pick(Main_activity activity, int groupId, int index) {
        RadioGroup group = (RadioGroup) activity.findViewById(groupId);
        // The child at the index must have an id, because RadioGroup.check selects by id.
        group.check(group.getChildAt(index).getId());
    }

    /** Touches the middle of what the screen shows of a view, down then up, as a finger would. */
    public static void touch(Main_activity activity, View view) {
        Rect seen = new Rect();
        // Fails if no part of the view is on screen.
        assertTrue(view.getGlobalVisibleRect(seen));
        long now = SystemClock.uptimeMillis();
        View screen = activity.getWindow().getDecorView();
        // The centre of the visible rect is in window coordinates, so the event goes to the decor
        // view and passes through every parent's interception. Both events share one down time,
        // and the up comes 50 ms later.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        idle();
    }

    public static String text(Main_activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps row {@code position} of a list, as the list itself hands the tap on. */
    public static View tapRow(AdapterView<?> list, int position) {
        // Builds a fresh row for the position and passes the position as the id as well.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        idle();
        return row;
    }

    public static String toast() {
        // The latest toast shown by any test step, not only the last action.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The title and the description that the formula's screen shows. */
    public static void assertOpened(Main_activity activity, String title) {
        assertEquals(title, text(activity, R.id.generic_formula_title));
        assertFalse(text(activity, R.id.generic_formula_description).isEmpty());
    }

    /** The menu's share item before a result: no e-mail, the "missing" message. */
    public static void assertNothingToShare(Main_activity activity) {
        shadowOf(activity).clickMenuItem(R.id.share_result);
        // With nothing calculated, no activity may be started at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please calculate a result first", toast());
    }

    /** The menu's share item after a result: a chooser for an e-mail that holds the result. */
    public static void assertShares(Main_activity activity, String title, String result) {
        shadowOf(activity).clickMenuItem(R.id.share_result);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The e-mail is the intent wrapped inside the chooser, not the started intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Your " + title + " result", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body, body.contains(result));
    }

    public static int color(Main_activity activity, int colorRes) {
        // A resolved colour int, comparable with getCurrentTextColor().
        return activity.getResources().getColor(colorRes);
    }
}
