/*
 * Builds and reads formulas_form, the catalogue of formulas. insertFormulas walks the
 * drawer_categories string array and, for each category, loads that category's formula array
 * through getFormulasArray and writes one row per formula. getFormulas reads the rows back sorted
 * by name and gives each an icon by category. The Context given to the constructor supplies those
 * resources, so an instance made with the no-arg constructor cannot insert.
 */
package medical.com.medical.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.medical.medmath.R;

import java.util.ArrayList;

import medical.com.medical.application.Medical_application;
import medical.com.medical.models.FormulaItem;

public class FormulasTable {
    private static final String logTag = FormulasTable.class.getSimpleName();
    private Context context;


    public FormulasTable() {

    }

    public FormulasTable(Context context) {

        this.context = context;
    }

    /**
     * Maps a category name to its string-array resource. A name matching none of the cases leaves
     * arrayId at 0, and getStringArray then throws Resources.NotFoundException, so every entry of
     * drawer_categories must match a case exactly.
     */
    private String[] getFormulasArray(String category, Context context){

        String[] items;
        int arrayId = 0;

        Log.d(logTag, "Starting to get the formulas array");

        switch (category){
            case "Metabolic":
                arrayId = R.array.metabolic_formulas;
            break;
            case "Gastroenterology":
                arrayId = R.array.gastroentherology_formulas;
            break;
            case "Neurology":
                arrayId = R.array.neurology_formulas;
            break;
            case "Cardiology":
                arrayId = R.array.cardiology_formulas;
                break;
            case "Urology":
                arrayId = R.array.urology_formulas;
                break;
            case "Pneumology":
                arrayId = R.array.pneumology_formulas;
                break;
            case "Neonatology-Pediatrics":
                arrayId = R.array.neonatology_pediatrics_formulas;
                break;
        }

        items = context.getResources().getStringArray(arrayId);
        Log.d(logTag, "Formulas array has: " + items.length + " items");
        return items;
    }


    /**
     * Public api that retrieves all of the available formulas to date
     * @return list of formulas, or null when there are none
     */
    public ArrayList getFormulas(){

        // If no shared helper exists yet, this instance's context is the one that builds it.
        SQLiteDatabase database = Medical_application.getDatabase(context).getReadableDatabase();

        ArrayList list = null;

        String sql = "SELECT name_formula_form ,formula_to_category_form FROM formulas_form ORDER BY name_formula_form ASC ";

        Cursor cursor = database.rawQuery(sql, null);

        // An empty table gives null rather than an empty list.
        if(cursor.getCount() != 0) {

            //there are items available
            list = new ArrayList();

            cursor.moveToFirst();
            while (!cursor.isAfterLast()){

                FormulaItem item = new FormulaItem();
                item.setName(cursor.getString(0));

                // A row whose category is Pneumology gets respiratory_xhdpi, and one whose
                // category matches no case falls back to neurology_xhdpi.
                switch (cursor.getString(1)){
                    case "Cardiology":
                        item.setIconRes(R.drawable.cardiology_xhdpi);
                        break;

                    case "Metabolic":
                        item.setIconRes(R.drawable.metabolic_xhdpi);
                        break;

                    case "Gastroenterology":
                        item.setIconRes(R.drawable.gastro_xhdpi);
                        break;

                    case "Neurology":
                        item.setIconRes(R.drawable.neurology_xhdpi);
                        break;

                    case "Urology":
                        item.setIconRes(R.drawable.urology_xhdpi);
                        break;

                    case  "Pneumology":
                        item.setIconRes(R.drawable.respiratory_xhdpi);
                        break;

                    case "Neonatology-Pediatrics":
                        item.setIconRes(R.drawable.neonatology_xhdpi);
                        break;

                    default:
                        item.setIconRes(R.drawable.neurology_xhdpi);
                        break;
                }

                list.add(item);
                cursor.moveToNext();
            }

            Log.d(logTag, String.valueOf(list.size()));
        }
        cursor.close();

        return list;
    }

    /**
     * this creates the table
     * @param database
     */

    public void createTable(SQLiteDatabase database){

        // description_form and parameters_form are created, but insertFormulas fills them with
        // null. No column is unique, so nothing stops duplicate formula names.
        String sql ="CREATE TABLE formulas_form(_id integer primary key autoincrement, name_formula_form text, description_form text,parameters_form text,formula_to_category_form text)";

        Log.d(logTag, "Creating table: " + sql);

        database.execSQL(sql);

    }

    /**
     * this drops the existing table and creates it again
     * @param database
     */

    public void recreateTable(SQLiteDatabase database){

        Log.d(logTag, "Updating formulas table");
        // Dropping first lets the plain CREATE TABLE in createTable succeed. Existing rows are
        // lost and must be inserted again, as onUpgrade does.
        database.execSQL("DROP TABLE IF EXISTS formulas_form");
        createTable(database);
        Log.d(logTag, "Formulas table updated");
    }


    /**
     * this is used to insert formulas from the app side
     * @param database
     */
    public boolean insertFormulas(SQLiteDatabase database){
        // Stays false, with nothing written, when the instance has no context.
        boolean status = false;

        String[] categories;

        String insertSql = "INSERT INTO formulas_form(name_formula_form, description_form, parameters_form, formula_to_category_form) values (?,?,?,?)";

        //fetch the categories array
        if(context != null){

            categories = context.getResources().getStringArray(R.array.drawer_categories);

            Log.d(logTag, String.valueOf(categories.length));

            // A category whose array holds three formulas adds three rows, each tagged with that
            // category name, which getFormulas and the favourites join later read. Running this
            // again adds a second copy of every row.
            for(String category : categories){

                String[] formulas = getFormulasArray(category, context);
                Log.d(logTag, "Formulas by category "+ category + " are " +String.valueOf(formulas.length));

                for(String formula: formulas){

                    //insert each formula into the DB

                    database.execSQL(insertSql, new String[]{formula, null, null, category});

                }

            }

            status = true;
        }
        return status;
    }

}
