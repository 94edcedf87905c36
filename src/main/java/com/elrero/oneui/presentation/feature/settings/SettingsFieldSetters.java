/*
 * Static setters that write injected dependencies straight into SettingsFragment fields, so those
 * fields must stay visible within this package.
 */
package com.elrero.oneui.presentation.feature.settings;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.FirebaseConfigManager;
import app.ui.PurchaseActions;

/** Settings field setters. */
public final class SettingsFieldSetters {
  public static void setFirebaseAnalytics(SettingsFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  /**
   * Stores the FirebaseConfigManager in the fragment's appSettings field.
   */
  public static void setEventTracker(SettingsFragment instance,
      FirebaseConfigManager eventTracker) {
    instance.appSettings = eventTracker;
  }

  /**
   * Stores the handler in the fragment's listener field.
   */
  public static void setPopupActionHandler(SettingsFragment instance,
      PurchaseActions actionHandler) {
    instance.listener = actionHandler;
  }
}
