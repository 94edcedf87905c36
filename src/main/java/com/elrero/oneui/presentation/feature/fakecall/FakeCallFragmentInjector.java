package com.elrero.oneui.presentation.feature.fakecall;

/**
 * Contract used by Hilt to inject {@link FakeCallFragment}.
 */
public interface FakeCallFragmentInjector {

    /**
     * Injects the given {@link FakeCallFragment} with required dependencies.
     *
     * @param fragment Fragment instance to be injected.
     */
    void injectFragment(FakeCallFragment fragment);
}
