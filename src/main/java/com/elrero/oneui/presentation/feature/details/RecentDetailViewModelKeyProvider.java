package com.elrero.oneui.presentation.feature.details;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provides the runtime key used to identify {@link RecentDetailViewModel}.
 */
public final class RecentDetailViewModelKeyProvider implements Provider {

    /**
     * Returns a key derived from the ViewModel class name.
     *
     * @return Key for {@link RecentDetailViewModel}.
     */
    public static String viewModelKey() {
        // The key is rebuilt from the class-name string on every call; nothing is cached here.
        return Preconditions.checkNotNullFromProvides(RecentDetailViewModelName.className());
    }

    @Override
    public Object get() {
        return viewModelKey();
    }
}
