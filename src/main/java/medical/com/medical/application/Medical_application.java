/*
 * Boots the app: on start it installs a leak watcher, initializes the Facebook SDK, builds the
 * SQLite schema when the database file is missing, and applies a global font. Static fields,
 * filled lazily by the getters, hand the database helper, shared preferences and leak watcher to
 * the rest of the app. hasFavouriteFormulas reads the preferences field directly, so
 * getPreferences must have run before it is called.
 */
package medical.com.medical.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import medical.com.medical.calculators.FontUtils;
import medical.com.medical.database.CategoriesTable;
import medical.com.medical.database.DatabaseHelper;
import medical.com.medical.database.FavouritesTable;
import medical.com.medical.database.FormulasTable;

public class Medical_application extends Application {

    private final String logTag = Medical_application.class.getSimpleName();
    private static Medical_application instance;
    private static DatabaseHelper database;
    private static SharedPreferences preferences;
    private static RefWatcher refWatcher;


    public Medical_application() {

    }

    /**
     * Creates an instance with the no-arg constructor on the first call and returns that same
     * object afterwards. It is a separate object from the one Android creates and calls onCreate
     * on.
     */
    public static Medical_application getInstance(Context context){

        if(instance == null){
            instance = new Medical_application();
        }

        return instance;
    }

    /**
     * Only the first caller's context builds the helper; later calls return it whatever context
     * they pass.
     */
    public static DatabaseHelper getDatabase(Context context){

        if(database == null){
            database = new DatabaseHelper(context);
        }
        return database;
    }

    public static SharedPreferences getPreferences(Context context){

        if(preferences == null){
            preferences = context.getSharedPreferences("medical_sharedPrefs", MODE_PRIVATE);
            return preferences;
        }else{
            return preferences;
        }

    }

    /**
     * Gives false until the favourite_formulas flag is stored, which insertFavourite does on its
     * first successful insert.
     */
    public static boolean hasFavouriteFormulas(Context context){

        /*this checks if has Favourite formulas*/
        return preferences.getBoolean("favourite_formulas", false);

    }

    public static RefWatcher getRefWatcher(Context context) {

        return refWatcher;
    }

    /**
     * Each call replaces the database field with a helper on the application context. Opening a
     * fresh file calls DatabaseHelper.onCreate, which only logs, so the tables and seed rows are
     * created here instead. That open also stamps the current version, so onUpgrade does not run
     * for a new install.
     */
    private void setupDatabase(Context context){
        database = new DatabaseHelper(getApplicationContext());
        if(!DatabaseHelper.databaseExists()){
            database = new DatabaseHelper(getApplicationContext());
            Log.d(logTag, "Creating database tables");
            FormulasTable formulasTable= new FormulasTable(context);
            CategoriesTable categoriesTable = new CategoriesTable(context);
            FavouritesTable favouritesTable = new FavouritesTable(context);

            //create tables
            Log.d(logTag, "Creating categories tables");
            categoriesTable.createTable(getDatabase(context).getWritableDatabase());
            Log.d(logTag, "Creating formulas table");
            formulasTable.createTable(getDatabase(context).getWritableDatabase());
            formulasTable.insertFormulas(database.getWritableDatabase());
            Log.d(logTag,"Creating favourite formulas table");
            FavouritesTable.createTable(getDatabase(context).getWritableDatabase());
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        refWatcher = LeakCanary.install(this);

        Log.d(logTag, "Application Object Created");

        Log.d(logTag, "Checking if db exists");


        FacebookSdk.sdkInitialize(getApplicationContext());


        //create the application singleton
        getInstance(getApplicationContext());
        //setup table schema
        setupDatabase(getApplicationContext());

        //apply the global font
        FontUtils.applyFontFromAsset(getApplicationContext(),"sSystemFontMap","KievitCompPro-Light.ttf");
    }
}
