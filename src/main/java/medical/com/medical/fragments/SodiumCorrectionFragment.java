/*
 * Computes corrected sodium from measured sodium and serum glucose and shows two results.
 * setupFormula, run from onViewCreated, finds the inputs, button and results panel in the
 * activity, hides the panel and registers the fragment as click listener. A click parses both
 * fields, packs them into a JSON object and passes it to SodiumCorrectionCalculator. The two
 * returned values fill the two result labels and set resultShown, which the options menu checks
 * before sharing both labelled values.
 */
package medical.com.medical.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import org.json.JSONException;
import org.json.JSONObject;

import medical.com.medical.calculators.SodiumCorrectionCalculator;

public class SodiumCorrectionFragment extends GenericFormulaFragment implements View.OnClickListener{
    private EditText measuredSodiumInput;
    private EditText serumGlucoseInput;
    private View resultsView;

    private Button refreshButton;
    private int resultShown = 0;
    private static final String TAG =  SodiumCorrectionFragment.class.getSimpleName();

    public SodiumCorrectionFragment(){}

    /**
     * The calculator's array is read by position: element 0 goes to the katz label and element 1
     * to the hillier label, so a non-empty result must hold at least two values. An empty array is
     * turned into a JSONException so that onClick shows the error toast.
     */
    private void displayResults(JSONObject parameters) throws JSONException {
        Double[] calculatedResults = SodiumCorrectionCalculator.calculateCorrectedSodium(parameters);
        if(calculatedResults.length == 0){
            throw new JSONException("Error in calculating formula");
        }
        // Panel visibility and resultShown change only after the empty check, so a failed
        // calculation leaves the previous display and flag as they were.
        resultsView.setVisibility(View.VISIBLE);
        ((TextView)resultsView.findViewById(R.id.sodium_correction_katz_result)).setText(calculatedResults[0].toString());
        ((TextView)resultsView.findViewById(R.id.sodium_correction_hillier_result)).setText(calculatedResults[1].toString());
        resultShown = 1;
        super.scrollToResult();
    }

    @Override
    protected void setupFormula() {
        refreshButton = (Button) getActivity().findViewById(R.id.refresh_score_button);
        resultsView = getActivity().findViewById(R.id.generic_results_parent);
        measuredSodiumInput = (EditText) getActivity().findViewById(R.id.sodiumcorrection_measured_sodium_parameter);
        serumGlucoseInput = (EditText) getActivity().findViewById(R.id.sodiumcorrection_serum_glucose_parameter);
        refreshButton.setOnClickListener(this);
        super.hideView(resultsView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupFormula();
    }

    @Override
    protected void shareResult(String header, String result, String details){
        super.shareResult(header, result, details);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (resultShown == 0) {
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            try {
                String topic = "Your " + ((TextView) descriptionHolder.findViewById(R.id.generic_formula_title)).getText().toString() + " result";
                // The shared text has two lines. Each line is a label string, then ": ", then the
                // value currently shown in the matching result view.
                String composedResult = getString(R.string.sodium_correction_value_1973) + ": " + ((TextView) resultsView.findViewById(R.id.sodium_correction_katz_result)).getText().toString() + "\n" +
                        getString(R.string.sodium_correction_value_1999) + ": " + ((TextView) resultsView.findViewById(R.id.sodium_correction_hillier_result)).getText().toString();
                super.shareResult(topic, composedResult, "");
                return true;
            } catch (NullPointerException exception) {
                super.showToast(getString(R.string.generic_email_sending_error), Toast.LENGTH_SHORT);
                return false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Log.d("here", "enter");
        // Comparing with "" while ignoring case is simply an emptiness check; a blank field skips
        // parsing and shows the error toast.
        if (!measuredSodiumInput.getText().toString().equalsIgnoreCase("") && !serumGlucoseInput.getText().toString().equalsIgnoreCase("")) {
            try {
                // Non-numeric text such as "12a" throws NumberFormatException, which is caught
                // below with the same toast, and resultShown keeps its old value.
                double sodium = Double.valueOf(measuredSodiumInput.getText().toString());
                double serumGlucose = Double.valueOf(serumGlucoseInput.getText().toString());
                JSONObject parameters = new JSONObject();
                parameters.put("measuredSodium", sodium);
                parameters.put("serumGlucose", serumGlucose);
                displayResults(parameters);
            } catch (JSONException | NumberFormatException exception) {
                super.showToast(getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT);
            }
        } else {
            super.showToast(getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT);
        }
    }
}
