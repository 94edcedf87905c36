package com.elrero.oneui.presentation.feature.settings;

import app.ui.PurchaseActions;
import app.ads.BannerAdManager;

/** CallPopupSettings field setters. */
public final class CallPopupSettingsFieldSetters {
  /**
   * Writes the fragment's purchaseActions field directly, so that field must stay visible within
   * this package.
   */
  public static void setPurchaseActions(CallPopupSettingsFragment instance,
      PurchaseActions purchaseActions) {
    instance.purchaseActions = purchaseActions;
  }

  public static void setLoadBannerAds(CallPopupSettingsFragment instance,
      BannerAdManager loadBannerAds) {
    instance.loadBannerAds = loadBannerAds;
  }
}
