package medical.com.medical.activities;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user: start the home screen, open a formula, type, tap, read. */
public final class Screens {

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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static void type(Main_activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Main_activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Main_activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps row {@code position} of a list, as the list itself hands the tap on. */
    public static View tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        idle();
        return row;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
