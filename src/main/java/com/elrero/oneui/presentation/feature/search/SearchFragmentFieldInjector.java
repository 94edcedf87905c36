package com.elrero.oneui.presentation.feature.search;

import images.ImageRequestManager;

public final class SearchFragmentFieldInjector {
  /**
   * Writes the field directly, so it must stay visible within this package.
   */
  public static void setInjectedField(SearchFragment fragment, ImageRequestManager requestManager) {
    fragment.requestManager = requestManager;
  }
}
