/*
 * Collects nine yes/no inputs from checkboxes as 0/1 integers, turns them into a formatted score
 * on request, and lets the user open info dialogs and share the result. Checkbox changes arrive in
 * getValuesFromCheckBox, which updates one int field per box. The refresh button packs the nine
 * ints into an array and passes it with a string template to Cha2ds2VascHelper.formatTotalScore;
 * the returned text is then stored and displayed. That stored resultText gates
 * onOptionsItemSelected, which shares it. Fields such as activity, customResultsView and
 * descriptionHolder come from the GenericFormulaFragment base.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;

import com.medical.medmath.R;

import medical.com.medical.application.Medical_application;
import medical.com.medical.calculators.Cha2ds2VascHelper;
import medical.com.medical.calculators.ParameterDialogFragment;

public class HasBledFragment extends GenericFormulaFragment implements View.OnClickListener {

    private static final String TAG = HasBledFragment.class.getSimpleName();

    @InjectView(R.id.hasbled_hypertension_parameter)
    CheckBox hypertensionCheckBox;

    @InjectView(R.id.hasbled_renal_parameter)
    CheckBox abnormalRenalCheckBox;

    @InjectView(R.id.hasbled_liver_parameter)
    CheckBox abnormalLiverCheckbox;

    @InjectView(R.id.hasbled_stroke_parameter)
    CheckBox strokeHistoryCheckBox;

    @InjectView(R.id.hasbled_bleeding_parameter)
    CheckBox bleedingCheckBox;

    @InjectView(R.id.hasbled_inr_parameter)
    CheckBox inrCheckBox;

    @InjectView(R.id.hasbled_elderly_parameter)
    CheckBox elderlyCheckbox;

    @InjectView(R.id.hasbled_drugs_parameter)
    CheckBox drugsCheckBox;

    @InjectView(R.id.hasbled_alcohol_parameter)
    CheckBox alcoholCheckbox;

    /**
     * One value per checkbox: 0 when unchecked and 1 when checked. All start at 0, so a box that
     * was never touched counts as unchecked.
     */
    int hypertensionValue;
    int renalValue;
    int liverValue;
    int strokeValue;
    int bleedingValue;
    int inrValue;
    int elderlyValue;
    int drugsValue;
    int alcoholValue;

    /**
     * Stays null until the refresh button has produced a score; onOptionsItemSelected uses that
     * null to refuse sharing.
     */
    String resultText;
    String interpretationText;

    public HasBledFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come after the base class builds the view, so that the checkbox ids exist
        // in rootView; otherwise the required-view lookups throw.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    protected void setupFormula() {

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
    protected void loadCustomLayouts(LayoutInflater inflater) {
        super.loadCustomLayouts(inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views are looked up through the activity, so the fragment's layout must already be
        // attached to it here. A missing id yields null, and the setOnClickListener calls below
        // would then throw.
        ImageView elderlyInfoImage = (ImageView) activity.findViewById(R.id.elderly_info);
        ImageView hypertensionInfoImage = (ImageView) activity.findViewById(R.id.hypertension_info);
        ImageView renalInfoImage = (ImageView) activity.findViewById(R.id.renal_info);
        ImageView liverInfoImage = (ImageView) activity.findViewById(R.id.liver_info);
        ImageView inrInfoImage = (ImageView) activity.findViewById(R.id.inr_info);
        ImageView drugsInfoImage = (ImageView) activity.findViewById(R.id.drugs_info);

        // Only six info icons are wired up. They all share this fragment as listener, and onClick
        // tells them apart by id.
        elderlyInfoImage.setOnClickListener(this);
        hypertensionInfoImage.setOnClickListener(this);
        renalInfoImage.setOnClickListener(this);
        liverInfoImage.setOnClickListener(this);
        inrInfoImage.setOnClickListener(this);
        drugsInfoImage.setOnClickListener(this);

        Button refreshButton = (Button) activity.findViewById(R.id.refresh_score_button);

        refreshButton.setOnClickListener(this);

        super.enableOptionsMenu();

    }

    @Override
    protected void showDialog(String title, String body) {
        // Title and body reach ParameterDialogFragment as arguments under the keys dialogTitle and
        // dialogMessage. The title also serves as the fragment tag.
        Bundle arguments = new Bundle();
        arguments.putString("dialogTitle", title);
        arguments.putString("dialogMessage", body);
        ParameterDialogFragment dialog = new ParameterDialogFragment();
        dialog.setArguments(arguments);
        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        dialog.show(fragmentManager, title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item leads here, since its id is not checked. The method returns true only when
        // the share call completed.
        boolean success = false;
        if (resultText == null) {
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT).show();

        } else {


            try {
                // The subject wraps the on-screen formula title in "Your … result". A null
                // anywhere in that chain throws NullPointerException, which is swallowed, so the
                // method returns false.
                super.shareResult("Your " + ((TextView) descriptionHolder.findViewById(R.id.generic_formula_title)).getText().toString() + " result", resultText, interpretationText);
                success = true;
            } catch (NullPointerException e) {
            }
        }
        return success;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnCheckedChanged( {R.id.hasbled_hypertension_parameter, R.id.hasbled_renal_parameter, R.id.hasbled_liver_parameter, R.id.hasbled_stroke_parameter, R.id.hasbled_bleeding_parameter, R.id.hasbled_inr_parameter, R.id.hasbled_elderly_parameter, R.id.hasbled_drugs_parameter, R.id.hasbled_alcohol_parameter})
    public void getValuesFromCheckBox(CheckBox checkBox) {
        switch(checkBox.getId()) {
            case R.id.hasbled_hypertension_parameter:
                hypertensionValue = (checkBox.isChecked()) ? 1 : 0;
                break;
            case R.id.hasbled_renal_parameter:
                renalValue = (checkBox.isChecked()) ? 1 : 0;
                break;
            case R.id.hasbled_liver_parameter:
                liverValue = (checkBox.isChecked()) ? 1 : 0;
                break;
            case R.id.hasbled_stroke_parameter:
                strokeValue = (checkBox.isChecked()) ? 1 : 0;
                break;
            case R.id.hasbled_bleeding_parameter:
                bleedingValue = (checkBox.isChecked()) ? 1 : 0;
                break;
            case R.id.hasbled_inr_parameter:
                inrValue = (checkBox.isChecked()) ? 1 : 0;
                break;
            case R.id.hasbled_elderly_parameter:
                elderlyValue = (checkBox.isChecked()) ? 1 : 0;
                break;
            case R.id.hasbled_drugs_parameter:
                drugsValue = (checkBox.isChecked()) ? 1 : 0;
                break;
            case R.id.hasbled_alcohol_parameter:
                alcoholValue = (checkBox.isChecked()) ? 1 : 0;
                Log.d("HAsbled", String.valueOf(alcoholValue));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hypertension_info:
                showDialog("Hypertension Info", getResources().getString(R.string.hasbled_hypertension_info));
                break;
            case R.id.renal_info:
                showDialog("Renal Info", getResources().getString(R.string.hasbled_abnormalrenal_info));
                break;
            case R.id.liver_info:
                showDialog("Liver Info", getResources().getString(R.string.hasbled_liver_info));
                break;
            case R.id.inr_info:
                showDialog("INR Info", getResources().getString(R.string.hasbled_inr_info));
                break;
            case R.id.elderly_info:
                showDialog("Elderly Parameter", getResources().getString(R.string.hasbled_elderly_info));
                break;
            case R.id.drugs_info:
                showDialog("Drugs Usage Info", getResources().getString(R.string.hasbled_drugs_info));
                break;
            case R.id.refresh_score_button:
                // The helper receives the values in this fixed order: hypertension, renal, liver,
                // stroke, bleeding, INR, elderly, drugs, alcohol. For example, with only the
                // hypertension and elderly boxes checked the array is {1,0,0,0,0,0,1,0,0}.
                Integer[] objectsArray = {hypertensionValue, renalValue, liverValue, strokeValue, bleedingValue, inrValue, elderlyValue, drugsValue, alcoholValue};
                String template = getResources().getString(R.string.hasbled_result_template);
                TextView formulaResult = (TextView) customResultsView.findViewById(R.id.formula_result);

                resultText = Cha2ds2VascHelper.formatTotalScore(objectsArray, template);
                // The interpretation is not computed here. It is copied from whatever
                // formula_interpretation currently shows, so the shared text matches the screen at
                // refresh time.
                interpretationText = ((TextView) customResultsView.findViewById(R.id.formula_interpretation)).getText().toString();

                Log.d(TAG, interpretationText);

                formulaResult.setText(resultText);
                formulaResult.setVisibility(View.VISIBLE);
                super.scrollToResult();

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        super.onItemClick(adapterView, view, i, l);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "fragment was destroyed");
        // After destruction the fragment is handed to the application's reference watcher, which
        // can then notice if this instance is still held elsewhere.
        Medical_application.getRefWatcher(getActivity()).watch(this);
    }
}
