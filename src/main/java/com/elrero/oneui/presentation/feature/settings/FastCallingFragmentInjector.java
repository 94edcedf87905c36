/*
 * The fragment component implements this to inject a FastCallingFragment in one call.
 */
package com.elrero.oneui.presentation.feature.settings;

public interface FastCallingFragmentInjector {
    void injectFastCalling(FastCallingFragment fastCallingFragment);
}
