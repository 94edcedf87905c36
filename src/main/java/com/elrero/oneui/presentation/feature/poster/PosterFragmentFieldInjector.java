/*
 * Static setter that writes a BannerAdManager into a PosterFragment's loadBannerAds field.
 */
package com.elrero.oneui.presentation.feature.poster;

import app.ads.BannerAdManager;

public final class PosterFragmentFieldInjector {
  public static void setInjectedField(PosterFragment fragment, BannerAdManager loadBannerAds) {
    fragment.loadBannerAds = loadBannerAds;
  }
}
