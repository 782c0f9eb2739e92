/*
 * Hosts the CURB-65 form. Five checkboxes report to onCheckedChanged, which sets one slot of
 * scores to 1 or 0. The refresh button's Curb65ClickListener turns scores into the displayed text.
 * The share menu sends that text with a prefix and refuses while it is empty. All views and
 * listeners are wired in onActivityCreated, ending with resetScores.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

/**
 * <p>Implementation of {@link GenericFormulaFragment} used to calculate
 * the CURB-65 score of a patient.
 */

public class Curb65Fragment extends GenericFormulaFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Package-private so Curb65ClickListener can write the result into it.
     */
    TextView resultView;

    private CheckBox confusionBox;
    private CheckBox ureaBox;
    private CheckBox respiratoryBox;
    private CheckBox bloodPressureBox;
    private CheckBox ageBox;
    private Button refreshButton;

    /**
     * One slot per criterion: 0 confusion, 1 urea, 2 respiratory, 3 blood pressure, 4 age. As an
     * Integer array, its slots are null until resetScores runs.
     */
    Integer[] scores = new Integer[5];

    /**
     * Sets all five slots to 0 so the listener never reads a null entry.
     */
    private void resetScores() {
        for (int i = 0; i <= 4; i++) {
            scores[i] = 0;
        }
    }

    public Curb65Fragment() {
    }

    @Override
    protected void setupFormula() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadCustomLayouts(LayoutInflater layoutInflater) {
        super.loadCustomLayouts(layoutInflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean okay = false;
        // An empty result view means refresh has not been pressed yet, so sharing is refused and
        // false is returned.
        if (resultView.getText().equals("")) {
            Toast.makeText(getActivity().getApplicationContext(),
                    getActivity().getResources()
                            .getString(R.string.generic_score_calculation_missing_error),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {

            try {

                String subject = "Your " + ((TextView) descriptionHolder
                        .findViewById(R.id.generic_formula_title)).getText().toString() + " result";
                // For example, result text "2" becomes "Your CURB-65 severity score is: 2".
                String body = "Your CURB-65 severity score is: " + resultView.getText().toString();
                super.shareResult(subject, body, "");
                // If the title lookup throws a NullPointerException, okay stays false and no
                // message appears.
                okay = true;
            } catch (NullPointerException npe) {
            }
        }
        return okay;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        confusionBox =
                (CheckBox) activity.findViewById(R.id.curb_confusion_parameter);
        ageBox =
                (CheckBox) activity.findViewById(R.id.curb_age_parameter);
        bloodPressureBox =
                (CheckBox) activity.findViewById(R.id.curb_blood_pressure_parameter);
        ureaBox =
                (CheckBox) activity.findViewById(R.id.curb_ureea_parameter);
        respiratoryBox =
                (CheckBox) activity.findViewById(R.id.curb_respiratory_parameter);
        resultView =
                (TextView) activity.findViewById(R.id.formula_result);
        refreshButton =
                (Button) activity.findViewById(R.id.curb_refresh_score_button);

        // This fragment handles all five boxes and tells them apart by id in onCheckedChanged.
        confusionBox.setOnCheckedChangeListener(this);
        ageBox.setOnCheckedChangeListener(this);
        bloodPressureBox.setOnCheckedChangeListener(this);
        ureaBox.setOnCheckedChangeListener(this);
        respiratoryBox.setOnCheckedChangeListener(this);
        // The listener reads scores and resultView from this fragment at click time.
        refreshButton.setOnClickListener(new Curb65ClickListener(this));
        // Runs after the listeners are attached and before any user input, so every slot starts at
        // 0.
        resetScores();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box overwrites its own slot instead of adding to a running total. For example,
        // checking and then unchecking urea leaves scores[1] at 0.
        switch (buttonView.getId()) {
            case R.id.curb_confusion_parameter:
                scores[0] = isChecked ? 1 : 0;
                Log.d("0", String.valueOf(scores[0]));
                break;
            case R.id.curb_ureea_parameter:
                scores[1] = isChecked ? 1 : 0;

                break;
            case R.id.curb_respiratory_parameter:
                scores[2] = isChecked ? 1 : 0;
                break;
            case R.id.curb_blood_pressure_parameter:
                scores[3] = isChecked ? 1 : 0;
                break;
            case R.id.curb_age_parameter:
                scores[4] = isChecked ? 1 : 0;
                Log.d("Curb65", String.valueOf(isChecked));
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only forwards item clicks to the base class.
        super.onItemClick(parent, view, position, id);
    }
}
