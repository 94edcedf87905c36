package com.elrero.oneui.presentation.feature.settings;

/** Injects the dependencies of a {@link SelectRecentFragment}. */
public interface SelectRecentInjector {
  /**
   * Receives the fragment whose fields are to be filled in.
   */
  void injectSelectRecent(SelectRecentFragment selectRecentFragment);
}
