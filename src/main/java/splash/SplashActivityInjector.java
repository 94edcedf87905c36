package splash;

import app.settings.AppSettings;
import com.elrero.oneui.presentation.feature.splash.SplashActivity;

/** Field setter for {@link SplashActivity}, called by the activity component. */
public final class SplashActivityInjector {
    public static void setAppSettings(SplashActivity instance, AppSettings appSettings) {
        instance.dataStoreManager = appSettings;
    }
}
