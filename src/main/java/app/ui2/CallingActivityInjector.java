/*
 * Static setters, each writing one dependency straight into a CallingActivity field, so those
 * fields must be public. Each call overwrites the earlier value, and the order of calls does not
 * matter.
 */
package app.ui2;

import analytics.FirebaseConfigManager;
import app.settings.AppSettings;
import com.bumptech.glide.RequestManager;
import com.elrero.oneui.presentation.feature.calling.CallingActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/** Field setters for {@link CallingActivity}, called by the activity component. */
public final class CallingActivityInjector {
    public static void setAnalytics(CallingActivity instance, FirebaseAnalytics analytics) {
        instance.firebaseAnalytics = analytics;
    }

    public static void setFirebaseConfigManager(CallingActivity instance, FirebaseConfigManager configManager) {
        instance.mFirebaseConfigManager = configManager;
    }

    /**
     * Writes the activity's field named dataStoreManager.
     */
    public static void setAppSettings(CallingActivity instance, AppSettings appSettings) {
        instance.dataStoreManager = appSettings;
    }

    /**
     * Writes the activity's Glide RequestManager field, requestManager.
     */
    public static void setAdsManager(CallingActivity instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }
}
