/*
 * Returns the fully qualified view model class name that LoginViewModelKey provides.
 */
package com.elrero.oneui.presentation.feature.intro.login;

public final class LoginViewModelName {
    public static String getViewModelClassName() {
        return "com.elrero.oneui.presentation.feature.intro.login.LoginViewModel";
    }
}
