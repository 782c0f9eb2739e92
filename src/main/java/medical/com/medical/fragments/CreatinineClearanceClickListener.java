/*
 * Handles the Creatinine Clearance refresh button. It reads the checked sex radio button and the
 * age, serum creatinine and weight fields from the owning fragment. If any field is empty it shows
 * an error toast; otherwise the values go into a JSONObject for
 * GlomerularFiltrationCalculator.calculateCreatinineClearance with a resource format string. The
 * returned text is stored in the fragment's resultText, which the share menu reads, then shown at
 * 24sp and scrolled into view.
 */
package medical.com.medical.fragments;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import medical.com.medical.calculators.GlomerularFiltrationCalculator;

import org.json.JSONException;
import org.json.JSONObject;

class CreatinineClearanceClickListener implements View.OnClickListener {
    /**
     * Owning fragment, whose package-private views and resultText this listener reads and writes.
     */
    private final CreatinineClearanceFragment fragment;

    CreatinineClearanceClickListener(CreatinineClearanceFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onClick(View v) {
        // The selected button is stored on the fragment before validation, so it changes even when
        // the inputs turn out to be empty.
        int selectedSexId = fragment.sexGroup.getCheckedRadioButtonId();
        fragment.selectedSexButton =
                (RadioButton) fragment.getActivity().findViewById(selectedSexId);
        JSONObject jsonObject = new JSONObject();
        if (fragment.ageInput.getText().toString().equals("")
                || fragment.creatinineInput.getText().toString().equals("")
                || fragment.weightInput.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity().getApplicationContext(),
                    fragment.getString(R.string.generic_score_calculation_error),
                    Toast.LENGTH_SHORT).show();

        } else {
            try {

                // The button's hint, not its visible label, is what the calculator receives as
                // "sex".
                jsonObject
                        .put("sex",
                                fragment.selectedSexButton.getHint().toString());
                // Values go in as raw strings; any parsing happens inside the calculator.
                jsonObject
                        .put("age", fragment.ageInput.getText().toString());
                jsonObject
                        .put("serumCreatinine", fragment.creatinineInput.getText().toString());
                jsonObject
                        .put("weight", fragment.weightInput.getText().toString());
                String format = fragment.getString(R.string.creatinine_clearance_result);

                // The result is stored in resultText first, because the share menu reads it from
                // there.
                fragment.resultText = GlomerularFiltrationCalculator
                        .calculateCreatinineClearance(jsonObject, format);


            } catch (JSONException jsone) {
                jsone.printStackTrace();
                Toast.makeText(fragment.getActivity().getApplicationContext(),
                        fragment.getString(R.string.generic_score_calculation_error),
                        Toast.LENGTH_SHORT).show();
                // Returning here keeps the result view and resultText at their previous values.
                return;
            }
            Log.d(CreatinineClearanceFragment.TAG, fragment.resultText);
            TextView resultView =
                    (TextView) fragment.getActivity().findViewById(R.id.formula_result);
            resultView.setText(fragment.resultText);
            resultView.setTextSize(24f);
            // The result view is made visible only after its text is set.
            resultView.setVisibility(View.VISIBLE);
            fragment.scrollToResult();
        }
    }
}
