/*
 * Hosts the glomerular filtration form. onActivityCreated looks up the three radio groups, the age
 * and serum creatinine fields and the refresh button. It hands the fragment to a
 * GlomerularFiltrationClickListener, which reads these package-visible fields and writes back the
 * chosen buttons and the result. onOptionsItemSelected shares the last result under a subject
 * built from the title in descriptionHolder.
 */
package medical.com.medical.fragments;

import android.os.Bundle;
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

public class GlomerularFiltrationFragment extends GenericFormulaFragment {

    final static String logTag = GlomerularFiltrationFragment.class.getSimpleName();
    /**
     * Null until the first calculation; GlomerularFiltrationClickListener sets them on each tap.
     */
    RadioButton selectedSex, selectedRace, selectedUnits;
    RadioGroup sexRadioGroup, raceRadioGroup, unitsRadioGroup;
    EditText ageEditText, serumCreatinineEditText;
    Button refreshButton;
    /**
     * The empty string means no result yet, and onOptionsItemSelected refuses to share in that
     * case.
     */
    String result = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

        // Any menu item reaches this code, since the item id is not checked. The method returns
        // true only once a share has been started.
        boolean validResult = false;

        if (result.equals("")) {
            Toast.makeText(getActivity().getApplicationContext(),
                    getActivity().getResources().getString(R.string.generic_score_calculation_missing_error),
                    Toast.LENGTH_SHORT).show();
            return validResult;
        } else {
            try {
                // The subject wraps the form title, so a title of "GFR" gives "Your GFR result".
                // If descriptionHolder or its title view is null, the NullPointerException is
                // caught and the method returns false.
                super.shareResult("Your " + ((TextView)descriptionHolder.findViewById(R.id.generic_formula_title)).getText().toString() + " result", result, "");
                validResult = true;
                return validResult;
            } catch (NullPointerException npe) {
                return validResult;
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // All lookups go through the activity after super.onActivityCreated, when the inflated
        // form is already in its hierarchy.
        sexRadioGroup = (RadioGroup) getActivity().findViewById(R.id.sex_radio_group);
        raceRadioGroup =(RadioGroup) getActivity().findViewById(R.id.race_radio_group);
        unitsRadioGroup = (RadioGroup) getActivity().findViewById(R.id.units_of_measurement);
        ageEditText = (EditText) getActivity().findViewById(R.id.glomerular_filtration_age_parameter);
        serumCreatinineEditText = (EditText) getActivity().findViewById(R.id.glomerular_filtration_serum_parameter);

        refreshButton = (Button) getActivity().findViewById(R.id.refresh_score_button);
        refreshButton.setOnClickListener(new GlomerularFiltrationClickListener(this));

    }
}
