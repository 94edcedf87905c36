package com.elrero.oneui.presentation.feature.fakecall;

/**
 * Contract used by Hilt to inject {@link FakeCallingActivity}.
 */
public interface FakeCallingActivityInjector {

    /**
     * Injects the given {@link FakeCallingActivity} with required dependencies.
     *
     * @param activity Activity instance to be injected.
     */
    void injectActivity(FakeCallingActivity activity);
}
