/*
 * Static setter that stores a Glide RequestManager into a KeypadFragment's requestManager field.
 */
package com.elrero.oneui.presentation.feature.keypad;

import com.bumptech.glide.RequestManager;

public final class KeypadFragmentFieldInjector {
  public static void setInjectedField(KeypadFragment fragment, RequestManager requestManager) {
    fragment.requestManager = requestManager;
  }
}
