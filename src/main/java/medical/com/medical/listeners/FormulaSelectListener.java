package medical.com.medical.listeners;

import android.widget.AdapterView;

/**
 * Implementers must also handle list item clicks, because this extends OnItemClickListener.
 */
public interface FormulaSelectListener extends AdapterView.OnItemClickListener {
    /**
     * Called when a formula is selected
     * @param formulaName Name of the selected formula
     */
    public void onFormulaSelected(String formulaName);

}
