/*
 * Hosts the CHA2DS2-VASc form. Three info icons open explanation dialogs through onClick. The
 * refresh button hands off to ChadsVascRefreshListener, which sums the checkboxes plus getSexCode
 * and stores the helper's output in results. The share menu sends results[0] and refuses while
 * results is unset. The shareResult override does nothing, so the menu handler calls
 * super.shareResult to reach the base class's real sharing.
 */
package medical.com.medical.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

public class ChadsVascFragment extends GenericFormulaFragment implements View.OnClickListener {
    private ImageView heartFailureInfoIcon;
    private ImageView hypertensionInfoIcon;
    private ImageView vascularInfoIcon;

    /**
     * Written by ChadsVascRefreshListener. Index 0 is the text shown and shared, and index 1 is a
     * severity code ("0", "1" or "2") that picks the colour. It is null until the first refresh.
     */
    String[] results;

    // 1 when female is selected, 0 otherwise
    final int getSexCode() {
        // The radio group is looked up on every call, so the code always reflects the current
        // selection rather than a cached one.
        RadioGroup sexRadioGroup =
                (RadioGroup) activity.findViewById(R.id.chadvasc_sex_parameters_group);
        if (sexRadioGroup.getCheckedRadioButtonId() == R.id.chadvasc_female_parameter)
            return 1;

        return 0;
    }

    @Override
    protected void setupFormula() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button is looked up through the activity, so the fragment's view must already be
        // attached when this runs.
        activity.findViewById(R.id.refresh_score_button).setOnClickListener
                (new ChadsVascRefreshListener(this));


    }

    /**
     * Left empty on purpose in effect: only calls that go through super reach the base
     * implementation, as onOptionsItemSelected does.
     */
    @Override
    protected void shareResult(String emailSubject, String emailText, String emailDetails) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean okay;
        // Before any refresh, results is null, so a toast asks for a calculation and nothing is
        // shared.
        if (results == null || results.length == 0) {
            Toast.makeText(getActivity().getApplicationContext(),
                    getActivity().getResources()
                            .getString(R.string.generic_score_calculation_missing_error),
                    Toast.LENGTH_SHORT)
                    .show();
            okay = false;

        } else {
            // okay starts false so that a NullPointerException swallowed below returns false
            // without any message.
            okay = false;
            try {
                String subject = "Your " + ((TextView) descriptionHolder
                        .findViewById(R.id.generic_formula_title)).getText().toString() + " result";
                String body = results[0];
                // super is required here because this class's own shareResult has an empty body.
                super.shareResult(subject, body, "");
                okay = true;

            } catch (NullPointerException npe) {
            }
        }
        return okay;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Icons are found through the activity and all share this fragment as click listener;
        // onClick tells them apart by id.
        heartFailureInfoIcon = (ImageView) getActivity().findViewById(R.id.chadvasc_heartfailure_info);
        hypertensionInfoIcon = (ImageView) getActivity().findViewById(R.id.chadvasc_hypertension_info);
        vascularInfoIcon = (ImageView) getActivity().findViewById(R.id.chadvasc_vascular_info);
        heartFailureInfoIcon.setOnClickListener(this);
        hypertensionInfoIcon.setOnClickListener(this);
        vascularInfoIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view match no case and do nothing.
        switch (v.getId()) {
            case R.id.chadvasc_heartfailure_info:
                showDialog("Heartfailure Info", getActivity().getResources()
                        .getString(R.string.cha2ds2_vasc_heart_failure_info));
                break;
            case R.id.chadvasc_hypertension_info:
                showDialog("Hypertension Info", getActivity().getResources()
                        .getString(R.string.cha2ds2_vasc_hypertension_info));
                break;
            case R.id.chadvasc_vascular_info:
                showDialog("Vascular Info", getActivity().getResources()
                        .getString(R.string.cha2ds2_vasc_vascular_info));
                break;
        }


    }


}
