/*
 * Maps a case number to one of nine no-argument static calls spread over three singleton holders
 * and exposes that call as a Kotlin Function0.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the screen's composable-singleton lambdas, chosen by caseIndex
public final class SingletonSupplier implements Function0 {

    public final int caseIndex;

    public SingletonSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 3 call the first holder, 4 to 7 the second, and every other value (negatives
        // and anything from 8 up) calls the third holder's noOpAction. The first two holders list
        // the same four method names in different case orders, so renumbering a case changes which
        // method runs.
        switch (caseIndex) {
            case 0:
                return ComposableSingletons$PaywallQuickOfferScreenKt$1.noOpHandler();
            case 1:
                return ComposableSingletons$PaywallQuickOfferScreenKt$1.noOpTrigger();
            case 2:
                return ComposableSingletons$PaywallQuickOfferScreenKt$1.noOpAction();
            case 3:
                return ComposableSingletons$PaywallQuickOfferScreenKt$1.noOpCallback();
            case 4:
                return ComposableSingletons$PaywallQuickOfferScreenKt$2.noOpCallback();
            case 5:
                return ComposableSingletons$PaywallQuickOfferScreenKt$2.noOpAction();
            case 6:
                return ComposableSingletons$PaywallQuickOfferScreenKt$2.noOpHandler();
            case 7:
                return ComposableSingletons$PaywallQuickOfferScreenKt$2.noOpTrigger();
            default:
                return ComposableSingletons$PaywallQuickOfferScreenKt$3.noOpAction();
        }
    }
}
