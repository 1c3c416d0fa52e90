/*
 * Defers one of three TimePackFirstScreenKt click handlers, each given the stored callback, until
 * invoke(). Variant 0 runs onCloseClick, 1 runs onPrivacyClick, and any other value runs
 * onTermsClick.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredScreenCall
implements Function0 {
    public final int variant;
    public final Function1 callback;

    public DeferredScreenCall(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                return TimePackFirstScreenKt.onTermsClick(this.callback);
            }
            case 1: {
                return TimePackFirstScreenKt.onPrivacyClick(this.callback);
            }
            // Case 0 has no body, so it leaves the switch and reaches the onCloseClick return
            // below. Java matches the labels, not their order, so listing default first does not
            // change this.
            case 0: 
        }
        return TimePackFirstScreenKt.onCloseClick(this.callback);
    }
}
