/*
 * Static setters that store a FirebaseAnalytics and a BannerAdManager into a DashboardFragment,
 * without checking either argument.
 */
package com.elrero.oneui.presentation.feature.dashboard;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.BannerAdManager;

public final class DashboardFragmentMembersInjector {
  public static void injectAnalytics(DashboardFragment firebaseAnalytics,
      FirebaseAnalytics firebaseAnalyticsValue) {
    firebaseAnalytics.firebaseAnalytics = firebaseAnalyticsValue;
  }

  /**
   * The fragment arrives as bannerAds; its loadBannerAds field receives the value.
   */
  public static void injectTracker(DashboardFragment bannerAds, BannerAdManager bannerAdsValue) {
    bannerAds.loadBannerAds = bannerAdsValue;
  }
}
