/*
 * Shows the user's favourite formulas in a grid and routes taps on them. setupFormula runs from
 * onStart. It reads the favourite count from preferences, loads the formulas through AppUtils, and
 * attaches an adapter plus click and long-click listeners that both call handleItemClick. A tap on
 * a defined favourite sends its title to the host activity through the FormulaSelectListener
 * callback captured in onAttach. A tap on an empty slot, or any long tap, opens the all-formulas
 * screen for a result, and onActivityResult saves the returned formula through
 * AppUtils.saveFormula.
 */
package medical.com.medical.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import java.util.ArrayList;

import medical.com.medical.adapters.FavouriteAdapter;
import medical.com.medical.application.Medical_application;
import medical.com.medical.calculators.AppUtils;
import medical.com.medical.listeners.FormulaSelectListener;

public class FavouriteFormulasFragment extends GenericFormulaFragment implements FormulaSelectListener {

    private GridView gridView;
    private final String logTag = FavouriteFormulasFragment.class.getSimpleName();
    private FormulaSelectListener callback;
    /**
     * Static, so every instance of this fragment shares the list, and each setupFormula call
     * replaces it.
     */
    private static ArrayList favouriteFormulas;
    /**
     * How many grid cells to load, read from preferences on every setupFormula.
     */
    int numberOfFavourites;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host activity does not implement FormulaSelectListener, the cast fails, the
            // exception is logged and callback stays null.
            callback = (FormulaSelectListener) activity;
        } catch (Exception e) {
            Log.d(logTag, "Activity doesn't implement the interface");
            e.printStackTrace();
        }
    }

    // longClick is 1 for a long tap, which picks a formula to replace the tapped favourite
    void handleItemClick(View selectedItem, int longClick) {


        TextView textViewForFormulaName = (TextView) selectedItem.findViewById(R.id.formula_name);
        Log.d(logTag, textViewForFormulaName.getText().toString());
        // A cell counts as empty only when its text equals this placeholder exactly. A long tap
        // takes this branch whatever the text is.
        if (textViewForFormulaName.getText().toString().equals("Tap to define a favourite formula") || longClick == 1) {
            Log.d(logTag, "Entered first case");
            Intent intent = new Intent("medical.allFormulas");
            if (longClick == 1) {
                Log.d(logTag, textViewForFormulaName.getText().toString());
                // The tapped title travels under the existingFormula key. onActivityResult reads
                // the same key back from the returned data and hands it to AppUtils.saveFormula
                // with the new formula.
                intent.putExtra("existingFormula", textViewForFormulaName.getText().toString());
            }
            // Request code 1. The result comes back through onActivityResult below.
            startActivityForResult(intent, 1);
        } else {
            Log.d(logTag, textViewForFormulaName.getText().toString() + " was clicked");
            onFormulaSelected(textViewForFormulaName.getText().toString());
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {

        // Only a null data Intent is ignored. requestCode and resultCode are not checked, so any
        // returned data with extras triggers a save attempt.
        if (data != null) {
            String formula = data.getStringExtra("formula");
            String existingFormula =  null;
            if (data.getStringExtra("existingFormula") != null) {
                existingFormula = data.getStringExtra("existingFormula");
            }
            // existingFormula stays null when the result carries no such extra, as on a tap of an
            // empty slot. saveFormula's boolean picks which toast is shown.
            if (AppUtils.saveFormula(activity, formula, existingFormula)) {
                Toast.makeText(activity, "Long tap on the formula item to replace the favourite formula", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Couldn't save favourite formula!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void setupFormula() {
        // The grid is looked up on the activity, not on this fragment's view. That works here
        // because onStart runs after the inflated layout is attached.
        gridView = (GridView) activity.findViewById(R.id.favourite_formula_gridview);
        SharedPreferences preferences = Medical_application.getPreferences(activity.getApplicationContext());
        // Falls back to 4 slots when the no_of_favourite_formulas key has never been stored.
        numberOfFavourites = preferences.getInt("no_of_favourite_formulas", 4);
        favouriteFormulas = AppUtils.loadFavouriteFormulas(activity, numberOfFavourites);
        Log.d(logTag, "The size is: " + String.valueOf(favouriteFormulas.size()));
        gridView.setAdapter(new FavouriteAdapter(activity, 0, favouriteFormulas));
        Log.d(logTag, "Trying to set adapter to ListView.");
        // The plain-click listener calls handleItemClick with 0 and the long-click listener with
        // 1, so one method handles both gestures.
        FavouriteItemClickListener favouriteItemClickListener = new FavouriteItemClickListener(this);
        gridView.setOnItemClickListener(favouriteItemClickListener);
        FavouriteItemLongClickListener favouriteItemLongClickListener = new FavouriteItemLongClickListener(this);
        gridView.setOnItemLongClickListener(favouriteItemLongClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favourite_formulas_layout, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFormulaSelected(String formulaTitle) {
        Log.d(logTag, "Received: " + formulaTitle);
        // Forwards the title to the host activity captured in onAttach.
        callback.onFormulaSelected(formulaTitle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(logTag, "Parent activity was created");
        setHasOptionsMenu(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running setupFormula here rebuilds the grid each time the fragment starts again. This
        // includes returning from the all-formulas screen, so a favourite saved in
        // onActivityResult shows up.
        setupFormula();
    }
}
