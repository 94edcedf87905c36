/*
 * Declares the one injection method that fills a LoginFragment's fields.
 */
package com.elrero.oneui.presentation.feature.intro.login;

public interface LoginFragmentComponent {
    void injectLoginFragment(LoginFragment loginFragment);
}
