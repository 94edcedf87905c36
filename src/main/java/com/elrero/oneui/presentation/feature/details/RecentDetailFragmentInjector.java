package com.elrero.oneui.presentation.feature.details;

/**
 * Contract used by Hilt to inject {@link RecentDetailFragment}.
 */
public interface RecentDetailFragmentInjector {

    /**
     * Injects the given {@link RecentDetailFragment} with required dependencies.
     *
     * @param fragment Fragment instance to be injected.
     */
    void injectFragment(RecentDetailFragment fragment);
}
