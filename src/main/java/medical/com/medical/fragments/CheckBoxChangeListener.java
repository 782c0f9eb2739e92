/*
 * Responds to a check box being toggled in a generic formula form by logging the simple class name
 * of the view it was bound to.
 */
package medical.com.medical.fragments;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GenericFormulaFragment2 fragment;
    final View view;

    CheckBoxChangeListener(GenericFormulaFragment2 genericFormulaFragment2, View child) {
        fragment = genericFormulaFragment2;
        view = child;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // This logs the view captured at construction, not the compoundButton argument. When
        // collectParameters wires the listener, both are the same check box.
        Log.d(GenericFormulaFragment2.logTag, "Found " + view.getClass().getSimpleName());
    }
}
