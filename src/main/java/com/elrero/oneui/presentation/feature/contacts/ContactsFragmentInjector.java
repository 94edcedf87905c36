/*
 * BaseContactsFragment casts its component to this to inject ContactsFragment.
 */
package com.elrero.oneui.presentation.feature.contacts;

public interface ContactsFragmentInjector {
  void inject(ContactsFragment contactsFragment);
}
