package com.elrero.oneui.presentation.feature.contacts;

import dagger.internal.Preconditions;

/**
 * Not cached: each call passes the name through Preconditions.d again.
 */
public final class PickContactsViewModelClassNameProvider {
    public static String get(){
        return Preconditions.checkNotNullFromProvides(PickContactsViewModelClassName.getClassName());
    }
}
