/*
 * Returns ContactsViewModel's fully qualified class name as a fixed string literal.
 */
package com.elrero.oneui.presentation.feature.contacts;

public final class ContactsViewModelClassName{
    public static String getClassName(){
        return "com.elrero.oneui.presentation.feature.contacts.ContactsViewModel";
    }
}
