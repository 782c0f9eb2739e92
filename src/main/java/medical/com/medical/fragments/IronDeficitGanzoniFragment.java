/*
 * Ganzoni iron deficit screen that only wires views. onActivityCreated finds the inputs and the
 * result panel, then attaches GanzoniWeightWatcher and GanzoniRefreshClickListener, which do the
 * work through the package-private fields. The refresh listener writes score and resultText, and
 * the share menu then reads them. A score of 0 means nothing has been calculated.
 */
package medical.com.medical.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

public class IronDeficitGanzoniFragment extends GenericFormulaFragment {

    public static final String TAG = IronDeficitGanzoniFragment.class.getSimpleName();
    /**
     * Results panel, hidden until the refresh listener shows a positive score.
     */
    View resultsParent;
    EditText weightInput;

    EditText targetHbInput;

    EditText actualHbInput;

    EditText ironStoresInput;

    private Button refreshButton;

    TextView resultText;

    /**
     * Starts at 0 and is set by GanzoniRefreshClickListener on each calculation whose input
     * parses.
     */
    double score;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Left empty; the setup is done in onActivityCreated instead.
     */
    @Override
    protected void setupFormula() {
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only an exact 0 blocks sharing. The body is the result text that the refresh listener
        // wrote.
        if (score == 0) {
            Toast.makeText(getActivity().getApplicationContext(),
                    getActivity().getResources().getString(
                            R.string.generic_score_calculation_missing_error),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            super.shareResult(
                    "Your " + ((TextView) (descriptionHolder
                            .findViewById(R.id.generic_formula_title)))
                            .getText()
                            .toString() + " result", resultText.getText().toString(),
                    "");
            return true;
        } catch (NullPointerException npe) {
            // A missing title or result view ends up here, and nothing is shared.
            return false;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        resultsParent = getActivity().findViewById(R.id.generic_results_parent);

        weightInput =
                (EditText) getActivity().findViewById(R.id.irondeficitganzoni_weight_parameter);

        targetHbInput =
                (EditText) getActivity().findViewById(R.id.irondeficitganzoni_targethb_parameter);

        actualHbInput =
                (EditText) getActivity().findViewById(R.id.irondeficitganzoni_actualhb_parameter);

        ironStoresInput =
                (EditText) getActivity().findViewById(R.id.irondeficitganzoni_ironstores_parameter);

        // Taken from parametersHolder, which holds this screen's inserted parameter layout.
        refreshButton =
                (Button) parametersHolder.findViewById(R.id.refresh_score_button);

        resultsParent.setVisibility(View.GONE);

        // Typing a weight fills in the default iron stores value.
        weightInput.addTextChangedListener(new GanzoniWeightWatcher(this));

        refreshButton.setOnClickListener(new GanzoniRefreshClickListener(this));
    }

}
