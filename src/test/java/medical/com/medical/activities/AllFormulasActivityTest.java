package medical.com.medical.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.medical.medmath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import medical.com.medical.models.FormulaItem;

import static medical.com.medical.activities.Screens.idle;
import static medical.com.medical.activities.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllFormulasActivityTest {

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((FormulaItem) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void listsEveryFormulaByNameAndTheSearchNarrowsIt() throws Exception {
        Intent intent = new Intent("medical.allFormulas").putExtra("existingFormula", "MELD Score");
        AllFormulas_activity activity = Robolectric.buildActivity(AllFormulas_activity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.all_formulas_listview);
        List<String> names = names(list);
        assertEquals(17, names.size());
        List<String> sorted = new ArrayList<>(names);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, names);
        FormulaItem apgar = (FormulaItem) list.getAdapter().getItem(0);
        assertEquals("APGAR Score", apgar.getName());
        assertEquals(R.drawable.neonatology_xhdpi, apgar.getIconRes());

        ((EditText) activity.findViewById(R.id.all_formulas_search)).setText("iron");
        for (int waited = 0; list.getAdapter().getCount() == 17 && waited < 5000; waited += 50) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(java.util.Arrays.asList("Iron Deficit Calculator (Fergicor)", "Iron Deficit Calculator (Ganzoni)"), names(list));

        tapRow(list, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Iron Deficit Calculator (Ganzoni)", shadowOf(activity).getResultIntent().getStringExtra("formula"));
        assertEquals("MELD Score", shadowOf(activity).getResultIntent().getStringExtra("existingFormula"));
    }
}
