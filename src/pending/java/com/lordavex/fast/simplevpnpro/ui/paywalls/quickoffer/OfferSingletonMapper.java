/*
 * Turns a case number into a one-argument Kotlin function that hands a SubscriptionOffer to
 * ignoreOffer on one of three singleton holders.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer;

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer;

import kotlin.jvm.functions.Function1;

// Passes an offer to one of the screen's composable-singleton lambdas, chosen by caseIndex
public final class OfferSingletonMapper implements Function1 {

    public final int caseIndex;

    public OfferSingletonMapper(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object o) {
        // The cast runs before the switch, so a non-offer argument fails for every case, while
        // null passes through. All values other than 0 and 1 go to the third holder.
        SubscriptionOffer offer = (SubscriptionOffer) o;
        switch (caseIndex) {
            case 0:
                return ComposableSingletons$PaywallQuickOfferScreenKt$1.ignoreOffer(offer);
            case 1:
                return ComposableSingletons$PaywallQuickOfferScreenKt$2.ignoreOffer(offer);
            default:
                return ComposableSingletons$PaywallQuickOfferScreenKt$3.ignoreOffer(offer);
        }
    }
}
