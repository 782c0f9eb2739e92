/*
 * Hosts the BMI calculator on top of GenericFormulaFragment. Once the activity exists, it looks up
 * the height, weight and result views and attaches a BmiEditorActionListener to the height field.
 * That listener fills the result view. The options menu shares whatever text the result view
 * holds, refusing while it is empty. Most lifecycle overrides only delegate to the base class.
 */
package medical.com.medical.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

public class BmiFragment extends GenericFormulaFragment {

    /**
     * Package-private so BmiEditorActionListener can read and update them; all three are null
     * until onActivityCreated runs.
     */
    TextView resultView;
    EditText heightInput;
    EditText weightInput;

    public BmiFragment() {
        // Required empty public constructor
    }

    @Override
    protected void setupFormula() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is filled in by the base class's onCreateView, so that call must come first.
        return rootView;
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
        // Panning keeps the focused input visible when the keyboard opens, without resizing the
        // layout.
        activity.getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        activity.findViewById(R.id.main_view_content)
                .setBackgroundColor(Color.WHITE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean okay = false;
        // An empty result view means no BMI has been computed yet, so nothing is shared and false
        // is returned.
        if (resultView.getText().toString().equals("")) {
            Toast.makeText(getActivity().getApplicationContext(),
                    getActivity().getResources()
                            .getString(R.string.generic_score_calculation_missing_error),
                    Toast.LENGTH_SHORT)
                    .show();
            return okay;
        } else {

            try {

                // The subject wraps the title shown in descriptionHolder, for example a title
                // "BMI" gives "Your BMI result".
                String subject = "Your " + ((TextView) descriptionHolder
                        .findViewById(R.id.generic_formula_title)).getText().toString() + " result";
                String body = resultView.getText().toString();
                super.shareResult(subject, body, "");
                okay = true;
            } catch (NullPointerException npe) {
                super.showToast(getString(R.string.generic_email_sending_error), Toast.LENGTH_SHORT);
            }
        }
        return okay;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        heightInput = (EditText) activity.findViewById(R.id.bmi_height_parameter);
        weightInput = (EditText) activity.findViewById(R.id.bmi_weight_parameter);
        resultView = (TextView) activity.findViewById(R.id.formula_result);

        // The listener sits on the height field only, so the computation runs when Done is pressed
        // there.
        heightInput.setOnEditorActionListener(new BmiEditorActionListener(this));

    }


}
