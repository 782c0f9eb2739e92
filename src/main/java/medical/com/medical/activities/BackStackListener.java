package medical.com.medical.activities;

import android.app.FragmentManager;
import android.util.Log;

class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final Main_activity owner;

    BackStackListener(Main_activity owner) {
        this.owner = owner;
    }

    @Override
    public void onBackStackChanged() {
        Log.d(owner.TAG, "eneterd here");
        if (owner.getFragmentManager().getBackStackEntryCount() > 0) {
            Log.d(owner.TAG, "eneterd here 1");
            owner.g().a(true);
            owner.drawerToggle.a(new BackButtonListener(this));
        } else {
            owner.drawerToggle.a(true);
        }
    }
}
