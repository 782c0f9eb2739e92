/*
 * Holds the name and icon views of one FormulaAdapter row, stored as the row's tag, plus that
 * adapter.
 */
package medical.com.medical.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class FormulaViewHolder {
    public TextView name;
    public ImageView icon;
    final FormulaAdapter adapter;

    FormulaViewHolder(FormulaAdapter adapter) {
        this.adapter = adapter;
    }
}
