package com.elrero.oneui.presentation.feature.contacts;

import app.ads.NativeAdLoader;

import analytics.FirebaseConfigManager;

import app.ui.PurchaseActions;

/**
 * injectSettings writes preferences, injectRepository writes eventLogger and injectTracker writes
 * nativeAdManager. Each overwrites the field's earlier value.
 */
public final class ContactsFragmentMembersInjector {
  public static void injectSettings(ContactsFragment contactsAnalytics,
      FirebaseConfigManager contactsAnalyticsValue) {
    contactsAnalytics.preferences = contactsAnalyticsValue;
  }

  public static void injectRepository(ContactsFragment nativeAdManager,
      PurchaseActions nativeAdManagerValue) {
    nativeAdManager.eventLogger = nativeAdManagerValue;
  }

  public static void injectTracker(ContactsFragment eventLogger,
      NativeAdLoader eventLoggerValue) {
    eventLogger.nativeAdManager = eventLoggerValue;
  }
}
