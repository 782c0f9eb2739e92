/*
 * Passes each click that ButterKnife's DebouncingOnClickListener lets through on to
 * WellsScoreFragment.calculate, together with the clicked view.
 */
package medical.com.medical.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WellsScoreClickListener extends DebouncingOnClickListener {
    final WellsScoreFragment$$ViewInjector injector;
    final WellsScoreFragment fragment;

    WellsScoreClickListener(WellsScoreFragment$$ViewInjector injector, WellsScoreFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.calculate(view);
    }
}
