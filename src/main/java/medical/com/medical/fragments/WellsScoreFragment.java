/*
 * Scores seven yes/no checkboxes on demand. calculate rejects a form with no box checked;
 * otherwise calculateScore encodes each box as 0 or 1 under a fixed key in a JSONObject.
 * FormulaTemplate.calculateWellsScore then formats that object with a string template. The text
 * goes into the formula_result view, the hidden results panel is revealed and resultShown is set,
 * which lets onOptionsItemSelected share that text.
 */
package medical.com.medical.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.medical.medmath.R;

import org.json.JSONException;
import org.json.JSONObject;

import medical.com.medical.calculators.FormulaTemplate;

public class WellsScoreFragment extends GenericFormulaFragment {

    @InjectView(R.id.wells_score_trombosys_parameter)
    public CheckBox trombosisParameter;

    @InjectView(R.id.wells_score_alternative_diagnosis_parameter)
    public CheckBox alternativeDiagnosisParameter;

    @InjectView(R.id.wells_score_previous_dvt_parameter)
    public CheckBox previousDvtParameter;

    @InjectView(R.id.wells_score_heart_rate_parameter)
    public CheckBox heartRateParameter;

    @InjectView(R.id.wells_score_recent_surgery_parameter)
    public CheckBox recentSurgeryParameter;

    @InjectView(R.id.wells_score_hemoptysis_parameter)
    public CheckBox hemoptysisParameter;

    @InjectView(R.id.wells_score_cancer_parameter)
    public CheckBox cancerParameter;

    @InjectView(R.id.generic_results_parent)
    public View mResultsView;

    @InjectView(R.id.refresh_score_button)
    public Button refreshScoreBtn;

    /**
     * Starts at 0 and becomes 1 once a score has been displayed. Nothing here sets it back, so
     * sharing stays enabled for the rest of the fragment's life.
     */
    private int resultShown = 0;


    public WellsScoreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }


    @Override
    protected void setupFormula() {
        // The results panel starts hidden, and calculateScore reveals it. The lookup goes through
        // the activity, so the layout must be attached when this runs from onViewCreated.
        hideView(getActivity().findViewById(R.id.generic_results_parent));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupFormula();
    }

    @Override
    protected void shareResult(final String subject, String result, String interpretation) {
        super.shareResult(subject, result, interpretation);
    }

    private void calculateScore() {
        // Each key gets 1 for a checked box and 0 otherwise. For example, only cancer checked
        // gives cancer=1 and 0 for the other six keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trombosis", (trombosisParameter.isChecked()) ? 1 : 0);
            jsonObject.put("diagnosis", (alternativeDiagnosisParameter.isChecked()) ? 1 : 0);
            jsonObject.put("previousDvt", (previousDvtParameter.isChecked()) ? 1 : 0);
            jsonObject.put("heartRate", (heartRateParameter.isChecked()) ? 1 : 0);
            jsonObject.put("recentSurgery", (recentSurgeryParameter.isChecked()) ? 1 : 0);
            jsonObject.put("hemoptysis", (hemoptysisParameter.isChecked()) ? 1 : 0);
            jsonObject.put("cancer", (cancerParameter.isChecked()) ? 1 : 0);
            ((TextView) mResultsView.findViewById(R.id.formula_result)).setText(FormulaTemplate.calculateWellsScore(jsonObject, getString(R.string.well_score_result_template)));
            // Both the panel and the result line are made visible before scrolling to them.
            // resultShown is set last, so it only marks a result that was actually displayed.
            mResultsView.setVisibility(View.VISIBLE);
            mResultsView.findViewById(R.id.formula_result).setVisibility(View.VISIBLE);
            scrollToResult();
            resultShown = 1;
        } catch (JSONException e) {
            e.printStackTrace();
            super.showToast(getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item is not inspected. The result is shared only once resultShown is 1,
        // using the current formula_result text and an empty interpretation.
        boolean success = false;
        if (resultShown == 0) {
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT).show();
        } else {
            try {
                super.shareResult("Your " + ((TextView) descriptionHolder.findViewById(R.id.generic_formula_title)).getText().toString() + " result", ((TextView) mResultsView.findViewById(R.id.formula_result)).getText().toString(), "");
                success = true;
            } catch (NullPointerException e) {
                super.showToast(getString(R.string.generic_email_cannot_be_sent_error), Toast.LENGTH_SHORT);
            }
        }
        return success;
    }

    @OnClick(R.id.refresh_score_button)
    public void calculate(View view) {
        Log.d("blah", "entered here");
        // At least one box must be checked. A form with none checked gets the generic error toast
        // and no score, so a total of zero is never displayed through this path.
        if (trombosisParameter.isChecked() || alternativeDiagnosisParameter.isChecked() || previousDvtParameter.isChecked() || heartRateParameter.isChecked() || recentSurgeryParameter.isChecked() || hemoptysisParameter.isChecked() || cancerParameter.isChecked()) {
            calculateScore();
        } else {
            super.showToast(getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
