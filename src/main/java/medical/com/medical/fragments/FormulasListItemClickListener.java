package medical.com.medical.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.medical.medmath.R;

import medical.com.medical.listeners.FormulaSelectListener;

class FormulasListItemClickListener implements AdapterView.OnItemClickListener {
    final FormulasListFragment f;

    FormulasListItemClickListener(FormulasListFragment formulasListFragment) {
        f = formulasListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        TextView textView = ((TextView) view.findViewById(R.id.formula_name));
        String formulaTitle = textView.getText().toString();
        ((FormulaSelectListener) f.activity ).onFormulaSelected(formulaTitle);
    }
}
