package com.elrero.oneui.presentation.feature.keypad;

import images.ImageRequestManager;

public final class KeypadFragmentFieldInjector {
  /**
   * Writes the field directly, so it must stay visible within this package.
   */
  public static void setInjectedField(KeypadFragment fragment, ImageRequestManager requestManager) {
    fragment.requestManager = requestManager;
  }
}
