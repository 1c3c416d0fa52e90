/*
 * Packs five no-argument callbacks into one Function0, picking by kind which static method runs
 * and returning its result.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v4;

import kotlin.jvm.functions.Function0;

public final class PaywallV4Invoker implements Function0 {
    public final int kind;

    public final Object target;

    public PaywallV4Invoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 cast target to PaywallV4Fragment, and any other kind casts it to Function0.
        // The constructor's target must therefore match the kind, or invoke throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return PaywallV4Fragment$onCreateView$2$1$1.runPrimaryCallback((PaywallV4Fragment) this.target);
            case 1:
                return PaywallV4Fragment$onCreateView$2$1$1.runSecondaryCallback((PaywallV4Fragment) this.target);
            case 2:
                return PaywallV4Fragment$onCreateView$2$1$1.runTertiaryCallback((PaywallV4Fragment) this.target);
            case 3:
                return PaywallV4Fragment.runFragmentCallback((PaywallV4Fragment) this.target);
            default:
                return V4ScreenKt.invokeCallback((Function0) this.target);
        }
    }
}
