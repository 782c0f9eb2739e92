/*
 * Computes a glomerular filtration result when the refresh button is pressed. It resolves the
 * checked sex, race and units buttons into the fragment's fields and builds a JSON object from
 * their hints and the two text inputs. It passes that object with a unit flag and a format string
 * to GlomerularFiltrationCalculator.calculateMdrd. The returned text is stored on the fragment for
 * sharing, then shown and scrolled to.
 */
package medical.com.medical.fragments;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.medical.medmath.R;

import org.json.JSONException;
import org.json.JSONObject;

import medical.com.medical.calculators.GlomerularFiltrationCalculator;

class GlomerularFiltrationClickListener implements View.OnClickListener {
    final GlomerularFiltrationFragment fragment;

    GlomerularFiltrationClickListener(GlomerularFiltrationFragment parent) {
        fragment = parent;
    }

    @Override
    public void onClick(View view) {

        // Each group needs a checked button here. With none checked, getCheckedRadioButtonId
        // returns -1, the lookup yields null, and the getId or getHint calls below fail.
        int selectedSexId = fragment.sexRadioGroup.getCheckedRadioButtonId();
        int selectedRaceId = fragment.raceRadioGroup.getCheckedRadioButtonId();
        int selectedUnitsId = fragment.unitsRadioGroup.getCheckedRadioButtonId();
        fragment.selectedSex = (RadioButton) fragment.getActivity().findViewById(selectedSexId);
        fragment.selectedRace = (RadioButton) fragment.getActivity().findViewById(selectedRaceId);
        fragment.selectedUnits = (RadioButton) fragment.getActivity().findViewById(selectedUnitsId);

        // 0 for mg/dl, 1 for the other unit
        int units = 1;
        // Any checked unit button other than mg_dl leaves units at 1.
        if (fragment.selectedUnits.getId() == R.id.mg_dl) {
            units = 0;
        }

        JSONObject params = new JSONObject();

        // Both fields must be non-empty. Text made only of spaces still passes this check, and
        // numeric parsing is left to the calculator.
        if (!(fragment.ageEditText.getText().toString().equals("")) && !(fragment.serumCreatinineEditText.getText().toString().equals(""))) {

            try {
                // The buttons' hints, not their labels, are what the calculator receives for sex
                // and race.
                params.put("sex", fragment.selectedSex.getHint().toString());
                params.put("race", fragment.selectedRace.getHint().toString());
                // Age and creatinine go in as raw strings, not parsed numbers.
                params.put("age", fragment.ageEditText.getText().toString());
                params.put("serumCreatinine", fragment.serumCreatinineEditText.getText().toString());
                String format = fragment.getString(R.string.glomerular_formula_result);
                // Storing the text on the fragment is what lets onOptionsItemSelected share it
                // later.
                fragment.result = GlomerularFiltrationCalculator.calculateMdrd(units, params, format);

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT).show();
                // Returning here skips showing a result. fragment.result keeps whatever value it
                // had before this tap.
                return;
            }
            Log.d(GlomerularFiltrationFragment.logTag, fragment.result);
            fragment.showResult(fragment.result, 24, fragment.getResources().getColor(R.color.medical_teal_dark));
            fragment.scrollToResult();

        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(),
                    fragment.getString(R.string.generic_score_calculation_error),
                    Toast.LENGTH_SHORT).show();

        }
    }
}
