package com.elrero.oneui.presentation.feature.settings;

import provider.ValueProvider;

import keys.KeyFormatter;

public final class SecretCallContactViewModelKey implements ValueProvider<String> {
    public static String getKey() {
        // The key is the formatted class-name literal, so the two change together.
        return KeyFormatter.format(SecretCallContactViewModelName.getClassName());
    }
}
