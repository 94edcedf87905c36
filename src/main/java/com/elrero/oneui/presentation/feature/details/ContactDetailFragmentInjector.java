package com.elrero.oneui.presentation.feature.details;

/**
 * Contract used by Hilt to inject {@link ContactDetailFragment}.
 */
public interface ContactDetailFragmentInjector {

    /**
     * Injects the given {@link ContactDetailFragment} with required dependencies.
     *
     * @param fragment Fragment instance to be injected.
     */
    void injectFragment(ContactDetailFragment fragment);
}
