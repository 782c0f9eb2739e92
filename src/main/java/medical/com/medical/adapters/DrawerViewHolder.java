/*
 * Keeps the title, icon and inset divider views of one drawer row, attached as the row's tag by
 * DrawerAdapter, along with that adapter.
 */
package medical.com.medical.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DrawerViewHolder {
    public TextView title;
    public ImageView icon;
    public View divider;
    final DrawerAdapter adapter;

    DrawerViewHolder(DrawerAdapter adapter) {
        this.adapter = adapter;
    }
}
