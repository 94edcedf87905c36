/*
 * The base fragment casts its component to this and calls it once.
 */
package com.elrero.oneui.presentation.feature.settings;

public interface CallBackgroundFragmentInjector {
    void injectCallBackground(CallBackgroundFragment callBackgroundFragment);
}
