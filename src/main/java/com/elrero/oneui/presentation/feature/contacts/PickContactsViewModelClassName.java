/*
 * Returns PickContactsViewModel's fully qualified class name as a fixed string.
 */
package com.elrero.oneui.presentation.feature.contacts;

public final class PickContactsViewModelClassName{
    public static String getClassName(){
        return "com.elrero.oneui.presentation.feature.contacts.PickContactsViewModel";
    }
}
