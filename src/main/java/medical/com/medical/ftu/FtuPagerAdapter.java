/*
 * Serves the pager its pages from a fixed list built by the activity: page i is list element i,
 * which must be a Fragment, and the page count is the list size.
 */
package medical.com.medical.ftu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class FtuPagerAdapter extends FragmentPagerAdapter {
    List fragments;
    final Ftu_activity activity;

    public FtuPagerAdapter(Ftu_activity adapterActivity, FragmentManager fm, List fragments) {
        super(fm);
        activity = adapterActivity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
