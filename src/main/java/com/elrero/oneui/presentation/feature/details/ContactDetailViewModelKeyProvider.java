package com.elrero.oneui.presentation.feature.details;

import hc.a_2;

import vb.b_2;

/**
 * Provides the runtime key used to identify {@link ContactDetailViewModel}.
 */
public final class ContactDetailViewModelKeyProvider implements a_2 {

    /**
     * Returns a key derived from the ViewModel class name.
     *
     * @return Key for {@link ContactDetailViewModel}.
     */
    public static String viewModelKey() {
        // The key is derived anew from the class-name string on every call, not cached.
        return b_2.d(ContactDetailViewModelName.className());
    }
}
