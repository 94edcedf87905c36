package com.elrero.oneui.presentation.feature.intro.language;

import provider.ValueProvider;

import keys.KeyFormatter;

public final class LanguageViewModelKey implements ValueProvider {
    public static String getViewModelKey() {
        // Built from the class name string, so it follows any change to that string.
        return KeyFormatter.format(LanguageViewModelName.getViewModelClassName());
    }
}
