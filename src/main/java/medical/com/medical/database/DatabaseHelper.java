/*
 * Opens medical.db at version 5 through SQLiteOpenHelper. onCreate only logs, because the
 * application builds the schema itself; onUpgrade rebuilds every table while carrying the saved
 * favourites across. databaseExists checks a fixed file path rather than asking the helper.
 */
package medical.com.medical.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import medical.com.medical.models.FormulaItem;

public class DatabaseHelper extends SQLiteOpenHelper {


    private static final String logTag = DatabaseHelper.class.getSimpleName();
    private static String databaseName = "medical.db";
    /**
     * Raising this number makes the next open of an existing file run onUpgrade.
     */
    private static int databaseVersion = 5;
    private Context context;


    public DatabaseHelper(Context context) {

        super(context, databaseName, null, databaseVersion);
        Log.d(logTag, "Created database singleton");
        this.context = context;
    }

    public static boolean databaseExists() {
        if (!new File("/data/data/com.medical.medmath/databases/medical.db").exists()) {
            //db doesn't exist
            Log.d(logTag, "Medical DB doesn't exist");
            return false;
        } else {
            Log.d(logTag, "Medical DB exists");
            return true;
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.d(logTag, "Creating DB tables");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        if (newVersion > oldVersion) {

            Log.d(logTag, "Upgrading database tables");

            FormulasTable formulasTable = new FormulasTable(context);
            CategoriesTable categoriesTable = new CategoriesTable(context);
            FavouritesTable favouritesTable = new FavouritesTable(context);

            // Read before any table is dropped, because the rebuild erases them. The call returns
            // null when there are none or the query fails, which the check below handles.
            ArrayList favourites = favouritesTable.getFavourites(db);

            //re-create the tables
            categoriesTable.recreateTable(db);
            formulasTable.recreateTable(db);
            //formulas will be added from the app side
            formulasTable.insertFormulas(db);
            //favourites table has been recreated
            FavouritesTable.recreateTable(db);
            //insert old favs
            if (favourites != null && favourites.size() != 0) {
                // Only names are carried over. INSERT OR REPLACE on the unique name column keeps
                // each name once, and a name no longer in the rebuilt formulas table is stored but
                // left out by the join in getFavourites.
                for (FormulaItem item : (ArrayList<FormulaItem>)favourites) {

                    //this inserts a favourite
                    favouritesTable.insertFavourite(context, item.getName(), db);
                }
            }


        }
    }
}
