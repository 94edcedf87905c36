/*
 * Supplies the CallPopupSettingsViewModel class name as a Provider value; get delegates to the
 * static provide.
 */
package com.elrero.oneui.presentation.feature.settings;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Provides the key of CallPopupSettingsViewModel. */
public final class CallPopupSettingsViewModelKeyProvider implements Provider {

  public static String provide() {
    // Fails if the name is null.
    return Preconditions.checkNotNullFromProvides(CallPopupSettingsViewModelName.getName());
  }

  @Override
  public Object get() {
    return provide();
  }
}
