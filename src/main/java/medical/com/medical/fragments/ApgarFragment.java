/*
 * Builds an Apgar score screen from five spinners and keeps a running total as the user changes
 * them. onCreateView inflates the shared formula layout and puts the Apgar parameter and result
 * layouts into its containers. onViewCreated then fills in the title and description, gives each
 * spinner its adapter and makes the fragment the listener of every spinner. Each selection turns
 * the spinner position into a 0–2 score and stores it in the matching field. The result text is
 * then rewritten from all five stored scores, and the options-menu handler shares that text only
 * once it is non-empty.
 */
package medical.com.medical.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import medical.com.medical.calculators.ApgarCalculator;
import medical.com.medical.listeners.FormulaSelectListener;

public class ApgarFragment extends GenericFormulaFragment implements AdapterView.OnItemSelectedListener, FormulaSelectListener {

    private static final String TAG = ApgarFragment.class.getSimpleName();
    /**
     * Each criterion's score stays 0 until its spinner reports a selection. The total is computed
     * from all five fields, so a criterion not yet selected counts as 0.
     */
    int appearanceScore;
    int pulseRateScore;
    int grimaceScore;
    int activityScore;
    int respiratoryScore;
    /**
     * Looked up again from the results layout on every selection rather than once at setup, and
     * assigned only inside onItemSelected.
     */
    private TextView resultView;
    private RelativeLayout apgarParametersView;
    private RelativeLayout apgarResultsView;
    private RelativeLayout resultsContainer;
    private LinearLayout parametersContainer;
    private LinearLayout descriptionContainer;
    private Spinner appearanceSpinner;
    private Spinner pulseRateSpinner;
    private Spinner grimaceSpinner;
    private Spinner activitySpinner;
    private Spinner respiratorySpinner;
    /**
     * These are static, so every instance shares the values and each run of initFormulaViews
     * overwrites them.
     */
    private static String formulaName;
    private static String formulaDescription;

    public ApgarFragment() {
    }

    /**
     * onCreateView must have run first, because this reads the parameter layout and description
     * container created there. It also uses the inherited activity for resources and adapters.
     */
    private void initFormulaViews(View parameters, View description) {
        formulaName = activity.getResources().getString(R.string.apgar_formula_name);
        formulaDescription = activity.getResources().getString(R.string.apgar_description);
        appearanceSpinner = (Spinner) parameters.findViewById(R.id.apgar_appearance_parameter);
        pulseRateSpinner = (Spinner) parameters.findViewById(R.id.apgar_pulserate_parameter);
        grimaceSpinner = (Spinner) parameters.findViewById(R.id.apgar_grimace_parameter);
        activitySpinner = (Spinner) parameters.findViewById(R.id.apgar_activity_parameter);
        respiratorySpinner = (Spinner) parameters.findViewById(R.id.apgar_respiratory_parameter);
        populateSpinners(new Spinner[]{appearanceSpinner, pulseRateSpinner, grimaceSpinner, activitySpinner, respiratorySpinner}, parameters);
        TextView formulaTitleLabel = (TextView) description.findViewById(R.id.generic_formula_title);
        TextView formulaDescriptionLabel = (TextView) description.findViewById(R.id.generic_formula_description);
        formulaTitleLabel.setText(formulaName);
        formulaDescriptionLabel.setText(formulaDescription);
    }

    /**
     * Picks each spinner's string array by its view id, so one loop serves all five spinners. A
     * spinner with an unmatched id gets no adapter, but it is still registered with this fragment
     * as its item-selected listener.
     */
    private void populateSpinners(Spinner[] spinners, View view) {
        for (Spinner spinner : spinners) {
            switch (spinner.getId()) {
                case R.id.apgar_appearance_parameter: {
                    String[] appearanceArray = view.getResources().getStringArray(R.array.apgar_appearance);
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, appearanceArray);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                    break;
                }
                case R.id.apgar_pulserate_parameter: {
                    String[] pulseRateArray = view.getResources().getStringArray(R.array.apgar_pulse_rate);
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, pulseRateArray);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                    break;
                }
                case R.id.apgar_grimace_parameter: {
                    String[] grimaceArray = view.getResources().getStringArray(R.array.apgar_grimace);
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, grimaceArray);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                    break;
                }
                case R.id.apgar_activity_parameter: {
                    String[] activityArray = view.getResources().getStringArray(R.array.apgar_activity);
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, activityArray);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                    break;
                }
                case R.id.apgar_respiratory_parameter: {
                    String[] respiratoryArray = view.getResources().getStringArray(R.array.apgar_respiratory_effort);
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, respiratoryArray);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                    break;
                }
                default:
                    break;
            }
            spinner.setOnItemSelectedListener(this);
        }
    }

    /**
     * Maps a list position straight to its point value: positions 0, 1 and 2 give 0, 1 and 2. Any
     * other position falls through the switch and yields 0, so position 3 scores 0. The order of
     * entries in each string array therefore fixes which choice is worth which score.
     */
    private int toScore(int position) {
        int score = 0;
        switch (position) {
            case 0:
                score = 0;
                break;
            case 1:
                score = 1;
                break;
            case 2:
                score = 2;
                break;
        }
        return score;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container is not given the generic layout here. The two
        // Apgar layouts are inflated without a parent and then added by hand to containers found
        // inside the generic layout.
        View layout = inflater.inflate(R.layout.generic_formula_layout, container, false);
        apgarParametersView = (RelativeLayout) inflater.inflate(R.layout.apgarscore_parameters_layout, null);
        apgarResultsView = (RelativeLayout) inflater.inflate(R.layout.apgar_results, null);
        resultsContainer = (RelativeLayout) layout.findViewById(R.id.generic_formula_results_holder);
        parametersContainer = (LinearLayout) layout.findViewById(R.id.generic_formula_parameters);
        descriptionContainer = (LinearLayout) layout.findViewById(R.id.generic_formula_description_to_fill);
        parametersContainer.addView(apgarParametersView);
        resultsContainer.addView(apgarResultsView);
        return layout;
    }

    @Override
    protected void setupFormula() {
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the description container rather than the root view, because initFormulaViews
        // looks for the title and description labels inside it.
        initFormulaViews(apgarParametersView, descriptionContainer);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Empty result text means no score has been shown yet, so sharing is refused with a toast
        // and false is returned.
        if (resultView.getText().toString().equals("")) {
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Log.d(TAG, "blah");
            boolean success = false;
            try {
                // The subject is "Your <title> result", using the title label's current text. A
                // NullPointerException while building or sending leaves success false, and that is
                // what is returned.
                String topic = "Your " + ((TextView) descriptionContainer.findViewById(R.id.generic_formula_title)).getText().toString() + " result";
                String resultText = resultView.getText().toString();
                super.shareResult(topic, resultText, "");
                success = true;
            } catch (NullPointerException e) {
            }
            return success;
        }
    }

    @Override
    public void onFormulaSelected(String formulaName) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // parent.getId() identifies the spinner that fired, so only that criterion's field changes
        // and the other four keep their last values. For example, choosing position 1 in the
        // grimace spinner sets grimaceScore to 1 and leaves the rest untouched.
        switch (parent.getId()) {
            case R.id.apgar_appearance_parameter:
                appearanceScore = toScore(position);
                break;
            case R.id.apgar_pulserate_parameter:
                pulseRateScore = toScore(position);
                break;
            case R.id.apgar_grimace_parameter:
                grimaceScore = toScore(position);
                break;
            case R.id.apgar_activity_parameter:
                activityScore = toScore(position);
                break;
            case R.id.apgar_respiratory_parameter:
                respiratoryScore = toScore(position);
                break;
            default:
                break;
        }
        resultView = (TextView) apgarResultsView.findViewById(R.id.formula_result);
        // The total is recomputed from all five fields on every selection, so the text reflects
        // every choice reported so far.
        resultView.setText("APGAR Score: " + String.valueOf(ApgarCalculator.calculateScore(appearanceScore, pulseRateScore, grimaceScore, activityScore, respiratoryScore)));
        resultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
