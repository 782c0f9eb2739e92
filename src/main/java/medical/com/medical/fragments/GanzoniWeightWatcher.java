/*
 * Keeps the Ganzoni iron stores field in step with the weight field by rewriting it after every
 * weight edit.
 */
package medical.com.medical.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class GanzoniWeightWatcher implements TextWatcher{
    final IronDeficitGanzoniFragment fragment;

    GanzoniWeightWatcher(IronDeficitGanzoniFragment fragment)
    {
	this.fragment = fragment;
    }
    
    // The default iron stores value depends on the entered weight
    @Override
    public void afterTextChanged(Editable editable)
    {
	// A weight strictly above 35 gives 500, otherwise 15: 35 yields 15 and 35.5 yields 500. Any
	// value the user typed into iron stores is overwritten.
	if (!this.fragment.weightInput.getText().toString().equals("")) {
	    try {
		if (Double.parseDouble(this.fragment.weightInput.getText().toString()) > 35) {
		    this.fragment.ironStoresInput.setText("500");
		}
		else {
		    this.fragment.ironStoresInput.setText("15");
		}
	    }
	    catch (NumberFormatException e) {
		// Weight text that does not parse clears iron stores, so no stale default is left behind.
		this.fragment.ironStoresInput.setText("");
	    }
	}
	else {
	    this.fragment.ironStoresInput.setText("");
	}
    }
    
	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
	{
	}
    
	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count)
	{
	}
}
