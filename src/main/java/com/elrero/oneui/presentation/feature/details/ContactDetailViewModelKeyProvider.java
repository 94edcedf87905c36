package com.elrero.oneui.presentation.feature.details;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provides the runtime key used to identify {@link ContactDetailViewModel}.
 */
public final class ContactDetailViewModelKeyProvider implements Provider {

    /**
     * Returns a key derived from the ViewModel class name.
     *
     * @return Key for {@link ContactDetailViewModel}.
     */
    public static String viewModelKey() {
        // The key is derived anew from the class-name string on every call, not cached.
        return Preconditions.checkNotNullFromProvides(ContactDetailViewModelName.className());
    }

    @Override
    public Object get() {
        return viewModelKey();
    }
}
