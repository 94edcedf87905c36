package com.elrero.oneui.presentation.feature.contacts;

import app.ads.NativeAdLoader;

import analytics.FirebaseConfigManager;

/**
 * injectSettings writes contactsAnalytics and injectTracker writes nativeAdManager. Each replaces
 * the field's earlier value.
 */
public final class PickContactsFragmentMembersInjector {
  public static void injectSettings(PickContactsFragment contactsAnalytics,
      FirebaseConfigManager contactsAnalyticsValue) {
    contactsAnalytics.contactsAnalytics = contactsAnalyticsValue;
  }

  public static void injectTracker(PickContactsFragment nativeAdManager,
      NativeAdLoader nativeAdManagerValue) {
    nativeAdManager.nativeAdManager = nativeAdManagerValue;
  }
}
