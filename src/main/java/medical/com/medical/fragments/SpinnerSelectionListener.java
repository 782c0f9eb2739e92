/*
 * Responds to a new selection in a generic formula spinner by logging the class name of the
 * spinner it was bound to.
 */
package medical.com.medical.fragments;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final GenericFormulaFragment2 fragment;
    final View view;

    SpinnerSelectionListener(GenericFormulaFragment2 genericFormulaFragment2, View child) {
        fragment = genericFormulaFragment2;
        view = child;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // this.view is needed because the parameter named view is the selected row, which hides
        // the field holding the spinner.
        Log.d(GenericFormulaFragment2.logTag, "Found " + this.view.getClass().getSimpleName());
    }

    /**
     * Clearing the selection is ignored.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
