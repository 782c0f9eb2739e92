/*
 * Shows a searchable list of formulas loaded from FormulasTable and returns the one the user taps
 * to the caller as an activity result. onCreate first reads an optional "existingFormula" extra
 * and then builds the list. Each change to the search box text is passed to the adapter's filter.
 * A tap puts the tapped row's name under "formula" in the result intent, adds the existing formula
 * back when one was supplied, and finishes the activity.
 */
package medical.com.medical.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import java.util.ArrayList;

import medical.com.medical.adapters.FormulaAdapter;
import medical.com.medical.database.FormulasTable;

public class AllFormulas_activity extends Activity implements AdapterView.OnItemClickListener {
    private EditText searchBox;
    private ListView listView;
    FormulaAdapter adapter;
    private ArrayList formulas;
    private static final String TAG = AllFormulas_activity.class.getSimpleName();
    /**
     * Holds the "existingFormula" extra from the launching intent, or null when it was absent or
     * empty, so onItemClick can hand it back unchanged.
     */
    private String existingFormula;

    private void setupList() {
        searchBox = (EditText) findViewById(R.id.all_formulas_search);
        listView = (ListView) findViewById(R.id.all_formulas_listview);
        formulas = new FormulasTable(this).getFormulas();

        // With no formulas, neither the adapter nor the search listener is set up, so the list
        // stays empty and only the toast appears.
        if (formulas ==  null || formulas.size() == 0) {
            Toast.makeText(this, "Sorry, couldn't retrieve formulas from database!", Toast.LENGTH_LONG).show();
        } else {
            adapter = new FormulaAdapter(this, formulas);
            searchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Runs on every keystroke; an empty box sends an empty constraint, which makes
                    // FormulaFilter restore the full list.
                    adapter.getFilter().filter(charSequence);
                }

                @Override
                public void afterTextChanged(Editable editable) {}

            });
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }

    private void readExistingFormula() {
        Intent intent = getIntent();
        String formula = intent.getStringExtra("existingFormula");
        // An empty string is treated like a missing extra, so the result never carries an empty
        // existingFormula.
        if (formula != null && !formula.equals(""))
            existingFormula = formula;
        else
            existingFormula = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_formulas_fragment_layout);
        // Runs before setupList, so the field is already set by the time the list can deliver a
        // click.
        readExistingFormula();
        setupList();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The name is read from the row's text rather than looked up by position, so it matches
        // what the filtered list is showing.
        String formula = ((TextView)view.findViewById(R.id.formula_name)).getText().toString();
        Log.d(TAG, formula);

        Intent newIntent = new Intent();
        newIntent.putExtra("formula", formula);
        if (existingFormula != null)
            newIntent.putExtra("existingFormula", existingFormula);
        setResult(RESULT_OK, newIntent);
        finish();
    }
}
