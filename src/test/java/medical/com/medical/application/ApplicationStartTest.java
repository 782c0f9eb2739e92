/*
 * Checks what the app writes to its database at start. The categories table must match
 * drawer_categories in id order, and each formula row must pair a name from its category's array
 * with that category's name, in _id order. Without the walkthrough flag set, the splash must then
 * redirect to "medical.ftu". awaitRedirect is shared with SplashTest.
 */
package medical.com.medical.application;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.medical.medmath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import medical.com.medical.activities.Preloader_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    /** Waits for the splash's redirect thread to start the next screen. */
    public static Intent awaitRedirect() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        // Polls every 50 ms, up to 200 times (ten seconds). If nothing was started, assertNotNull
        // fails with the given message.
        for (int waited = 0; next == null && waited < 10000; waited += 50) {
            Thread.sleep(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen was started", next);
        return next;
    }

    /**
     * Collects the first column of every row as a string and closes the cursor once the rows are
     * read.
     */
    private static List<String> column(SQLiteDatabase db, String sql) {
        List<String> values = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }

    @Test
    public void startFillsTheDatabaseAndTheSplashOpensTheWalkthroughOnAFirstRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = Medical_application.getDatabase(app).getReadableDatabase();
        String[] categories = app.getResources().getStringArray(R.array.drawer_categories);
        assertEquals(7, categories.length);
        assertEquals(java.util.Arrays.asList(categories),
                column(db, "SELECT name_category_cat FROM categories_cat ORDER BY id_cat"));

        int[] arrays = {R.array.cardiology_formulas, R.array.gastroentherology_formulas, R.array.metabolic_formulas,
                R.array.neurology_formulas, R.array.pneumology_formulas, R.array.urology_formulas,
                R.array.neonatology_pediatrics_formulas};
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            for (String formula : app.getResources().getStringArray(arrays[i])) {
                // Builds one "formula|category" string per formula, with each category index
                // matching the drawer_categories index.
                expected.add(formula + "|" + categories[i]);
            }
        }
        // The SQL || operator builds the same joined string in the database, so one list
        // comparison checks names, categories and order together.
        assertEquals(expected, column(db, "SELECT name_formula_form || '|' || formula_to_category_form FROM formulas_form ORDER BY _id"));

        // No preference was written in this test, so the splash is expected to take the first-run
        // path.
        Robolectric.buildActivity(Preloader_activity.class).setup();
        assertEquals("medical.ftu", awaitRedirect().getAction());
    }
}
