/*
 * Binds seven checkboxes, the results container and the refresh button of an inflated
 * WellsScoreFragment layout to the fragment's public fields. Clicks on the refresh button are
 * routed to the fragment's calculate, and reset later clears all nine references.
 */
package medical.com.medical.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.medical.medmath.R;

public class WellsScoreFragment$$ViewInjector implements ButterKnife.Injector<medical.com.medical.fragments.WellsScoreFragment> {
  @Override public void inject(ButterKnife.Finder finder, final medical.com.medical.fragments.WellsScoreFragment target, Object source) {
    View view;
    // Each required lookup throws when its id is missing and names the field in the message.
    // castView then converts the view to the field's CheckBox type.
    view = finder.findRequiredView(source, R.id.wells_score_trombosys_parameter, "field 'trombosisParameter'");
    target.trombosisParameter = finder.castView(view, R.id.wells_score_trombosys_parameter, "field 'trombosisParameter'");
    view = finder.findRequiredView(source, R.id.wells_score_alternative_diagnosis_parameter, "field 'alternativeDiagnosisParameter'");
    target.alternativeDiagnosisParameter = finder.castView(view, R.id.wells_score_alternative_diagnosis_parameter, "field 'alternativeDiagnosisParameter'");
    view = finder.findRequiredView(source, R.id.wells_score_previous_dvt_parameter, "field 'previousDvtParameter'");
    target.previousDvtParameter = finder.castView(view, R.id.wells_score_previous_dvt_parameter, "field 'previousDvtParameter'");
    view = finder.findRequiredView(source, R.id.wells_score_heart_rate_parameter, "field 'heartRateParameter'");
    target.heartRateParameter = finder.castView(view, R.id.wells_score_heart_rate_parameter, "field 'heartRateParameter'");
    view = finder.findRequiredView(source, R.id.wells_score_recent_surgery_parameter, "field 'recentSurgeryParameter'");
    target.recentSurgeryParameter = finder.castView(view, R.id.wells_score_recent_surgery_parameter, "field 'recentSurgeryParameter'");
    view = finder.findRequiredView(source, R.id.wells_score_hemoptysis_parameter, "field 'hemoptysisParameter'");
    target.hemoptysisParameter = finder.castView(view, R.id.wells_score_hemoptysis_parameter, "field 'hemoptysisParameter'");
    view = finder.findRequiredView(source, R.id.wells_score_cancer_parameter, "field 'cancerParameter'");
    target.cancerParameter = finder.castView(view, R.id.wells_score_cancer_parameter, "field 'cancerParameter'");
    // mResultsView is declared as a plain View, so it is assigned straight from the lookup with no
    // cast.
    target.mResultsView = finder.findRequiredView(source, R.id.generic_results_parent, "field 'mResultsView'");
    view = finder.findRequiredView(source, R.id.refresh_score_button, "field 'refreshScoreBtn' and method 'calculate'");
    target.refreshScoreBtn = finder.castView(view, R.id.refresh_score_button, "field 'refreshScoreBtn'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the next main-thread pass, so a fast double tap runs calculate once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.calculate(p0);
        }
      });
  }

  /**
   * Nulls every bound field, including the results container and the button; the click listener
   * stays on the button view.
   */
  @Override public void reset(medical.com.medical.fragments.WellsScoreFragment target) {
    target.trombosisParameter = null;
    target.alternativeDiagnosisParameter = null;
    target.previousDvtParameter = null;
    target.heartRateParameter = null;
    target.recentSurgeryParameter = null;
    target.hemoptysisParameter = null;
    target.cancerParameter = null;
    target.mResultsView = null;
    target.refreshScoreBtn = null;
  }
}
