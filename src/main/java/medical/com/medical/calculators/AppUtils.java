/*
 * Static helpers shared across the app: they map category names to icon drawables, copy
 * string-array resources into lists, style the status bar, and schedule a delayed redirect on a
 * RedirectThread. Others check whether a typed preference holds a non-default value, and save or
 * load favourite formulas. Preferences and the database helper both come from Medical_application
 * given a Context, while FavouritesTable does the row work.
 */
package medical.com.medical.calculators;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.medical.medmath.R;

import java.util.ArrayList;

import medical.com.medical.application.Medical_application;
import medical.com.medical.database.FavouritesTable;
import medical.com.medical.models.FormulaItem;

/**
 * Utilities or app wide methods class.
 */
public class AppUtils {

    /**
     * Package-visible rather than private so RedirectThread can log under the same tag.
     */
    static String TAG = AppUtils.class.getSimpleName();

    /**
     * Returns the resource id of the icon of the specified category.
     * @param category
     * @return
     */
    public static int getCategoryIconRes(String category){
        // Neurology is the fallback: it is preset here and again in default, so any name not
        // listed, including "Neurology" itself, gets it. Matching is exact and case-sensitive, and
        // a null category throws NullPointerException.
        int mainCategoryIconResource = R.drawable.neurology_xhdpi;
        switch (category) {
            case "Cardiology":mainCategoryIconResource = R.drawable.cardiology_xhdpi;
                break;
            case "Metabolic":mainCategoryIconResource = R.drawable.metabolic_xhdpi;
                break;
            case "Gastroenterology":mainCategoryIconResource = R.drawable.gastro_xhdpi;
                break;
            case "Urology":mainCategoryIconResource = R.drawable.urology_xhdpi;
                break;
            case "Pneumology":mainCategoryIconResource = R.drawable.respiratory_xhdpi;
                break;
            case "Neonatology-Pediatrics":mainCategoryIconResource = R.drawable.neonatology_xhdpi;
                break;
            default:mainCategoryIconResource = R.drawable.neurology_xhdpi;
                break;
        }
        return mainCategoryIconResource;
    }

    /**
     * Copies each string of the arrayRes resource, in order, into a raw ArrayList; an empty array
     * gives an empty list.
     */
    public static ArrayList loadStringArray(Context context, int arrayRes){
       String[] formulas = context.getResources().getStringArray(arrayRes);
        ArrayList formulasArrayList = new ArrayList();
        final int end = formulas.length;
        for(int index=0;index<=end-1;index++){
            formulasArrayList.add(formulas[index]);
        }
        return formulasArrayList;
    }


    /**
     * Returns at once; the thread sleeps, then starts an activity whose Intent action is
     * targetUriString with FLAG_ACTIVITY_NEW_TASK, from a finally block, so the redirect still
     * happens if the sleep is interrupted.
     */
    public static void startRedirectAfterDelay(int milliseconds, Context context, String targetUriString){
        RedirectThread redirectThread = new RedirectThread(milliseconds, targetUriString,context);
        redirectThread.start();
    }


    /**
     * Applies style attributes to the status bar.
     * @param activity
     * @param color
     */
    public static void applyStatusBarStyle(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds, so
        // this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (color == Color.TRANSPARENT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(activity.getResources().getColor(R.color.medical_teal));
        }
    }

    public static boolean isPreferenceSet(Context context, String preferenceKey, int preferenceType) throws StorageException {
        boolean result = false;
        // Rejects a null context, a null or empty key, and any type outside 0 to 4 with
        // StorageException code 101.
        if(context == null || preferenceKey == null || preferenceKey.equals("") ||
                preferenceType > 4 || preferenceType < 0){
            throw new StorageException(101);
        }
        SharedPreferences preferences = Medical_application.getPreferences(context);
        // A key counts as set when its value differs from the default read here: non-zero for int,
        // not "none" for String, true for boolean. An int saved as 0 or a String saved as "none"
        // therefore reads as unset.
        switch(preferenceType){
            case  0 ://Int preference type.
                if(preferences.getInt(preferenceKey, 0) == 0){
                    result = false;
                }else
                    result = true;
                break;

            case 1 ://String value preference type.
                if(preferences.getString(preferenceKey, "none").equals("none")){
                    result = false;
                }else
                    result = true;
                break;

            case 2 ://Boolean preference type.
                if(preferences.getBoolean(preferenceKey, false)){
                    result = true;
                }else
                    result = false;
                break;
        }
        return result;
    }


    public static boolean saveFormula(Context context, String formulaNameToInsert, String formulaNameToReplace){
        boolean result = true;
        Log.d(TAG, "Starting to save formula");
        FavouritesTable favTable = new FavouritesTable(context);
        SQLiteDatabase writabeDb = Medical_application.getDatabase(context).getWritableDatabase();
        if(formulaNameToReplace == null){ //There was no previous formula.
            if(favTable.insertFavourite(context, formulaNameToInsert, writabeDb)){
                //Favourite formula inserted successfully.
            }else
                result = false;
        }else { //Replace old formula with new one.
            Log.d(TAG,"Found existing formula "+formulaNameToReplace);
            // The insert is attempted only if removing the old favourite succeeded; either failure
            // makes the method return false.
            if(favTable.removeFavourite(formulaNameToReplace)){
                //do the insertion
                if(favTable.insertFavourite(context, formulaNameToInsert, writabeDb)){
                    //Favourite formula inserted successfully.
                }else
                    result = false;
            }else
                result = false;
        }
        return result;
    }

    public static ArrayList loadFavouriteFormulas(Context context, int minimumRetrievedElements){
        ArrayList favouriteFormulas;
        FavouritesTable favouritesTable = new FavouritesTable(context);
        SQLiteDatabase readableDb = Medical_application.getDatabase(context).getReadableDatabase();
        favouriteFormulas = favouritesTable.getFavourites(readableDb);
        // A null or empty result becomes exactly minimumRetrievedElements placeholders of type 0;
        // a minimum of 0 or less gives an empty list.
        if(favouriteFormulas == null || favouriteFormulas.size() == 0){
            favouriteFormulas = new ArrayList();
            for(int index = 0;index<= minimumRetrievedElements - 1; index++){
                FormulaItem item = new FormulaItem(); //Initialize the formula list to empty for all items.
                item.setName("Tap to define a favourite formula");
                item.setType(0);
                favouriteFormulas.add(item);
            }
            Log.d(TAG, "No fav formulas, std is:"+String.valueOf(favouriteFormulas.size()));
        }else{
            int favouritesSize = favouriteFormulas.size();
            Log.d(TAG, String.valueOf(favouritesSize));
            Log.d(TAG, String.valueOf(minimumRetrievedElements));
            // Runs from favouritesSize + 1 through the minimum inclusive: with 2 favourites and a
            // minimum of 4, indexes 3 and 4 add two placeholders for a list of 4; a longer list is
            // returned unchanged.
            for(int index = favouritesSize + 1; index<= minimumRetrievedElements; index++){
                FormulaItem item = new FormulaItem(); //Initialize the formula list to empty for all items.
                item.setName("Tap to define a favourite formula");
                item.setType(0);
                favouriteFormulas.add(item);
            }
            Log.d(TAG," there are fav formulas, std is:"+String.valueOf(favouriteFormulas.size()));
        }
        return favouriteFormulas;
    }

}
