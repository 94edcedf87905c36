package com.elrero.oneui.presentation.feature.settings;

/** Injects the dependencies of a {@link SettingsFragment}. */
public interface SettingsInjector {
  /**
   * Receives the fragment whose fields are to be filled in.
   */
  void injectSettings(SettingsFragment settingsFragment);
}
