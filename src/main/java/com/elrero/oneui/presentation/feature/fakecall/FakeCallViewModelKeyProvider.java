/*
 * Supplies the FakeCallViewModel class name as a key, both statically and through Provider.get.
 */
package com.elrero.oneui.presentation.feature.fakecall;

import dagger.internal.Preconditions;

public final class FakeCallViewModelKeyProvider implements javax.inject.Provider {

    public static String viewModelKey() {
        // Dagger's null check; the name here is a constant literal.
        return Preconditions.checkNotNullFromProvides(FakeCallViewModelName.className());
    }

    @Override
    public Object get() {
        return viewModelKey();
    }
}
