/*
 * Holds the name and icon views of one favourite row, stored as the row's tag, plus the
 * FavouriteAdapter that made it.
 */
package medical.com.medical.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class FavouriteViewHolder {
    public TextView name;
    public ImageView icon;
    final FavouriteAdapter adapter;

    FavouriteViewHolder(FavouriteAdapter adapter) {
        this.adapter = adapter;
    }
}
