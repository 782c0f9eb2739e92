/*
 * Toggles the MELD dialysis flag and locks creatinine at 4.0 while dialysis is checked.
 */
package medical.com.medical.fragments;

import android.widget.CompoundButton;

class MeldDialysisCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final MeldFragment fragment;

  MeldDialysisCheckListener(MeldFragment fragment)
  {
    this.fragment = fragment;
  }
  
  // On dialysis the creatinine value is fixed and cannot be edited
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    if (isChecked)
    {
      // The flag is later sent as the fourth value to the MELD calculation.
      this.fragment.dialysisValue = 1;
      this.fragment.creatinineInput.setText("4.0");
      this.fragment.creatinineInput.setEnabled(false);
      // The size is in scaled pixels.
      this.fragment.creatinineInput.setTextSize(14.0F);
    }
    else
    {
      this.fragment.dialysisValue = 0;
      // Unchecking clears the field, so creatinine must be entered again.
      this.fragment.creatinineInput.setText("");
      this.fragment.creatinineInput.setEnabled(true);
    }
  }
}
