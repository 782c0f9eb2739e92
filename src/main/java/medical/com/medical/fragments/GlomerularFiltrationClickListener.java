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
    final GlomerularFiltrationFragment gfmrFragment;

    GlomerularFiltrationClickListener(GlomerularFiltrationFragment gfmrFragment2) {
        gfmrFragment = gfmrFragment2;
    }

    @Override
    public void onClick(View view) {

        int selectedSexId = gfmrFragment.sexRadioGroup.getCheckedRadioButtonId();
        int selectedRaceId = gfmrFragment.raceRadioGroup.getCheckedRadioButtonId();
        int selectedUnitsId = gfmrFragment.unitsRadioGroup.getCheckedRadioButtonId();
        gfmrFragment.selectedSex = (RadioButton) gfmrFragment.getActivity().findViewById(selectedSexId);
        gfmrFragment.selectedRace = (RadioButton) gfmrFragment.getActivity().findViewById(selectedRaceId);
        gfmrFragment.selectedUnits = (RadioButton) gfmrFragment.getActivity().findViewById(selectedUnitsId);

        // 0 for mg/dl, 1 for the other unit
        int units = 1;
        if (gfmrFragment.selectedUnits.getId() == R.id.mg_dl) {
            units = 0;
        }

        JSONObject params = new JSONObject();

        if (!(gfmrFragment.ageEditText.getText().toString().equals("")) && !(gfmrFragment.serumCreatinineEditText.getText().toString().equals(""))) {

            try {
                params.put("sex", gfmrFragment.selectedSex.getHint().toString());
                params.put("race", gfmrFragment.selectedRace.getHint().toString());
                params.put("age", gfmrFragment.ageEditText.getText().toString());
                params.put("serumCreatinine", gfmrFragment.serumCreatinineEditText.getText().toString());
                String latexFormat = gfmrFragment.getString(R.string.glomerular_formula_result);
                gfmrFragment.result = GlomerularFiltrationCalculator.calculateMdrd(units, params, latexFormat);

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(gfmrFragment.getActivity().getApplicationContext(), gfmrFragment.getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d(GlomerularFiltrationFragment.logTag, gfmrFragment.result);
            gfmrFragment.showResult(gfmrFragment.result, 24, gfmrFragment.getResources().getColor(R.color.medical_teal_dark));
            gfmrFragment.scrollToResult();

        } else {
            Toast.makeText(gfmrFragment.getActivity().getApplicationContext(),
                    gfmrFragment.getString(R.string.generic_score_calculation_error),
                    Toast.LENGTH_SHORT).show();

        }
    }
}
