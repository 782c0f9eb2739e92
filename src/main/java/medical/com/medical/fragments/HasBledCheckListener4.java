/*
 * Fourth HAS-BLED check listener. Each check change on its button calls
 * HasBledFragment.getValuesFromCheckBox with that button, cast by the finder.
 */
package medical.com.medical.fragments;

import android.widget.CompoundButton;

import butterknife.ButterKnife;

class HasBledCheckListener4 implements android.widget.CompoundButton.OnCheckedChangeListener {
  final HasBledFragment$$ViewInjector injector;
  final HasBledFragment fragment;
  final ButterKnife.Finder finder;

  HasBledCheckListener4(HasBledFragment$$ViewInjector injector, final HasBledFragment fragment, ButterKnife.Finder finder) {
    this.injector = injector;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // Only the button is forwarded; the new checked state is not passed along.
    this.fragment.getValuesFromCheckBox(this.finder.castParam(button, "onCheckedChanged", 0, "getValuesFromCheckBox", 0));
  }
}
