/*
 * Turns a tap on a formula row into a selection. It reads the row's formula_name text and passes
 * it directly to the fragment's host activity as a FormulaSelectListener.
 */
package medical.com.medical.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.medical.medmath.R;

import medical.com.medical.listeners.FormulaSelectListener;

class FormulasListItemClickListener implements AdapterView.OnItemClickListener {
    final FormulasListFragment fragment;

    FormulasListItemClickListener(FormulasListFragment formulasListFragment) {
        fragment = formulasListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        TextView textView = ((TextView) view.findViewById(R.id.formula_name));
        // The displayed row text is the value sent on, so the title shown by the adapter is
        // exactly what the activity receives. If the host activity does not implement
        // FormulaSelectListener, the cast on the next line throws.
        String formulaTitle = textView.getText().toString();
        ((FormulaSelectListener) fragment.activity).onFormulaSelected(formulaTitle);
    }
}
