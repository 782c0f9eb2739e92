/*
 * Creates the categories_cat table and seeds it with one row per entry of the drawer_categories
 * string array; recreateTable drops and rebuilds it.
 */
package medical.com.medical.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.medical.medmath.R;

public class CategoriesTable {


    private static String tableName = "categories_cat";
    /**
     * Shared by all instances and set only from the first handle insertCategories receives; later
     * inserts go to that handle, not to the argument.
     */
    private static SQLiteDatabase database;
    private Context context;
    private static final String logTag = CategoriesTable.class.getSimpleName();

    private static final String createTableSql = "CREATE TABLE " + tableName + " (name_category_cat text, id_cat integer primary key autoincrement) ";


    public CategoriesTable(Context mContext) {
        context = mContext;
    }


    private boolean insertCategories(SQLiteDatabase db){

        String[] array  = context.getResources().getStringArray(R.array.drawer_categories);

        //check if the DB is already instantiated
        if(database == null){

            database = db;
        }

        //iterate the categories and insert them
        for(String item : array){

            Log.d(logTag, "Inserting category: " + item);
            // Each name is bound as a parameter, and id_cat is assigned by autoincrement in array
            // order.
            database.execSQL("INSERT INTO " + tableName + " (name_category_cat)values (?)" , new String[]{item});
        }

        Log.d(logTag, "Finalized categories insertion");
        return true;
    }


    /*this creates the table schema*/

    public  void createTable(SQLiteDatabase db){

        Log.d(logTag , "Creating table: " + createTableSql);
        // A plain CREATE TABLE fails if the table already exists, which is why recreateTable drops
        // it first.
        db.execSQL(createTableSql);

        insertCategories(db);
    }

    /*this updates the schema when the database version changes*/

    public void recreateTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        createTable(db);
    }
}
