/*
 * Wraps one of two no-argument calls as a Kotlin Function0 selected by kind, casting receiver to
 * the type that call needs.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

public final class PaywallSwitchFunction implements Function0 {
    public final int kind;
    public final Object receiver;

    public PaywallSwitchFunction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PaywallTypeManager$navigateToPaywall$1.tryPopBackStack((NavController) this.receiver);
            default:
                // Any kind other than 0 lands here, so receiver must then be a BasePaywallSource,
                // or the cast throws ClassCastException.
                return BasePaywallSource.buildDefaultPaywallsByFlow((BasePaywallSource) this.receiver);
        }
    }
}
