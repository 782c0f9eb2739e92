package medical.com.medical.ftu;

import android.support.v4.a.ae;
import android.support.v4.a.n;
import android.support.v4.a.v;

import java.util.List;

class FtuPagerAdapter extends ae {
    List fragments;
    final Ftu_activity activity;

    public FtuPagerAdapter(Ftu_activity adapterActivity, v fm, List fragments) {
        super(fm);
        activity = adapterActivity;
        this.fragments = fragments;
    }

    @Override
    public n a(int i) {
        return (n) this.fragments.get(i);
    }

    @Override
    public int b() {
        return this.fragments.size();
    }
}
