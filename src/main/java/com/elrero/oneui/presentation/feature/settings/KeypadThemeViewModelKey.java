package com.elrero.oneui.presentation.feature.settings;

import provider.ValueProvider;

import keys.KeyFormatter;

public final class KeypadThemeViewModelKey implements ValueProvider<String> {
    /**
     * The key is the formatted class-name literal, so the two change together.
     */
    public static String getKey() {
        return KeyFormatter.format(KeypadThemeViewModelName.getClassName());
    }
}
