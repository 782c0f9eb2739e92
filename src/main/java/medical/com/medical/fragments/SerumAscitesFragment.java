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

    EditText serumAlbuminInput;
    EditText ascitesAlbuminInput;
    String result;

    public SerumAscitesFragment() {
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return super.a(inflater, container, bundle);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }


    @Override
    protected void setupFormula() {
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
    }

    @Override
    protected void shareResult(String header, String result, String url){
        super.shareResult(header, result, url);
    }

    @Override
    public boolean a(MenuItem item) {
        if (result != null && !result.equals("")) {
            boolean sendSuccess = false;
            try {
                String topic = "Your " + ((TextView) descriptionHolder.findViewById(R.id.generic_formula_title)).getText().toString() + " result";
                String resultID = result;
                super.shareResult(topic, resultID, "");
                sendSuccess = true;
            } catch (NullPointerException e) {
                return sendSuccess;
            }
            return sendSuccess;
        } else {
            Toast.makeText(i().getApplicationContext(), i().getResources().getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void d(Bundle savedInstanceState){
        super.d(savedInstanceState);
        serumAlbuminInput = (EditText) i().findViewById(R.id.serum_ascites_albumin_parameter);
        ascitesAlbuminInput = (EditText) i().findViewById(R.id.ascites_albumin_parameter);
        ((Button) i().findViewById(R.id.refresh_score_button)).setOnClickListener(new AscitesClickListener(this));
    }
}
