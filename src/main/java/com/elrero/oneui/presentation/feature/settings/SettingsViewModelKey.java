package com.elrero.oneui.presentation.feature.settings;

import provider.ValueProvider;

import keys.KeyFormatter;

public final class SettingsViewModelKey implements ValueProvider<String> {
    /**
     * The key is the formatted class-name literal, so a renamed view model changes it.
     */
    public static String getKey() {
        return KeyFormatter.format(SettingsViewModelName.getClassName());
    }
}
