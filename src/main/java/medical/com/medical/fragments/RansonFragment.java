/*
 * Collects eleven numeric inputs and three unit choices for the Ranson criteria and computes the
 * result text through FormulaTemplate.calculateSeverityCount. setupFormula, run from
 * onViewCreated, finds every view in the activity's hierarchy, hides the results panel and makes
 * the fragment the refresh button's click listener. A click checks that no field is blank, builds
 * a JSON object of parsed values and unit indices, and shows the returned text. Any parse or
 * calculation failure ends in the same error toast. resultShown records that a result has been
 * displayed and gates sharing from the options menu.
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
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import medical.com.medical.calculators.FormulaTemplate;

import org.json.JSONException;
import org.json.JSONObject;

public class RansonFragment extends GenericFormulaFragment implements View.OnClickListener{
    private EditText ageInput;
    private EditText wbcInput;
    private EditText astInput;
    private EditText ldhInput;
    private EditText hematocritInput;
    private EditText serumCalciumInput;
    private EditText hypoxemiaInput;
    private EditText baseDeficitInput;
    private EditText sequestrationInput;
    private EditText glycemiaInput;
    private EditText bunInput;

    private RadioGroup glycemiaUnitsGroup;
    private RadioGroup bunUnitsGroup;
    private View resultsView;

    private Button refreshButton;
    /**
     * Starts at 0 and becomes 1 after the first successful displayResult; nothing here sets it
     * back to 0.
     */
    private int resultShown = 0;
    private static final String TAG =  RansonFragment.class.getSimpleName();

    public RansonFragment(){}

    @Override
    protected void setupFormula() {
        // Views are found through getActivity() rather than the fragment's own view, so they must
        // already be in the activity's hierarchy when onViewCreated runs.
        refreshButton = (Button) getActivity().findViewById(R.id.refresh_score_button);
        ageInput = (EditText) getActivity().findViewById(R.id.ranson_age_parameter);
        wbcInput = (EditText) getActivity().findViewById(R.id.ranson_wbc_parameter);
        astInput = (EditText) getActivity().findViewById(R.id.ranson_ast_parameter);
        ldhInput = (EditText) getActivity().findViewById(R.id.ranson_ldh_parameter);
        hematocritInput = (EditText) getActivity().findViewById(R.id.ranson_hematocrit_parameter);
        serumCalciumInput = (EditText) getActivity().findViewById(R.id.ranson_serum_calcium_parameter);
        hypoxemiaInput = (EditText) getActivity().findViewById(R.id.ranson_hypoxemia_parameter);
        baseDeficitInput = (EditText) getActivity().findViewById(R.id.ranson_base_deficit_parameter);
        sequestrationInput = (EditText) getActivity().findViewById(R.id.ranson_sequestration_parameter);
        glycemiaInput = (EditText) getActivity().findViewById(R.id.ranson_glycemia_parameter);
        bunInput = (EditText) getActivity().findViewById(R.id.ranson_bun_parameter);
        glycemiaUnitsGroup = (RadioGroup) getActivity().findViewById(R.id.ranson_glycemia_units_section);
        bunUnitsGroup = (RadioGroup) getActivity().findViewById(R.id.ranson_bun_units_section);
        resultsView = getActivity().findViewById(R.id.generic_results_parent);
        refreshButton.setOnClickListener(this);
        // The results panel starts hidden and only a successful displayResult makes it visible.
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

    /**
     * Checks only that each of the eleven fields is non-empty. Text such as "." passes here and
     * then fails during parsing in calculateScore.
     */
    private boolean hasAllInputs(){
        return ! ageInput.getText().toString().equals("") && ! wbcInput.getText().toString().equals("") && ! astInput.getText().toString().equals("") &&
                ! ldhInput.getText().toString().equals("") && ! hematocritInput.getText().toString().equals("") &&
                ! hypoxemiaInput.getText().toString().equals("") && ! baseDeficitInput.getText().toString().equals("") && ! sequestrationInput.getText().toString().equals("") &&
                ! glycemiaInput.getText().toString().equals("") && ! bunInput.getText().toString().equals("") && ! serumCalciumInput.getText().toString().equals("");
    }

    private void calculateScore() throws JSONException{
        JSONObject parameterObject = new JSONObject();
        // Age is parsed as an integer, so a decimal such as "62.5" throws NumberFormatException,
        // which onClick turns into the error toast. Every other field is parsed as a double.
        parameterObject.put("age", Integer.valueOf(ageInput.getText().toString()));
        parameterObject.put("wbc", Double.valueOf(wbcInput.getText().toString()));
        parameterObject.put("ast", Double.valueOf(astInput.getText().toString()));
        parameterObject.put("ldh", Double.valueOf(ldhInput.getText().toString()));
        parameterObject.put("hematocrit", Double.valueOf(hematocritInput.getText().toString()));
        parameterObject.put("hypoxemia", Double.valueOf(hypoxemiaInput.getText().toString()));
        parameterObject.put("basedeficit", Double.valueOf(baseDeficitInput.getText().toString()));
        parameterObject.put("glycemia", Double.valueOf(glycemiaInput.getText().toString()));
        parameterObject.put("fluids", Double.valueOf(sequestrationInput.getText().toString()));
        parameterObject.put("bun", Double.valueOf(bunInput.getText().toString()));
        parameterObject.put("serumcalcium", Double.valueOf(serumCalciumInput.getText().toString()));
        // unitIndex reduces each unit group to 0 or 1. The calcium group is looked up only here
        // and is never kept in a field.
        parameterObject.put("glycemiaUnits", unitIndex(R.id.ranson_glycemia_units_section));
        parameterObject.put("bunUnits", unitIndex(R.id.ranson_bun_units_section));
        parameterObject.put("calciumUnits", unitIndex(R.id.ranson_serumcalcium_units_section));
        Log.d(TAG, parameterObject.toString());
        //1 is for mmol/l
        //0 is for mg/dl
        String calculatedScore = FormulaTemplate.calculateSeverityCount(parameterObject, getString(R.string.ranson_result_string),
                                                getActivity().getResources().getStringArray(R.array.ranson_results_variants));
        // If displayResult throws, the following lines are skipped, so the keyboard stays open and
        // resultShown is unchanged.
        displayResult(calculatedScore);
        super.hideKeyboard(sequestrationInput);
        Log.d(TAG, calculatedScore);
    }

    /**
     * An empty result string is turned into a JSONException, so onClick's handler shows the error
     * toast instead of an empty panel.
     */
    private void displayResult(String result) throws JSONException {
        if (result.equals("")) {
            throw new JSONException("Error in calculating formula");
        }
        resultsView.setVisibility(View.VISIBLE);
        ((TextView) resultsView.findViewById(R.id.formula_result)).setText(result);
        resultsView.findViewById(R.id.formula_result).setVisibility(View.VISIBLE);
        super.scrollToResult();
        resultShown = 1;
    }

    /**
     * Returns 0 only when the group's mg button is checked, and 1 in every other case, including
     * when no button is checked. For example, the glycemia group with its other option checked
     * returns 1. Any id other than the glycemia or BUN group is handled as the calcium group.
     */
    private int unitIndex(int id) {
        RadioGroup radioGroup = (RadioGroup) getActivity().findViewById(id);
        if (id == R.id.ranson_glycemia_units_section) {
            if (radioGroup.getCheckedRadioButtonId() == R.id.ranson_glycemia_mg) {
                return 0;
            } else {
                return 1;
            }
        } else if (id == R.id.ranson_bun_units_section) {
            if (radioGroup.getCheckedRadioButtonId() == R.id.ranson_bun_mg) {
                return 0;
            } else {
                return 1;
            }
        } else{
            if (radioGroup.getCheckedRadioButtonId() == R.id.ranson_calcium_mg) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing is refused until a result has been displayed at least once.
        if (resultShown == 0) {
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            try {
                // The subject uses the title label in the inherited descriptionHolder. A
                // NullPointerException while building or sending shows the email-sending error
                // toast and returns false.
                String topic = "Your " + ((TextView) descriptionHolder.findViewById(R.id.generic_formula_title)).getText().toString() + " result";
                String formulaResult = ((TextView) resultsView.findViewById(R.id.formula_result)).getText().toString();
                super.shareResult(topic, formulaResult, "");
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
        // A blank field and a failed parse or calculation all end in the same error message.
        if (hasAllInputs()) {
            try {
                calculateScore();
            } catch (JSONException | NumberFormatException exception) {
                super.showToast(getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT);
            }
        } else {
            super.showToast(getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT);
        }
    }
}
