/*
 * Refresh button handler for the MELD screen. It checks and parses bilirubin, creatinine and INR,
 * adds the dialysis flag, and passes the four values to FormulaTemplate.calculateMeldScore. A null
 * result gives an error toast. Otherwise the map's score and percentage fill the result template,
 * which is shown in teal and scrolled to, and the keyboard is closed.
 */
package medical.com.medical.fragments;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import java.util.Map;

import medical.com.medical.calculators.FormulaTemplate;

class MeldRefreshClickListener
  implements View.OnClickListener
{
  final MeldFragment fragment;

  MeldRefreshClickListener(MeldFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // With dialysis checked, creatinine already holds 4.0, so it passes this check.
    if ((!this.fragment.bilirubinInput.getText().toString().equals("")) && (!this.fragment.creatinineInput.getText().toString().equals("")) && (!this.fragment.inrInput.getText().toString().equals("")))
    {
      double bilirubin, creatinine, inr;
      try
      {
        bilirubin = Double.parseDouble(this.fragment.bilirubinInput.getText().toString());
        creatinine = Double.parseDouble(this.fragment.creatinineInput.getText().toString());
        inr = Double.parseDouble(this.fragment.inrInput.getText().toString());
      }
      catch (NumberFormatException e)
      {
        // Any field that does not parse ends the click before the calculation.
        Toast.makeText(this.fragment.activity.getApplicationContext(), this.fragment.getResources().getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT).show();
        return;
      }
      // The calculator takes the values in this order: bilirubin, creatinine, INR, then dialysis
      // as 0.0 or 1.0, for example {2.0, 4.0, 1.5, 1.0}.
      Double[] values = new Double[4];
      values[0] = bilirubin;
      values[1] = creatinine;
      values[2] = inr;
      values[3] = Double.valueOf(this.fragment.dialysisValue);
      Log.d(MeldFragment.TAG, String.valueOf(FormulaTemplate.calculateMeldScore(values)));
      // The calculation runs again here and once more below; null signals that no score could be
      // produced.
      if (FormulaTemplate.calculateMeldScore(values) == null)
      {
        Toast.makeText(this.fragment.activity.getApplicationContext(), this.fragment.getResources().getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT).show();
      }
      else
      {
        Map result = FormulaTemplate.calculateMeldScore(values);
        TextView resultView = (TextView)this.fragment.resultsHolder.findViewById(R.id.formula_result);
        // The template takes the score first, then the percentage, from the result map.
        resultView.setText(String.format(this.fragment.getResources().getString(R.string.meld_result_template), result.get("score"), result.get("percentage")));
        resultView.setTextColor(this.fragment.getResources().getColor(R.color.medical_teal_dark));
        resultView.setVisibility(View.VISIBLE);
        this.fragment.scrollToResult();
        // The button serves as the view whose window token closes the keyboard.
        this.fragment.hideKeyboard(this.fragment.refreshButton);
      }
    }
    else
    {
      Toast.makeText(this.fragment.activity.getApplicationContext(), "Fields must be filled in", Toast.LENGTH_SHORT).show();
    }
  }
}
