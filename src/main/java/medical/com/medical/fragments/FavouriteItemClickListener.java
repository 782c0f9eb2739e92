/*
 * Forwards a plain tap on a favourites grid cell to FavouriteFormulasFragment.handleItemClick with
 * flag 0. Only an empty placeholder cell then opens the formula picker.
 */
package medical.com.medical.fragments;

import android.view.View;
import android.widget.AdapterView;

class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavouriteFormulasFragment fragment;

    FavouriteItemClickListener(FavouriteFormulasFragment favouriteFormulasFragment) {
        fragment = favouriteFormulasFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        fragment.handleItemClick(selectedItemView, 0);
    }
}
