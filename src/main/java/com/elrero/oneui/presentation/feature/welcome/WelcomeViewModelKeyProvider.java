package com.elrero.oneui.presentation.feature.welcome;

/** The key the Hilt ViewModel factory knows {@link WelcomeViewModel} by. */
public final class WelcomeViewModelKeyProvider {
    public static String viewModelKey() {
        return "com.elrero.oneui.presentation.feature.welcome.WelcomeViewModel";
    }
}
