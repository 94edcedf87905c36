package com.elrero.oneui.presentation.feature.settings;

import app.ui.PurchaseActions;
import app.ads.BannerAdManager;

/** CallPopupSettings field setters. */
public final class CallPopupSettingsFieldSetters {
  /**
   * Writes the fragment's preferences field directly, so that field must stay visible within this
   * package.
   */
  public static void setPopupActionHandler(CallPopupSettingsFragment instance,
      PurchaseActions actionHandler) {
    instance.preferences = actionHandler;
  }

  public static void setSettingsRepository(CallPopupSettingsFragment instance,
      BannerAdManager settingsRepository) {
    instance.loadBannerAds = settingsRepository;
  }
}
