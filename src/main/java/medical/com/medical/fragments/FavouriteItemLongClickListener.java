/*
 * Forwards a long press on a favourites grid cell to handleItemClick with flag 1, which always
 * opens the formula picker.
 */
package medical.com.medical.fragments;

import android.view.View;
import android.widget.AdapterView;

class FavouriteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavouriteFormulasFragment fragment;

    FavouriteItemLongClickListener(FavouriteFormulasFragment favouriteFormulasFragment) {
        fragment = favouriteFormulasFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.handleItemClick(view, 1);
        // Returning true consumes the long press, so the grid does not also deliver an ordinary
        // item click.
        return true;
    }
}
