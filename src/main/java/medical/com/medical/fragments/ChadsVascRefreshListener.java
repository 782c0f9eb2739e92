/*
 * Computes the CHA2DS2-VASc score when the refresh button is clicked. Each checked box adds
 * points, and the fragment's sex code is added on top. Score and sex code then go to
 * Cha2ds2VascHelper. The returned array is stored in the fragment's results, where the share menu
 * reads it. Its text is shown in the result view, coloured by the code in its second entry, and
 * the view is scrolled into sight.
 */
package medical.com.medical.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.medical.medmath.R;

import medical.com.medical.calculators.Cha2ds2VascHelper;

class ChadsVascRefreshListener implements View.OnClickListener {
    /**
     * Holds the owning fragment to read its views and write its results field.
     */
    private final ChadsVascFragment fragment;

    ChadsVascRefreshListener(ChadsVascFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onClick(View v) {
        int congestiveHeartFailure;
        int hypertension;
        int vascularDisease;
        int diabetes;
        int priorStroke;
        int ageBetweenSixtyFiveAndSeventyFour;
        int ageSeventyFiveOrOver;


        congestiveHeartFailure =
                ((CheckBox) fragment.activity.findViewById(R.id.chadvasc_heartfailure_parameter)).isChecked()
                        ? 1 : 0;

        hypertension =
                ((CheckBox) fragment.activity.findViewById(R.id.chadvasc_hypertension_parameter)).isChecked()
                        ? 1 : 0;

        // Age 75 or over counts 2 points, unlike most boxes, which count 1.
        ageSeventyFiveOrOver =
                ((CheckBox) fragment.activity.findViewById(R.id.chadvasc_age_old_parameter)).isChecked()
                        ? 2 : 0;

        diabetes =
                ((CheckBox) fragment.activity.findViewById(R.id.chadvasc_diabetes_parameter)).isChecked()
                        ? 1 : 0;

        // Prior stroke also counts 2 points.
        priorStroke =
                ((CheckBox) fragment.activity.findViewById(R.id.chadvasc_prior_stroke_parameter)).isChecked()
                        ? 2 : 0;

        vascularDisease =
                ((CheckBox) fragment.activity.findViewById(R.id.chadvasc_vascular_disease_parameter)).isChecked()
                        ? 1 : 0;


        ageBetweenSixtyFiveAndSeventyFour =
                ((CheckBox) fragment.activity.findViewById(R.id.chadvasc_age_low_parameter)).isChecked()
                        ? 1 : 0;

        // For example, hypertension (1) plus age 75 or over (2) with female selected (1) gives a
        // score of 4.
        int score = congestiveHeartFailure
                + hypertension
                + ageSeventyFiveOrOver
                + ageBetweenSixtyFiveAndSeventyFour
                + diabetes
                + priorStroke
                + vascularDisease
                + fragment.getSexCode();
        // The sex code goes in twice, once inside the score and again as a separate argument to
        // the helper.
        fragment.results = Cha2ds2VascHelper
                .getCha2ds2Recommendation(fragment.getActivity().getApplicationContext(), score, fragment.getSexCode());

        // The result view comes from the base class's customResultsView, not from the activity.
        TextView textView = (TextView) fragment.customResultsView.findViewById(R.id.formula_result);
        textView.setText(fragment.results[0]);
        textView.setTextSize(14);
        // Any code other than "0", "1" or "2" keeps whatever colour the view already had.
        switch (fragment.results[1]) {
            case "0":
                textView.setTextColor(fragment.getContext().getColor(R.color.medical_green));
                break;
            case "1":
                textView.setTextColor(fragment.getContext().getColor(R.color.aspirin_c_orange));
                break;
            case "2":
                textView.setTextColor(fragment.getContext().getColor(R.color.medical_red));
                break;
            default:

                break;

        }
        textView.setVisibility(View.VISIBLE);
        // Scrolling brings the just-filled result into view.
        fragment.scrollToResult();
    }
}
