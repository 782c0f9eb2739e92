/*
 * Fergicor iron dose screen. The refresh button reads weight, actual hemoglobin and the sex radio
 * choice, sends them as JSON to SodiumCorrectionCalculator.calculateFergicorDose, and shows the
 * integer dose in the results panel. The dose is kept in score, where 0 means no valid result; the
 * share menu refuses to send while it is 0. Views are found in setupFormula, which runs from
 * onActivityCreated once the base has built the layout.
 */
package medical.com.medical.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import org.json.JSONException;
import org.json.JSONObject;

import medical.com.medical.calculators.SodiumCorrectionCalculator;

public class IronDeficitFergicorFragment extends GenericFormulaFragment
        implements View.OnClickListener{

    private EditText weightInput;

    private EditText actualHbInput;

    private RadioGroup sexGroup;

    private Button refreshButton;

    /**
     * Stays 0 until a calculation yields a nonzero dose. It is also the share menu's test for
     * whether a result exists.
     */
    private int score = 0;

    /**
     * Maps the checked radio button to the calculator's sex code: female gives 1, and any other
     * choice, or none, gives 0.
     */
    private int getSexValue(RadioGroup radioGroup) {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.ironfergicor_sex_female:
                // Female
                return 1;
        }

        return 0;
    }

    /**
     * Builds the JSON keys weight, actualHemoglobin and sex and stores the calculator's dose in
     * score. The dose is then either shown or, when 0, replaced by a Fergicor-specific error.
     */
    private void calculateDose(double weight, double hemoglobin, int sex) {
        JSONObject jsonParameters = new JSONObject();
        try {
            jsonParameters.put("weight", weight);
            jsonParameters.put("actualHemoglobin", hemoglobin);
            jsonParameters.put("sex", sex);

            score = SodiumCorrectionCalculator.calculateFergicorDose(jsonParameters);

            TextView headerText =
                    (TextView) resultsHolder.findViewById(R.id.results_title);

            TextView resultText =
                    (TextView) resultsHolder.findViewById(R.id.formula_result);
            // Zero is the failure signal. A dose of 1000 fills the result template, while 0 hides
            // the panel and leaves score at 0.
            if (score != 0) {
                resultsHolder.setVisibility(View.VISIBLE);
                headerText.setText(getString(R.string.generic_results_title));
                resultText.setText(String.format(getString(R.string.iron_deficit_fergicor_formula_result),
                        score));
            } else {
                resultsHolder.setVisibility(View.GONE);
                super.showToast(getString(R.string.ironfergicor_score_calculation_error), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            // JSONObject.put throws for NaN or infinite numbers, so input such as "NaN" ends here
            // and score keeps its old value.
            super.showToast(getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected void setupFormula() {
        // The panel stays hidden until a valid dose exists.
        resultsHolder.setVisibility(View.GONE);

        // Found through the activity, which works because the base has already added the parameter
        // layout to the attached view.
        weightInput =
                (EditText) getActivity().findViewById(R.id.irondeficitfergicor_weight_parameter);

        actualHbInput =
                (EditText) getActivity().findViewById(R.id.irondeficitfergicor_actualhb_parameter);

        refreshButton =
                (Button) getActivity().findViewById(R.id.refresh_score_button);

        sexGroup = (RadioGroup) getActivity().findViewById(R.id.ironfergicor_sex_radiogroup);

        // This fragment is its own click listener; onClick does the calculation.
        refreshButton.setOnClickListener(this);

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
        // Any menu item triggers sharing. With no dose, only a toast is shown and the item is not
        // consumed.
        if (score == 0) {
            Toast.makeText(getActivity().getApplicationContext(),
                    getActivity().getResources().getString(R.string.generic_score_calculation_missing_error),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            // The subject uses the title text the base filled in. The body states the score in mg,
            // and details is empty.
            super.shareResult(
                    "Your " + ((TextView) (descriptionHolder
                            .findViewById(R.id.generic_formula_title)))
                            .getText()
                            .toString() + " result",
                    "Your iron deficit dose is: " + String.valueOf(score) + "mg",
                    "");
            return true;
        } catch (NullPointerException npe) {
            // A missing title view ends up here, and nothing is shared.
            return false;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must follow super.onActivityCreated so the title, description and inserted views are in
        // place.
        setupFormula();
    }

    @Override
    public void onClick(View view) {
        // Both fields must be non-empty. Text that is not a number makes Double.valueOf throw,
        // which shows the generic error instead.
        if(!actualHbInput.getText().toString().equals("") &&
                !weightInput.getText().toString().equals("")) {
            try {
                calculateDose(Double.valueOf(weightInput.getText().toString()),
                        Double.valueOf(actualHbInput.getText().toString()), getSexValue(sexGroup));
                // Runs after every click whose input parses, whether the panel was shown or
                // hidden.
                super.scrollToResult();
            } catch (NumberFormatException e) {
                super.showToast(getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT);
            }
        } else {
            super.showToast(getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT);
        }
    }
}
