/*
 * Binds nine checkbox views from an inflated HasBledFragment layout to the fragment's fields. Each
 * box is handled the same way: look the view up by id, cast it into the field, then install a
 * listener that forwards checked-state changes to the fragment's getValuesFromCheckBox. That
 * handler is what keeps the fragment's 0/1 values in step with the screen. inject has to run on a
 * view tree that already contains all nine ids, and reset later drops the fragment's references to
 * them.
 */
package medical.com.medical.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.medical.medmath.R;

public class HasBledFragment$$ViewInjector implements ButterKnife.Injector<medical.com.medical.fragments.HasBledFragment> {
  /**
   * Called with the fragment as target and its inflated root view as source. The first absent view
   * throws and stops the remaining bindings, so the block order only decides which missing id gets
   * reported.
   */
  @Override public void inject(ButterKnife.Finder finder, final medical.com.medical.fragments.HasBledFragment target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The text names the
    // field and method, so the failure message says what needed the view.
    view = finder.findRequiredView(source, R.id.hasbled_hypertension_parameter, "field 'hypertensionCheckBox' and method 'getValuesFromCheckBox'");
    // castView converts the found View to the field's CheckBox type, reporting the same field name
    // if the view is of another type.
    target.hypertensionCheckBox = finder.castView(view, R.id.hasbled_hypertension_parameter, "field 'hypertensionCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // The checked flag p1 is not passed on; the handler reads isChecked from the box itself,
        // so the stored value is whatever the box reports at the moment of the call.
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // The cast to CheckBox holds because this listener is only installed on the view just
          // bound to a CheckBox field.
          target.getValuesFromCheckBox((CheckBox) p0);
        }
      });
    // The remaining eight boxes repeat the same find, cast and listen steps, each with its own id
    // and field. All of them route to the one handler, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.hasbled_renal_parameter, "field 'abnormalRenalCheckBox' and method 'getValuesFromCheckBox'");
    target.abnormalRenalCheckBox = finder.castView(view, R.id.hasbled_renal_parameter, "field 'abnormalRenalCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.getValuesFromCheckBox((CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hasbled_liver_parameter, "field 'abnormalLiverCheckbox' and method 'getValuesFromCheckBox'");
    target.abnormalLiverCheckbox = finder.castView(view, R.id.hasbled_liver_parameter, "field 'abnormalLiverCheckbox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.getValuesFromCheckBox((CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hasbled_stroke_parameter, "field 'strokeHistoryCheckBox' and method 'getValuesFromCheckBox'");
    target.strokeHistoryCheckBox = finder.castView(view, R.id.hasbled_stroke_parameter, "field 'strokeHistoryCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.getValuesFromCheckBox((CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hasbled_bleeding_parameter, "field 'bleedingCheckBox' and method 'getValuesFromCheckBox'");
    target.bleedingCheckBox = finder.castView(view, R.id.hasbled_bleeding_parameter, "field 'bleedingCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.getValuesFromCheckBox((CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hasbled_inr_parameter, "field 'inrCheckBox' and method 'getValuesFromCheckBox'");
    target.inrCheckBox = finder.castView(view, R.id.hasbled_inr_parameter, "field 'inrCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.getValuesFromCheckBox((CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hasbled_elderly_parameter, "field 'elderlyCheckbox' and method 'getValuesFromCheckBox'");
    target.elderlyCheckbox = finder.castView(view, R.id.hasbled_elderly_parameter, "field 'elderlyCheckbox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.getValuesFromCheckBox((CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hasbled_drugs_parameter, "field 'drugsCheckBox' and method 'getValuesFromCheckBox'");
    target.drugsCheckBox = finder.castView(view, R.id.hasbled_drugs_parameter, "field 'drugsCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.getValuesFromCheckBox((CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hasbled_alcohol_parameter, "field 'alcoholCheckbox' and method 'getValuesFromCheckBox'");
    target.alcoholCheckbox = finder.castView(view, R.id.hasbled_alcohol_parameter, "field 'alcoholCheckbox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.getValuesFromCheckBox((CheckBox) p0);
        }
      });
  }

  /**
   * Clears the nine field references so the fragment no longer points at views of an old layout.
   * The listeners installed by inject stay on the views themselves.
   */
  @Override public void reset(medical.com.medical.fragments.HasBledFragment target) {
    target.hypertensionCheckBox = null;
    target.abnormalRenalCheckBox = null;
    target.abnormalLiverCheckbox = null;
    target.strokeHistoryCheckBox = null;
    target.bleedingCheckBox = null;
    target.inrCheckBox = null;
    target.elderlyCheckbox = null;
    target.drugsCheckBox = null;
    target.alcoholCheckbox = null;
  }
}
