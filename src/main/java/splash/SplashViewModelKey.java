package splash;

/** The key the Hilt ViewModel factory knows SplashViewModel by. */
public final class SplashViewModelKey {
    public static String getKey() {
        return "com.elrero.oneui.presentation.feature.splash.SplashViewModel";
    }
}
