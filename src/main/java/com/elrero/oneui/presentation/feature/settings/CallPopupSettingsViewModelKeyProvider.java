package com.elrero.oneui.presentation.feature.settings;

import hc.a_2;
import vb.b_2;

/** Provides the key of CallPopupSettingsViewModel. */
public final class CallPopupSettingsViewModelKeyProvider implements a_2 {

  public static String provide() {
    // Depends only on CallPopupSettingsViewModelName, so changing that string changes this value.
    return b_2.d(CallPopupSettingsViewModelName.getName());
  }
}
