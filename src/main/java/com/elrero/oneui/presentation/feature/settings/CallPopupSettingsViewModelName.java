/*
 * Returns the CallPopupSettingsViewModel class name, which CallPopupSettingsViewModelKeyProvider
 * hands out as its key.
 */
package com.elrero.oneui.presentation.feature.settings;

/** Fully qualified name of CallPopupSettingsViewModel. */
public final class CallPopupSettingsViewModelName {
  public static String getName() {
    return "com.elrero.oneui.presentation.feature.settings.CallPopupSettingsViewModel";
  }
}
