package com.elrero.oneui.presentation.feature.settings;

/** Injects the dependencies of a {@link CallPopupSettingsFragment}. */
public interface CallPopupSettingsInjector {
  /**
   * Called at most once per fragment, from injectFragment on first attach.
   */
  void injectCallPopupSettings(CallPopupSettingsFragment callPopupSettingsFragment);
}
