/*
 * Static setters that put a FirebaseConfigManager, PurchaseActions and NativeAdLoader into a
 * ContactsFragment; none checks its arguments, so a null value is stored as is.
 */
package com.elrero.oneui.presentation.feature.contacts;

import app.ads.NativeAdLoader;

import analytics.FirebaseConfigManager;

import app.ui.PurchaseActions;

/**
 * Each setter writes the field it is named for, overwriting the field's earlier value.
 */
public final class ContactsFragmentMembersInjector {
  public static void injectFirebaseConfigManager(ContactsFragment instance,
      FirebaseConfigManager firebaseConfigManager) {
    instance.firebaseConfigManager = firebaseConfigManager;
  }

  public static void injectPurchaseActions(ContactsFragment instance,
      PurchaseActions purchaseActions) {
    instance.purchaseActions = purchaseActions;
  }

  /**
   * Stores the NativeAdLoader argument in the nativeAdManager field.
   */
  public static void injectNativeAdManager(ContactsFragment instance,
      NativeAdLoader nativeAdManager) {
    instance.nativeAdManager = nativeAdManager;
  }
}
