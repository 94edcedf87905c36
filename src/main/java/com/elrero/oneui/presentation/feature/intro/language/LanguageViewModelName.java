/*
 * Returns the fully qualified view model class name that LanguageViewModelKey provides.
 */
package com.elrero.oneui.presentation.feature.intro.language;

public final class LanguageViewModelName {
    public static String getViewModelClassName() {
        return "com.elrero.oneui.presentation.feature.intro.language.LanguageViewModel";
    }
}
