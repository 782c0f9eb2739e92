/*
 * Sends every check or uncheck of a HAS-BLED check box to HasBledFragment.getValuesFromCheckBox,
 * passing the button cast by the Butter Knife Finder.
 */
package medical.com.medical.fragments;

import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;

class HasBledCheckBoxListener1 implements CompoundButton.OnCheckedChangeListener {
  final HasBledFragment$$ViewInjector target;

  final HasBledFragment fragment;

  final Finder finder;

  HasBledCheckBoxListener1(
      HasBledFragment$$ViewInjector target,
      HasBledFragment fragment,
      Finder finder) {
    this.target = target;

    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void onCheckedChanged(
      CompoundButton button,
      boolean isChecked) {
    // castParam converts the button to the parameter type getValuesFromCheckBox expects. The
    // method names and indexes are there to label a failed cast.
    fragment.getValuesFromCheckBox(finder.castParam(button, "onCheckedChanged", 0, "getValuesFromCheckBox", 0));
  }
}
