/*
 * Switches Main_activity's toolbar between the drawer icon and an up arrow whenever the fragment
 * back stack changes. While any entry is on the stack, the drawer indicator is off and toolbar
 * navigation clicks pop the stack through a new BackButtonListener. When the stack empties, the
 * drawer indicator comes back.
 */
package medical.com.medical.activities;

import android.support.v4.app.FragmentManager;
import android.util.Log;

class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final Main_activity owner;

    BackStackListener(Main_activity owner) {
        this.owner = owner;
    }

    @Override
    public void onBackStackChanged() {
        Log.d(owner.TAG, "eneterd here");
        if (owner.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Log.d(owner.TAG, "eneterd here 1");
            owner.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            owner.drawerToggle.setDrawerIndicatorEnabled(false);
            owner.drawerToggle.setToolbarNavigationClickListener(new BackButtonListener(this));
        } else {
            owner.drawerToggle.setDrawerIndicatorEnabled(true);
        }
    }
}
