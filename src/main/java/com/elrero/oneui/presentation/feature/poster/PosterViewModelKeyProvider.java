package com.elrero.oneui.presentation.feature.poster;

import keys.KeyFormatter;

import provider.ValueProvider;

public final class PosterViewModelKeyProvider implements ValueProvider {
  /**
   * The key is formatted from the class-name string above.
   */
  public static String viewModelKey() {
    return KeyFormatter.format(PosterViewModelClassName.viewModelClassName());
  }
}
