/*
 * Wraps a single target object so that invoke() runs one of three calls, casting the target to
 * suit each. Variant 0 checks the remove-hour bounds and variant 1 the add-hour bounds, both on an
 * OfferData.Flexible. Any other variant treats the target as a PaywallTimePackFirstFragment and
 * calls its onCreateView lambda.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst;

import kotlin.jvm.functions.Function0;

public final class OfferValueThunk
implements Function0 {
    public final int variant;
    public final Object target;

    public OfferValueThunk(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                return PaywallTimePackFirstFragment.onCreateView$lambda$4$lambda$0((PaywallTimePackFirstFragment)this.target);
            }
            case 0: {
                return TimePackFirstScreenKt.checkRemoveHourBounds((OfferData.Flexible)this.target);
            }
            // An empty case 1 leaves the switch and reaches the add-hour bounds check below. Only
            // variant 0 uses the remove-hour check.
            case 1: 
        }
        return TimePackFirstScreenKt.checkAddHourBounds((OfferData.Flexible)this.target);
    }
}
