package com.elrero.oneui.presentation.feature.settings;

import provider.ValueProvider;

import keys.KeyFormatter;

public final class SelectRecentViewModelKey implements ValueProvider<String> {
    /**
     * The key comes from SelectRecentViewModelName.getName(), so the two change together.
     */
    public static String getKey() {
        return KeyFormatter.format(SelectRecentViewModelName.getName());
    }
}
