/*
 * Holds the fully qualified view model class name used as the key.
 */
package com.elrero.oneui.presentation.feature.settings;

public final class SettingsViewModelName {
    public static String getClassName() {
        return "com.elrero.oneui.presentation.feature.settings.SettingsViewModel";
    }
}
