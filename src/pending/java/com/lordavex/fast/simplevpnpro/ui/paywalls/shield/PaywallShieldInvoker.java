/*
 * Wraps four different no-argument actions behind Kotlin's Function0, so that a
 * PaywallShieldFragment or a plain Function0 can be passed where a callback is expected. The kind
 * decides both which action runs and how target is cast.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.shield;

import kotlin.jvm.functions.Function0;

public final class PaywallShieldInvoker implements Function0 {
    // Selects which target this function forwards to.
    public final int kind;
    public final Object target;

    public PaywallShieldInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 0 to 2 cast target to PaywallShieldFragment, and any other kind treats it as a
        // Function0. A kind paired with the wrong target type throws ClassCastException on invoke.
        switch (i) {
            case 0:
                return PaywallShieldFragment$onCreateView$2$1$1.showTerms5((PaywallShieldFragment) obj);
            case 1:
                return PaywallShieldFragment$onCreateView$2$1$1.navigateToPostPaywallOrClose2((PaywallShieldFragment) obj);
            case 2:
                return PaywallShieldFragment.provideViewModelFactory((PaywallShieldFragment) obj);
            default:
                return ShieldScreenKt.invokeClickAction((Function0) obj);
        }
    }
}
