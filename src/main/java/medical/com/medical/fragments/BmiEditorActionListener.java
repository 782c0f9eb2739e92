/*
 * Reacts to the keyboard's Done action in the BMI form. It reads height and weight from the views
 * held by the owning BmiFragment and computes the index with
 * SodiumCorrectionCalculator.calculateBmi. It then writes "value category" into the fragment's
 * result view, coloured by category. The fragment's views must already be looked up, which happens
 * in BmiFragment.onActivityCreated, before any key event arrives. Empty input gives a toast.
 * Unparsable numbers or a StorageException give a generic "Error" toast.
 */
package medical.com.medical.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import medical.com.medical.calculators.SodiumCorrectionCalculator;
import medical.com.medical.calculators.StorageException;

class BmiEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Views are read straight from this fragment's package-private fields, so the listener sees
     * whatever the fragment currently holds.
     */
    private final BmiFragment fragment;

    BmiEditorActionListener(BmiFragment parent) {
        this.fragment = parent;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action computes; any other action skips straight to returning false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            // If either field is empty, a toast is shown and nothing is computed or changed in the
            // result view.
            if (fragment.heightInput.getText().toString() == null
                    || fragment.weightInput.getText().toString() == null
                    || fragment.heightInput.getText().toString().equals("")
                    || fragment.weightInput.getText().toString().equals("")) {

                String emptyParameters = fragment.activity.getResources()
                        .getString(R.string.empty_parameters_message);
                Toast.makeText(fragment.activity.getApplicationContext(), emptyParameters,
                        Toast.LENGTH_SHORT).show();

            } else {

                String bmiCategory = "";

                try {
                    float height = Float.parseFloat(fragment.heightInput.getText().toString());
                    float weight = Float.parseFloat(fragment.weightInput.getText().toString());

                    // Either parse failure or a StorageException from the calculator lands in the
                    // catch below, leaving the result view as it was.
                    double result = SodiumCorrectionCalculator.calculateBmi(height, weight);
                    // The category is picked by range, for example 17.0 gives Underweight in
                    // orange, 22.0 gives Normal Weight in green, 27.3 gives Overweight in orange
                    // and 31.0 gives Obesity in red.
                    if (result < 18.5) {
                        bmiCategory = "Underweight";
                        fragment.resultView.setTextColor(fragment.getContext().getColor(R.color.aspirin_c_orange));
                    } else if (result >= 18.5 && result <= 24.9) {
                        bmiCategory = "Normal Weight";
                        fragment.resultView.setTextColor(fragment.getContext().getColor(R.color.medical_green));

                    } else if (result >= 25 && result <= 29.9) {
                        bmiCategory = "Overweight";
                        fragment.resultView.setTextColor(fragment.getContext().getColor(R.color.aspirin_c_orange));

                    } else {
                        bmiCategory = "Obesity";
                        fragment.resultView.setTextColor(fragment.getContext().getColor(R.color.medical_red));

                    }

                    fragment.resultView.setVisibility(View.VISIBLE);

                    // String.valueOf prints the double unrounded, so a result of 22.5 shows as
                    // "22.5 Normal Weight".
                    String finalResult = String.valueOf(result) + " "
                            + bmiCategory;

                    fragment.resultView.setText(finalResult);
                } catch (StorageException | NumberFormatException se) {
                    se.printStackTrace();
                    Toast.makeText(fragment.activity.getApplicationContext(), "Error",
                            Toast.LENGTH_SHORT).show();
                }
            }

        }

        // Returning false leaves the event unconsumed, so the system's default Done handling still
        // runs.
        return false;
    }


}
