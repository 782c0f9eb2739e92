/*
 * Holds the name and icon views of one CategoryAdapter row, plus the adapter that created it.
 */
package medical.com.medical.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
    public TextView name;
    public ImageView icon;
    final CategoryAdapter adapter;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
