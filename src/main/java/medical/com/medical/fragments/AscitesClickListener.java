/*
 * Handles the calculate button for SerumAscitesFragment by reading the fragment's two albumin
 * fields directly. It passes them with the result template to FormulaTemplate.calculateSaag and
 * stores the returned text in the fragment's result field before displaying it. A blank input or
 * an empty result produces the same error toast.
 */
package medical.com.medical.fragments;

import android.view.View;
import android.widget.Toast;

import com.medical.medmath.R;

import org.json.JSONException;
import org.json.JSONObject;

import medical.com.medical.calculators.FormulaTemplate;

class AscitesClickListener implements View.OnClickListener {

    final SerumAscitesFragment fragment;

    AscitesClickListener(SerumAscitesFragment target) {
        this.fragment = target;
    }

    @Override
    public void onClick(View v) {
        // Both fields must be non-empty before anything is calculated; if either is blank, control
        // goes straight to the toast below.
        if (!(fragment.serumAlbuminInput.getText().toString().equals("")) && !(fragment.ascitesAlbuminInput.getText().toString().equals(""))) {

            JSONObject parameterObject = new JSONObject();
            try {
                // The values go in as the raw typed strings, with no parsing done here.
                parameterObject.put("serumAlbumin", fragment.serumAlbuminInput.getText().toString());
                parameterObject.put("ascitesAlbumin", fragment.ascitesAlbuminInput.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String template = fragment.getResources().getString(R.string.serum_ascites_formula_result_template);
            fragment.result = FormulaTemplate.calculateSaag(parameterObject, template);
            // An empty string from the calculator counts as a failure. fragment.result has already
            // been overwritten with it, so a later share attempt is refused as well.
            if (fragment.result.equals("")) {
                Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getResources().getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT).show();
            } else {
                // Shown at text size 24 in the dark teal colour, after which the view scrolls to
                // the result.
                fragment.showResult(fragment.result, 24, fragment.getResources().getColor(R.color.medical_teal_dark));
                fragment.scrollToResult();
            }
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getResources().getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT).show();
        }
    }
}
