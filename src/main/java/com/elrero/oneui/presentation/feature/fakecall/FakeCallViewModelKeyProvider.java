package com.elrero.oneui.presentation.feature.fakecall;

import vb.b_2;

/**
 * Supplies the key for FakeCallViewModel, rebuilt from its class name on every call.
 */
public final class FakeCallViewModelKeyProvider implements hc.a_2 {

    public static String viewModelKey() {
        return b_2.d(FakeCallViewModelName.className());
    }
}
