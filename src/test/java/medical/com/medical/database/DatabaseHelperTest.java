/*
 * Checks that upgrading the database from version 5 to 6 rebuilds the formula list and keeps saved
 * favourites. A HAS-BLED favourite is saved and the APGAR row is deleted first, so a count of 17
 * afterwards shows the list was filled again rather than left as it was.
 */
package medical.com.medical.database;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import medical.com.medical.activities.Screens;
import medical.com.medical.application.Medical_application;
import medical.com.medical.calculators.AppUtils;
import medical.com.medical.models.FormulaItem;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void upgradeRecreatesTheTablesAndKeepsTheFavourites() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.home();
        AppUtils.saveFormula(app, "HAS-BLED", null);
        SQLiteDatabase db = Medical_application.getDatabase(app).getWritableDatabase();
        db.execSQL("DELETE FROM formulas_form WHERE name_formula_form = 'APGAR Score'");

        new DatabaseHelper(app).onUpgrade(db, 5, 6);

        assertEquals(17, new FormulasTable(app).getFormulas().size());
        // The favourites are read through the same database handle that the upgrade ran on.
        ArrayList favourites = new FavouritesTable(app).getFavourites(db);
        assertEquals(1, favourites.size());
        assertEquals("HAS-BLED", ((FormulaItem) favourites.get(0)).getName());
    }
}
