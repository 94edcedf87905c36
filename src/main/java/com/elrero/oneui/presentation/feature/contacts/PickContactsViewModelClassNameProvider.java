package com.elrero.oneui.presentation.feature.contacts;

import vb.b_2;

/**
 * Not cached: each call passes the name through b_2.d again.
 */
public final class PickContactsViewModelClassNameProvider implements hc.a_2{
    public static String get(){
        return b_2.d(PickContactsViewModelClassName.getClassName());
    }
}
