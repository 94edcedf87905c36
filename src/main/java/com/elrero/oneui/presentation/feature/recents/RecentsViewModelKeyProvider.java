package com.elrero.oneui.presentation.feature.recents;

import keys.KeyFormatter;

import provider.ValueProvider;

public final class RecentsViewModelKeyProvider implements ValueProvider {
  /**
   * The key is formatted from the class-name string above.
   */
  public static String viewModelKey() {
    return KeyFormatter.format(RecentsViewModelClassName.viewModelClassName());
  }
}
