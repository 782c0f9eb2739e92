/*
 * Builds the formula picker with an existing formula in its intent and checks that it lists 17
 * names in sorted order. It then drives the search box through a series of queries, taps a row,
 * and checks the result the picker sets. names reads the adapter, and search types into the box
 * and polls until the adapter matches.
 */
package medical.com.medical.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.medical.medmath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import medical.com.medical.models.FormulaItem;

import static medical.com.medical.activities.Screens.idle;
import static medical.com.medical.activities.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllFormulasActivityTest {

    /**
     * Reads the adapter rather than the drawn rows, so the names include items scrolled off
     * screen. Each item must be a FormulaItem or the cast fails.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((FormulaItem) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Types into the search box and waits, as the filter works off the main thread, for the list it should show. */
    private static void search(AllFormulas_activity activity, ListView list, String text, List<String> shown) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.all_formulas_search)).setText(text);
        // Polls every 50 ms for up to five seconds, idling the main looper each time so the
        // filter's posted result is applied. If the list never matches, the assertEquals below
        // reports the difference.
        for (int waited = 0; !names(list).equals(shown) && waited < 5000; waited += 50) {
            Thread.sleep(50);
            idle();
        }
        idle();
        assertEquals(shown, names(list));
        // the rows the list has drawn on the screen read the same, from the top
        assertTrue(list.isShown() && list.getChildCount() > 0 == !shown.isEmpty());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(shown.get(i), ((TextView) list.getChildAt(i).findViewById(R.id.formula_name)).getText().toString());
        }
    }

    @Test
    public void listsEveryFormulaByNameAndEachSearchFiltersTheWholeList() throws Exception {
        // The existingFormula extra is expected to come back unchanged in the result intent, as
        // the last assertion checks.
        Intent intent = new Intent("medical.allFormulas").putExtra("existingFormula", "MELD Score");
        AllFormulas_activity activity = Robolectric.buildActivity(AllFormulas_activity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.all_formulas_listview);
        List<String> names = names(list);
        // Sorting a copy in String natural order and comparing it with the list proves the list is
        // already in that order.
        assertEquals(17, names.size());
        List<String> sorted = new ArrayList<>(names);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, names);
        // The first item is also checked for the icon resource it carries.
        FormulaItem apgar = (FormulaItem) list.getAdapter().getItem(0);
        assertEquals("APGAR Score", apgar.getName());
        assertEquals(R.drawable.neonatology_xhdpi, apgar.getIconRes());

        // each search filters the whole list; an emptied box shows every formula again
        List<String> iron = Arrays.asList("Iron Deficit Calculator (Fergicor)", "Iron Deficit Calculator (Ganzoni)");
        // Searching "iron" again after "xyz" matched nothing still finds both rows, so each query
        // filters the whole list and not the previous result.
        search(activity, list, "iron", iron);
        search(activity, list, "", names);
        search(activity, list, "meld", Arrays.asList("MELD Score"));
        search(activity, list, "sodium", Arrays.asList("Sodium Correction for Hyperglycemia"));
        search(activity, list, "xyz", Arrays.asList());
        search(activity, list, "iron", iron);

        // Row 1 of the filtered list is the Ganzoni item, so the tap position counts within the
        // filtered list.
        tapRow(list, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Iron Deficit Calculator (Ganzoni)", shadowOf(activity).getResultIntent().getStringExtra("formula"));
        assertEquals("MELD Score", shadowOf(activity).getResultIntent().getStringExtra("existingFormula"));
    }
}
