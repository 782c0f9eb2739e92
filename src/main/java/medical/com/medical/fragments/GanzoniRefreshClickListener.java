/*
 * Handles the refresh button of the Ganzoni iron deficit screen. It reads four numeric fields from
 * the fragment and packs them into a JSON object for
 * SodiumCorrectionCalculator.calculateIronDeficit, then writes the result into the fragment's
 * score field. A positive score is shown in the results panel and scrolled into view. Any other
 * score hides the panel and shows the generic calculation error toast.
 */
package medical.com.medical.fragments;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import org.json.JSONException;
import org.json.JSONObject;

import medical.com.medical.calculators.SodiumCorrectionCalculator;

class GanzoniRefreshClickListener
  implements View.OnClickListener
{
  /**
   * Fragment whose package-private inputs, result views and score this listener reads and writes.
   */
  final IronDeficitGanzoniFragment fragment;

  GanzoniRefreshClickListener(IronDeficitGanzoniFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // Only weight, target Hb and actual Hb are checked for emptiness. An empty iron stores field
    // makes parseDouble throw NumberFormatException, and the second catch turns that into the
    // error toast.
    if ((!this.fragment.weightInput.getText().toString().equals("")) && (!this.fragment.targetHbInput.getText().toString().equals("")) && (!this.fragment.actualHbInput.getText().toString().equals("")))
    {
      try
      {
        double weight = Double.parseDouble(this.fragment.weightInput.getText().toString());
        double targetHb = Double.parseDouble(this.fragment.targetHbInput.getText().toString());
        double actualHb = Double.parseDouble(this.fragment.actualHbInput.getText().toString());
        double ironStores = Double.parseDouble(this.fragment.ironStoresInput.getText().toString());
        JSONObject parameters = new JSONObject();
        parameters.put("weight", weight);
        parameters.put("targetHb", targetHb);
        parameters.put("actualHb", actualHb);
        parameters.put("ironStores", ironStores);
        // Stored on the fragment so its share menu can tell whether a result exists.
        this.fragment.score = SodiumCorrectionCalculator.calculateIronDeficit(parameters);
        // A score of 0 or less counts as a failed calculation, and any earlier result panel is
        // hidden.
        if (this.fragment.score <= 0.0D)
        {
          this.fragment.resultsParent.setVisibility(View.GONE);
          Toast.makeText(this.fragment.getActivity().getApplicationContext(), this.fragment.getActivity().getResources().getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT).show();
        }
        else
        {
          this.fragment.resultText = ((TextView)this.fragment.resultsParent.findViewById(R.id.formula_result));
          this.fragment.resultText.setText(this.fragment.getActivity().getResources().getString(R.string.iron_deficit_formula_result) + String.valueOf(this.fragment.score));
          this.fragment.resultsParent.setVisibility(View.VISIBLE);
          this.fragment.scrollToResult();
        }
      }
      catch (JSONException e)
      {
        // JSONObject.put rejects NaN and infinite doubles, which parseDouble accepts for input
        // such as "Infinity". Such input only logs a stack trace and leaves the screen as it was.
        e.printStackTrace();
      }
      catch (NumberFormatException e)
      {
        Toast.makeText(this.fragment.getActivity().getApplicationContext(), this.fragment.getActivity().getResources().getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT).show();
      }
    }
    else
    {
      Toast.makeText(this.fragment.getActivity().getApplicationContext(), this.fragment.getActivity().getResources().getString(R.string.generic_score_calculation_error), Toast.LENGTH_SHORT).show();
    }
  }
}
