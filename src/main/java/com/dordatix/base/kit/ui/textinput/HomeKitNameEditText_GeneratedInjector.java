/*
 * Lets a view component inject the members of a HomeKitNameEditText.
 */
package com.dordatix.base.kit.ui.textinput;

public interface HomeKitNameEditText_GeneratedInjector {
  void injectEditText(HomeKitNameEditText editText);
}
