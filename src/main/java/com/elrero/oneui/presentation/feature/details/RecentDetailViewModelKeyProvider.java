package com.elrero.oneui.presentation.feature.details;

import hc.a_2;

import vb.b_2;

/**
 * Provides the runtime key used to identify {@link RecentDetailViewModel}.
 */
public final class RecentDetailViewModelKeyProvider implements a_2 {

    /**
     * Returns a key derived from the ViewModel class name.
     *
     * @return Key for {@link RecentDetailViewModel}.
     */
    public static String viewModelKey() {
        // The key is rebuilt from the class-name string on every call; nothing is cached here.
        return b_2.d(RecentDetailViewModelName.className());
    }
}
