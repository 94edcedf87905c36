package com.elrero.oneui.presentation.feature.contacts;

import dagger.internal.Preconditions;

/**
 * Not cached: each call passes the name through Preconditions.d again.
 */
public final class ContactsViewModelClassNameProvider {
    public static String get(){
        return Preconditions.checkNotNullFromProvides(ContactsViewModelClassName.getClassName());
    }
}
