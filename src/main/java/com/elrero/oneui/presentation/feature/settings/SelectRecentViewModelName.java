/*
 * Returns the fully qualified SelectRecentViewModel class name as a fixed string.
 */
package com.elrero.oneui.presentation.feature.settings;

/** Fully qualified name of SelectRecentViewModel. */
public final class SelectRecentViewModelName {
  public static String getName() {
    return "com.elrero.oneui.presentation.feature.settings.SelectRecentViewModel";
  }
}
