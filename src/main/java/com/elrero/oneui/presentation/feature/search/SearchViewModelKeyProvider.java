package com.elrero.oneui.presentation.feature.search;

import keys.KeyFormatter;

import provider.ValueProvider;

public final class SearchViewModelKeyProvider implements ValueProvider {
  /**
   * The key is formatted from the class-name string above.
   */
  public static String viewModelKey() {
    return KeyFormatter.format(SearchViewModelClassName.viewModelClassName());
  }
}
