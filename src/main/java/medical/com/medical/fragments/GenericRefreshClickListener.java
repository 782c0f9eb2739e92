/*
 * Runs one collection pass of the generic formula form on each refresh tap, always starting from
 * an empty formulaParams.
 */
package medical.com.medical.fragments;

import android.view.View;

import com.medical.medmath.R;

import org.json.JSONException;
import org.json.JSONObject;

class GenericRefreshClickListener implements View.OnClickListener {
    final GenericFormulaFragment2 fragment;

    GenericRefreshClickListener(GenericFormulaFragment2 genericFormulaFragment) {
        fragment = genericFormulaFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRefreshClicked(view);
        // A fresh object drops values from the previous pass. putNameAndCategory must come after
        // this line, because it writes into formulaParams.
        fragment.formulaParams = new JSONObject();
        try {
            // The name comes from the fragment's titleResId string resource, and the category from
            // its formulaKey.
            fragment.putNameAndCategory(fragment.getActivity().getResources().getString(fragment.titleResId), fragment.formulaKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.collectParameters(fragment.getActivity().findViewById(R.id.generic_formula_parameters_section));
    }
}
