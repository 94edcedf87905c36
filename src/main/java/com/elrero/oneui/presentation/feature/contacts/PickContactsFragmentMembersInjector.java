package com.elrero.oneui.presentation.feature.contacts;

import app.ads.NativeAdLoader;

import analytics.FirebaseConfigManager;

/**
 * Each setter writes the field it is named for, replacing the field's earlier value.
 */
public final class PickContactsFragmentMembersInjector {
  public static void injectFirebaseConfigManager(PickContactsFragment instance,
      FirebaseConfigManager firebaseConfigManager) {
    instance.firebaseConfigManager = firebaseConfigManager;
  }

  public static void injectNativeAdManager(PickContactsFragment instance,
      NativeAdLoader nativeAdManager) {
    instance.nativeAdManager = nativeAdManager;
  }
}
