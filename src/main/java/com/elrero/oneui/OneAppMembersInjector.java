/*
 * Static setters that the application component calls to fill OneApp's fields with its shared
 * objects. Most of them write the given instance straight into a field, so those fields must stay
 * reachable from this package. The lifecycle observer is the exception: it is handed to the
 * process lifecycle instead of being kept.
 */
package com.elrero.oneui;

import analytics.FirebaseConfigManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.ads.NativeAdLoader;
import app.ads.OpenAdManager;
import app.settings.AppSettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import lifecycle.AppLifecycleObserver;

/** Field setters for {@link OneApp}, called by the application component before onCreate's body. */
public final class OneAppMembersInjector {
    public static void injectAnalytics(OneApp instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectRemoteConfig(OneApp instance, FirebaseRemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    /** The one AppSettings, under both names OneApp reads it by. */
    public static void injectAppSettings(OneApp instance, AppSettings appSettings) {
        // Both fields receive the same instance, so a change made through either name is seen
        // through the other.
        instance.dataStoreManager = appSettings;
        instance.appSettings = appSettings;
    }

    public static void injectFirebaseConfigManager(OneApp instance, FirebaseConfigManager configManager) {
        instance.firebaseConfigManager = configManager;
    }

    public static void injectOpenAdManager(OneApp instance, OpenAdManager openAdManager) {
        instance.openAdManager = openAdManager;
    }

    public static void injectNativeAdLoader(OneApp instance, NativeAdLoader nativeAdLoader) {
        // The loader goes into the field named nativeAdManager, even though its type is
        // NativeAdLoader.
        instance.nativeAdManager = nativeAdLoader;
    }

    public static void injectAppLifecycleObserver(OneApp instance, AppLifecycleObserver observer) {
        // The observer is not kept in any field. The process lifecycle holds it and calls it as
        // the whole app moves between foreground and background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
    }
}
