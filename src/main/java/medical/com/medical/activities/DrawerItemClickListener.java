/*
 * Handles taps on a navigation drawer category. The tapped row's title text becomes a category
 * bundle for a new FormulasListFragment. Main_activity shows that fragment with a back stack
 * entry, and the drawer is then closed.
 */
package medical.com.medical.activities;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.medical.medmath.R;

import medical.com.medical.calculators.FormulaFragmentFactory;
import medical.com.medical.fragments.FormulasListFragment;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final Main_activity owner;
    /**
     * Holds the fragment built by the most recent tap; each tap replaces it.
     */
    Fragment fragment;

    DrawerItemClickListener(Main_activity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        String clickedCategory = ((TextView)view.findViewById(R.id.drawer_category_item_name))
                .getText().toString();

        fragment = FormulasListFragment.newInstance(FormulaFragmentFactory.createCategoryBundle(clickedCategory));
        owner.showFragment(fragment, null);
        owner.drawerLayout.closeDrawer(owner.drawerScroll);
    }



}
