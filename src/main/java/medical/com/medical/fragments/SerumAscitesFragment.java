/*
 * Hosts the serum-ascites albumin calculation on the generic formula layout, while
 * AscitesClickListener does the computing. onActivityCreated finds the two input fields in the
 * activity and gives the refresh button a listener bound to this fragment. That listener reads the
 * inputs and writes the text it produces into result. The options menu shares result only when it
 * holds non-empty text.
 */
package medical.com.medical.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

public class SerumAscitesFragment extends GenericFormulaFragment {

    private static final String TAG = SerumAscitesFragment.class.getSimpleName();

    /**
     * Package-private so that AscitesClickListener can read the inputs and set result.
     */
    EditText serumAlbuminInput;
    EditText ascitesAlbuminInput;
    /**
     * Null until the first click with both fields filled, and empty after a failed calculation.
     */
    String result;

    public SerumAscitesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return super.onCreateView(inflater, container, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setupFormula() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void shareResult(String header, String result, String details){
        super.shareResult(header, result, details);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In both the null and empty cases, the error toast is shown and false is returned.
        if (result != null && !result.equals("")) {
            boolean sendSuccess = false;
            try {
                String topic = "Your " + ((TextView) descriptionHolder.findViewById(R.id.generic_formula_title)).getText().toString() + " result";
                String resultText = result;
                super.shareResult(topic, resultText, "");
                sendSuccess = true;
            } catch (NullPointerException e) {
                return sendSuccess;
            }
            return sendSuccess;
        } else {
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Both fields and the button are looked up in the activity's hierarchy, so the generic
        // layout must already be attached when onActivityCreated runs.
        serumAlbuminInput = (EditText) getActivity().findViewById(R.id.serum_ascites_albumin_parameter);
        ascitesAlbuminInput = (EditText) getActivity().findViewById(R.id.ascites_albumin_parameter);
        ((Button) getActivity().findViewById(R.id.refresh_score_button)).setOnClickListener(new AscitesClickListener(this));
    }
}
