package main;

import app.ads.BannerAdManager;
import app.settings.AppSettings;
import com.bumptech.glide.RequestManager;
import com.elrero.oneui.presentation.OneUIActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Member injection of OneUIActivity: the entry point its component implements, and the setters
 * that component calls for each injected field.
 */
public interface OneUIActivityInjector {
  void inject(OneUIActivity activity);

  static void setAdsManager(OneUIActivity instance, RequestManager adsManager) {
    instance.adsManager = adsManager;
  }

  static void setAppSettings(OneUIActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  static void setBannerAdManager(OneUIActivity instance, BannerAdManager bannerAdManager) {
    instance.bannerAdManager = bannerAdManager;
  }

  static void setFirebaseAnalytics(OneUIActivity instance, FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
