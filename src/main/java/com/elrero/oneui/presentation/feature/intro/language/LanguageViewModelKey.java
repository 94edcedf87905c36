/*
 * Supplies the language view model's class name as a string key, and checkNotNullFromProvides
 * rejects a null value.
 */
package com.elrero.oneui.presentation.feature.intro.language;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class LanguageViewModelKey implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(LanguageViewModelName.getViewModelClassName());
    }

    /**
     * Returns the same constant string each call and holds no state.
     */
    @Override
    public Object get() {
        return getViewModelKey();
    }
}
