/*
 * MELD score screen. setupFormula, run from onActivityCreated, finds the dialysis box, the three
 * lab inputs and the refresh button. It then attaches MeldDialysisCheckListener and
 * MeldRefreshClickListener, which read and write the package-private fields. The result text
 * doubles as the share menu's test for a result: empty text means there is nothing to share.
 */
package medical.com.medical.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

public class MeldFragment
  extends GenericFormulaFragment
{
  static final String TAG = MeldFragment.class.getSimpleName();

  private CheckBox dialysisCheckBox;

  /**
   * Package-private so the listeners can fill, lock and read it.
   */
  EditText creatinineInput;

  EditText bilirubinInput;

  EditText inrInput;

  Button refreshButton;

  private TextView resultText;

  /**
   * 1 while dialysis is checked, else 0; the refresh listener reads it.
   */
  int dialysisValue = 0;

  @Override
  protected void scrollToResult()
  {
    super.scrollToResult();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void setupFormula()
  {
    // Found in resultsHolder, the same view the refresh listener writes into.
    this.resultText = ((TextView)this.resultsHolder.findViewById(R.id.formula_result));
    this.dialysisCheckBox = ((CheckBox)this.activity.findViewById(R.id.meld_dialysis_parameter));
    this.bilirubinInput = ((EditText)this.activity.findViewById(R.id.meld_bilirubin_parameter));
    this.creatinineInput = ((EditText)this.activity.findViewById(R.id.meld_creatinine_parameter));
    this.inrInput = ((EditText)this.activity.findViewById(R.id.meld_inr_parameter));
    // This screen uses its own button id rather than refresh_score_button.
    this.refreshButton = ((Button)this.activity.findViewById(R.id.meld_refresh_score_button));
    this.dialysisCheckBox.setOnCheckedChangeListener(new MeldDialysisCheckListener(this));
    this.refreshButton.setOnClickListener(new MeldRefreshClickListener(this));
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void loadCustomLayouts(LayoutInflater inflater)
  {
    super.loadCustomLayouts(inflater);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Empty result text means there is no score yet, so nothing is shared and the item is not
    // consumed.
    if (this.resultText.getText().toString().equals(""))
    {
      Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.generic_score_calculation_missing_error), Toast.LENGTH_SHORT).show();
      return false;
    }

    try
    {
      super.shareResult("Your " + ((TextView)this.descriptionHolder.findViewById(R.id.generic_formula_title)).getText().toString() + " result", this.resultText.getText().toString(), "");

      return true;
    }
    catch (NullPointerException npe)
    {
      // A missing title view lands here and shows the email error.
      super.showToast(getString(R.string.generic_email_cannot_be_sent_error), Toast.LENGTH_SHORT);
    }
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    // Must follow super.onActivityCreated so the inserted layouts can be found through the
    // activity.
    setupFormula();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    super.onItemClick(parent, view, position, id);
  }
}
