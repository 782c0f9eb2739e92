/*
 * Hosts the Creatinine Clearance form. After the activity is created, it finds the sex group, the
 * three numeric inputs and the refresh button. It then attaches a
 * CreatinineClearanceClickListener, which reads those views and writes resultText. The share menu
 * sends resultText and refuses while it is still empty. Lifecycle overrides otherwise only
 * delegate to the base class.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

/**
 * <p>Implementation of {@link GenericFormulaFragment} used to calculate
 * the Creatinine Clearance score of a patient.
 */
public class CreatinineClearanceFragment extends GenericFormulaFragment {
    /**
     * Package-private so the click listener logs under the same tag.
     */
    static final String TAG = CreatinineClearanceFragment.class.getSimpleName();
    /**
     * Package-private views shared with CreatinineClearanceClickListener; they are null until
     * onActivityCreated.
     */
    RadioGroup sexGroup;
    RadioButton selectedSexButton;
    EditText ageInput, creatinineInput, weightInput;
    Button refreshButton;
    /**
     * An empty string marks "not calculated yet" and is replaced by the listener after a
     * successful calculation.
     */
    String resultText = "";

    public CreatinineClearanceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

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
        Log.d(TAG, resultText);
        boolean okay = false;
        // Before any successful calculation, a toast asks for one and false is returned.
        if (resultText.equals("")) {
            Toast.makeText(getActivity().getApplicationContext(),
                    getActivity().getResources()
                            .getString(R.string.generic_score_calculation_missing_error),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {

            try {

                String subject = "Your " + ((TextView) descriptionHolder
                        .findViewById(R.id.generic_formula_title)).getText().toString() + " result";
                String body = resultText;
                super.shareResult(subject, body, "");
                // If the title lookup throws a NullPointerException, okay stays false and no
                // message is shown.
                okay = true;
            } catch (NullPointerException npe) {
            }
        }
        return okay;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found through the activity, so the fragment layout must already be attached.
        sexGroup =
                (RadioGroup) getActivity().findViewById(R.id.sex_radio_group);
        ageInput =
                (EditText) getActivity().findViewById(R.id.cc_age_parameter);
        creatinineInput =
                (EditText) getActivity().findViewById(R.id.cc_serum_parameter);
        weightInput =
                (EditText) getActivity().findViewById(R.id.cc_weight_parameter);
        refreshButton =
                (Button) getActivity().findViewById(R.id.refresh_score_button);
        // The button gets its listener only once all the views it reads have been looked up.
        refreshButton.setOnClickListener(new CreatinineClearanceClickListener(this));
    }
}
