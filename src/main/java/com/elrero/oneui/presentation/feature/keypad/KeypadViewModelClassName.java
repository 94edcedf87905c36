/*
 * Returns KeypadViewModel's fully qualified class name, which the key provider passes on
 * unchanged.
 */
package com.elrero.oneui.presentation.feature.keypad;

public final class KeypadViewModelClassName {
  public static String viewModelClassName() {
    return "com.elrero.oneui.presentation.feature.keypad.KeypadViewModel";
  }
}
