/*
 * Static setters, one per dependency, each write a single value straight into the matching field
 * of RecentsFragment. None checks for null or for an earlier value, so each call simply replaces
 * the field. The fields are independent, and nothing here fixes an order in which the setters must
 * run.
 */
package com.elrero.oneui.presentation.feature.recents;

import analytics.FirebaseConfigManager;

import app.ads.NativeAdLoader;
import app.ads.RewardedAdManager;

import app.ui.PurchaseActions;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.bumptech.glide.RequestManager;

public final class RecentsFragmentFieldInjector {
  /**
   * The same fragment instance is expected across these calls, since each writes only its own
   * field.
   */
  public static void setFirebaseAnalytics(RecentsFragment recentsFragment, FirebaseAnalytics analytics) {
    recentsFragment.analytics = analytics;
  }

  public static void setFirebaseConfigManager(RecentsFragment recentsFragment, FirebaseConfigManager firebaseConfigManager) {
    recentsFragment.firebaseConfigManager = firebaseConfigManager;
  }

  public static void setPurchaseActions(RecentsFragment recentsFragment, PurchaseActions purchaseActions) {
    recentsFragment.purchaseActions = purchaseActions;
  }

  public static void setNativeAdManager(RecentsFragment recentsFragment, NativeAdLoader nativeAdManager) {
    recentsFragment.nativeAdManager = nativeAdManager;
  }

  public static void setRequestManager(RecentsFragment recentsFragment, RequestManager requestManager) {
    recentsFragment.requestManager = requestManager;
  }

  public static void setRewardedManager(RecentsFragment recentsFragment, RewardedAdManager rewardedManager) {
    recentsFragment.rewardedManager = rewardedManager;
  }
}
