/*
 * The component is cast to this so KeypadFragmentBase can inject its subclass.
 */
package com.elrero.oneui.presentation.feature.keypad;

public interface KeypadFragmentInjector {
  void injectKeypadFragment(KeypadFragment keypadFragment);
}
