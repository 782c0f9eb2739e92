/*
 * Stores favourite formulas by name in favourite_formulas_fav. Inserts run on a database handle
 * the caller supplies, while removeFavourite opens the application's shared helper. Reads join
 * against formulas_form to attach each favourite's category icon. A successful insert also sets
 * the favourite_formulas preference flag that the application exposes.
 */
package medical.com.medical.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import medical.com.medical.application.Medical_application;
import medical.com.medical.calculators.AppUtils;
import medical.com.medical.models.FormulaItem;

public class FavouritesTable {


    private static final String logTag = FavouritesTable.class.getSimpleName();
    private Context context;
    /**
     * The name column is unique, so inserting an existing name replaces its row, giving it a new
     * _id, instead of failing.
     */
    private static String insertSql = "INSERT OR REPLACE INTO favourite_formulas_fav( favourite_formula_name_fav) values (?)";
    private static String selectSql = "SELECT favourite_formula_name_fav from favourite_formulas_fav";
    /**
     * This is an inner join: a favourite with no formula row of the same name is left out, and one
     * matching several formula rows appears once per match.
     */
    private static String selectJoinSql = "SELECT t.favourite_formula_name_fav, v.formula_to_category_form from favourite_formulas_fav t join formulas_form v on t.favourite_formula_name_fav = v.name_formula_form";

    private static String deleteSql = "DELETE FROM favourite_formulas_fav WHERE favourite_formula_name_fav = ? ";


    /**
     * Static, so every instance shares the handles last assigned by removeFavourite and
     * getFavourites.
     */
    private static SQLiteDatabase writableDatabase;
    private static SQLiteDatabase queryDatabase;

    public FavouritesTable(Context mContext) {
        context = mContext;
    }


    public static void createTable(SQLiteDatabase database){

        database.execSQL("CREATE TABLE favourite_formulas_fav (_id integer primary key autoincrement, favourite_formula_name_fav text unique)");
        Log.d(logTag, "Created favourite formulas table");
    }


    public static void recreateTable(SQLiteDatabase database){

        database.execSQL("DROP TABLE IF EXISTS favourite_formulas_fav");
        createTable(database);
    }

    /**
     * this inserts a favourite formula specified by @param formulaName
     * @param formulaName
     * @return
     */
    public boolean insertFavourite(Context context, String formulaName, SQLiteDatabase database){
        boolean success = true;
        try {
            Log.d(logTag, "Trying to insert the favourite formula");
            database.execSQL(insertSql, new String[]{formulaName});
            Log.d(logTag, "Inserted the favourite formula");

            // The flag is written once, on the first successful insert, and removeFavourite does
            // not clear it. hasFavouriteFormulas needs the preferences field already loaded.
            if(!Medical_application.hasFavouriteFormulas(context)){
                Log.d(logTag, "No favourite formulas indicator yet. \n Setting one up now");
                SharedPreferences.Editor editor = Medical_application.getPreferences(context).edit();
                editor.putBoolean("favourite_formulas" , true);
                // commit writes synchronously, so the flag is on disk before the method returns.
                editor.commit();
            }

        }
        catch (SQLException e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * this removes a favourite formula specified by @param formulaName
     * @param formulaName
     * @return
     */
    public boolean removeFavourite(String formulaName){
        boolean success = true;

        // Uses the application's shared helper rather than a caller's handle. Deleting a name that
        // is not stored affects no rows and still returns true.
        writableDatabase = Medical_application.getDatabase(context).getWritableDatabase();
        try
        {
            writableDatabase.execSQL(deleteSql, new String[]{formulaName});
            // The re-read only feeds the log line with the remaining count.
            ArrayList test = getFavourites(writableDatabase);
            Log.d(logTag, String.valueOf(test == null ? 0 : test.size()));

        }
        catch (SQLException e){
            e.printStackTrace();
            success = false;
        }
        return success;
    }


    /**
     *
     * @return list of favourite formulas
     * @params database sqlite instance
     */

    public ArrayList getFavourites(SQLiteDatabase database){

        ArrayList list = new ArrayList();

        try {
            queryDatabase = database;
            Cursor cursor = queryDatabase.rawQuery(selectJoinSql, null);
            // Gives null, not an empty list, when there are no rows or the query throws, so
            // callers must check for null before using the result.
            if (cursor.getCount() != 0){

                //got favourite formulas
                cursor.moveToFirst();
                while (!cursor.isAfterLast()){

                    FormulaItem listItem = new FormulaItem();
                    listItem.setName(cursor.getString(0));
                    // The second column is the formula's category name, which AppUtils maps to an
                    // icon resource.
                    listItem.setIconRes(AppUtils.getCategoryIconRes(cursor.getString(1)));

                    Log.d(logTag, cursor.getString(0));
                    list.add(listItem);
                    cursor.moveToNext();
                }

            }else{
                list = null;
            }
            cursor.close();

        }catch (SQLException e){
            e.printStackTrace();
            list = null;
            return list;
        }

        return list;
    }


}
