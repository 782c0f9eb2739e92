/*
 * Fills the CURB-65 result when the refresh button is clicked. It passes three management texts
 * from resources and the fragment's scores array to Curb65Calculator.describeRisk. It then shows
 * the returned text and scrolls to it.
 */
package medical.com.medical.fragments;

import android.view.View;

import com.medical.medmath.R;

import medical.com.medical.calculators.Curb65Calculator;

class Curb65ClickListener implements View.OnClickListener {
    private final Curb65Fragment fragment;

    Curb65ClickListener(Curb65Fragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onClick(View v) {
        // The three texts are passed in index order 0 to 2, and describeRisk chooses among them
        // from the scores.
        String[] managements = new String[3];
        managements[0] =
                fragment.activity.getResources().getString(R.string.management_outpacient);
        managements[1] =
                fragment.activity.getResources().getString(R.string.management_inpactient_treatment);
        managements[2] =
                fragment.activity.getResources().getString(R.string.management_hospitalization);
        fragment.resultView.setText(Curb65Calculator.describeRisk(managements, fragment.scores));
        fragment.resultView.setVisibility(View.VISIBLE);
        fragment.scrollToResult();
    }
}
