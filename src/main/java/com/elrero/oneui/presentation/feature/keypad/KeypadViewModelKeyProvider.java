package com.elrero.oneui.presentation.feature.keypad;

import keys.KeyFormatter;

import provider.ValueProvider;

public final class KeypadViewModelKeyProvider implements ValueProvider {
  /**
   * The key is formatted from the class-name string above.
   */
  public static String viewModelKey() {
    return KeyFormatter.format(KeypadViewModelClassName.viewModelClassName());
  }
}
