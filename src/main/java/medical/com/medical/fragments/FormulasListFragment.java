/*
 * Lists the formulas of one category and reports the tapped title to the host activity.
 * newInstance builds the fragment only when its arguments carry a non-zero formulasListToLoad
 * value. onActivityCreated passes that value to AppUtils.loadStringArray, binds the resulting list
 * through a CategoryAdapter and attaches a FormulasListItemClickListener that reports row taps.
 */
package medical.com.medical.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.medical.medmath.R;

import java.util.ArrayList;

import medical.com.medical.adapters.CategoryAdapter;
import medical.com.medical.calculators.AppUtils;

public class FormulasListFragment extends GenericFormulaFragment {

    private static final String logTag = FormulasListFragment.class.getSimpleName();
    private ListView formulasList;
    private ArrayList formulas;
    private CategoryAdapter adapter;

    /**
     * The int from the arguments goes unchanged to AppUtils.loadStringArray with the application
     * context. The result replaces formulas.
     */
    private void loadFormulas(int formulasToLoad) {
        formulas = AppUtils.loadStringArray(activity.getApplicationContext(), formulasToLoad);
    }

    public static FormulasListFragment newInstance(Bundle arguments) {

        // A missing key and an explicit 0 both read as 0, and the method then returns null.
        // Callers must handle a null fragment.
        if (arguments.getInt("formulasListToLoad", 0) == 0) {
            return null;
        } else {
            FormulasListFragment formulasListFragment = new FormulasListFragment();
            // The arguments must be set here because onActivityCreated reads formulasListToLoad
            // back from getArguments.
            formulasListFragment.setArguments(arguments);
            return formulasListFragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.formulas_list_layout, container, false);
    }

    @Override
    protected void setupFormula() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(logTag, this.activity.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading happens here rather than in onCreate because the list view and the activity
        // field are both needed right after.
        loadFormulas(getArguments().getInt("formulasListToLoad"));
        // The list view is found through the activity, which already holds the inflated
        // formulas_list_layout by the time onActivityCreated runs.
        formulasList = (ListView) activity.findViewById(R.id.formulas_list);
        adapter = new CategoryAdapter(activity, 0, formulas);
        formulasList.setAdapter(adapter);
        // Row taps go to this listener, not to the onItemClick override below.
        formulasList.setOnItemClickListener(new FormulasListItemClickListener(this));
        setHasOptionsMenu(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only delegates to the base class. Rows of formulasList are routed to
        // FormulasListItemClickListener instead.
        super.onItemClick(parent, view, position, id);
    }
}
