/*
 * Computes the Child-Pugh grade as the user edits. setupFormula, run from onActivityCreated,
 * attaches this fragment as text watcher to the bilirubin, serum and INR fields. It also fills the
 * ascites and hepatic spinners from string arrays, with this fragment as their selection listener.
 * Each text edit calls afterTextChanged, which routes through the ascites branch of onItemSelected
 * and then the hepatic branch. The hepatic branch grades only when all three fields are filled and
 * neither spinner still shows "select value ...". It then passes the parsed floats and both
 * choices to FormulaTemplate.calculateGrade and shows the returned text and colour. The share menu
 * reads the result view.
 */
package medical.com.medical.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import medical.com.medical.calculators.FormulaTemplate;
import medical.com.medical.listeners.FormulaSelectListener;

/**
 * <p>Implementation of {@link GenericFormulaFragment} used to calculate
 * the Child-Pugh score of a patient.
 */
public class ChildPughFragment extends GenericFormulaFragment
        implements AdapterView.OnItemSelectedListener, FormulaSelectListener, TextWatcher {

    /**
     * Log tag used for the debug traces in onItemSelected.
     */
    private static final String TAG = ChildPughFragment.class.getSimpleName();
    private Spinner hepaticSpinner;
    private EditText totalBilirubinInput;
    private EditText serumInput;
    private EditText inrInput;
    private TextView resultView;
    /**
     * Last successfully parsed numbers, overwritten on each grading attempt.
     */
    private Float bilirubinValue;
    private Float serumValue;
    private Float inrValue;
    private Spinner ascitesSpinner;
    /**
     * Text of the chosen ascites item, set only by the ascites branch of onItemSelected.
     */
    private String ascitesValue;
    /**
     * Text of the chosen hepatic item, refreshed each time the hepatic branch runs.
     */
    private String hepaticValue;

    public ChildPughFragment() {
        // Required empty public constructor
    }

    @Override
    protected void setupFormula() {

        // Both arrays feed the spinners; an item whose text is "select value ..." is treated below
        // as no choice.
        String[] ascitesValues =
                activity.getResources().getStringArray(R.array.child_pugh_ascites);

        String[] hepaticValues =
                activity.getResources().getStringArray(R.array.child_pugh_hepatic_encephalopathy);

        totalBilirubinInput =
                (EditText) rootView.findViewById(R.id.gp_total_bilirubin_parameter);
        serumInput =
                (EditText) rootView.findViewById(R.id.gp_serum_parameter);
        inrInput =
                (EditText) rootView.findViewById(R.id.gp_inr_parameter);
        // All three fields report to this fragment, so any edit triggers a new grading attempt.
        totalBilirubinInput.addTextChangedListener(this);
        serumInput.addTextChangedListener(this);
        inrInput.addTextChangedListener(this);
        ascitesSpinner =
                (Spinner) rootView.findViewById(R.id.gp_ascites_parameter);

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, ascitesValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ascitesSpinner.setAdapter(adapter);
        // This fragment is the selection listener for both spinners and tells them apart by id in
        // onItemSelected.
        ascitesSpinner.setOnItemSelectedListener(this);

        hepaticSpinner =
                (Spinner) rootView.findViewById(R.id.gp_hepatic_parameter);

        adapter =
                new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, hepaticValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hepaticSpinner.setAdapter(adapter);
        hepaticSpinner.setOnItemSelectedListener(this);

        // resultView lives in the base class's customResultsView, so that layout must be loaded
        // before this runs.
        resultView =
                (TextView) customResultsView.findViewById(R.id.formula_result);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Returns the rootView built by the base class instead of inflating a new one.
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    @Override
    protected void loadCustomLayouts(LayoutInflater inflater) {
        super.loadCustomLayouts(inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean okay;
        // An empty result view means nothing has been graded, so sharing is refused.
        if (resultView.getText().toString().equals("")) {
            Toast.makeText(getActivity().getApplicationContext(),
                    getActivity().getResources()
                            .getString(R.string.generic_score_calculation_missing_error),
                    Toast.LENGTH_SHORT)
                    .show();
            okay = false;
        } else {

            try {

                String subject = "Your " + ((TextView) descriptionHolder
                        .findViewById(R.id.generic_formula_title)).getText().toString() + " result";
                String body = resultView.getText().toString();
                super.shareResult(subject, body, "");
                okay = true;
            } catch (NullPointerException npe) {
                // A missing title view or holder yields this toast, and the method returns false.
                super.showToast(getString(R.string.generic_email_cannot_be_sent_error), Toast.LENGTH_SHORT);
                okay = false;
            }
        }
        return okay;
    }

    @Override
    public void onFormulaSelected(String formulaName) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up and listeners attached only here, once rootView and
        // customResultsView exist.
        setupFormula();

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        switch (parent.getId()) {
            case R.id.gp_ascites_parameter:

                // The item text is stored as shown, so the placeholder check below compares
                // against display text.
                ascitesValue = parent.getItemAtPosition(position).toString();
                Log.d(TAG, ascitesValue);
                // the grade follows every change once the hepatic value is chosen
                onItemSelected(hepaticSpinner, view, hepaticSpinner.getSelectedItemPosition(), id);

                break;
            // Grades only when every input is present; otherwise it may just warn, or do nothing.
            case R.id.gp_hepatic_parameter:
                hepaticValue = parent.getItemAtPosition(position).toString();

                // Example: bilirubin, serum and INR all typed and both spinners moved off "select
                // value ..." lets grading run; any empty field or placeholder skips it.
                if (!totalBilirubinInput.getText().toString().equals("")
                        && !serumInput.getText().toString().equals("")
                        && !inrInput.getText().toString().equals("")
                        && !ascitesValue.equals("select value ...")
                        && !hepaticValue.equals("select value ...")) {

                    Log.d(TAG, "Entered here");
                    // Text such as "." or "1.2.3" fails to parse, shows a toast, and break leaves
                    // the previous result untouched.
                    try {
                        bilirubinValue =
                                Float.valueOf(totalBilirubinInput.getText().toString());
                        serumValue =
                                Float.valueOf(serumInput.getText().toString());
                        inrValue =
                                Float.valueOf(inrInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(activity, getString(R.string.generic_score_calculation_error), Toast.LENGTH_LONG).show();
                        break;
                    }
                    // The result format string comes from resources; result[0] is the display text
                    // and result[1] a colour name.
                    String[] result = FormulaTemplate.calculateGrade(activity.getResources()
                            .getString(R.string.child_pugh_result),
                            bilirubinValue, serumValue, inrValue, ascitesValue, hepaticValue);

                    this.resultView.setText(result[0]);
                    this.resultView.setVisibility(View.VISIBLE);
                    // Two lines at 20sp leave room for the grade text.
                    this.resultView.setLines(2);
                    this.resultView.setTextSize(20.f);

                    // Only "orange" and "red" change the colour; any other value keeps the current
                    // one.
                    switch (result[1]) {
                        case "orange":
                            resultView.setTextColor(getContext().getColor(R.color.aspirin_c_orange));
                            break;
                        case "red":
                            resultView.setTextColor(getContext().getColor(R.color.medical_red));
                            break;
                    }
                } else if(totalBilirubinInput.getText().toString().equals("")
                        && serumInput.getText().toString()
                        .equals("") && inrInput.getText().toString()
                        .equals("") && !hepaticValue.equals("select value ...")) {
                    String message =
                            "All Fields must be filled in";
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();



                }

                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // An edited field grades again, through the ascites value and then the hepatic one
    @Override
    public void afterTextChanged(Editable s) {
        // The null view and zero id are unused by the ascites and hepatic branches, which read
        // only the parent and position.
        onItemSelected(ascitesSpinner, null, ascitesSpinner.getSelectedItemPosition(), 0);
    }

}
