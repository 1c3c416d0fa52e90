/*
 * Wraps one fragment and a case number as a one-argument Kotlin function that forwards a
 * SubscriptionOffer to either makePurchase or onOfferSelected.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer;

import androidx.fragment.app.Fragment;

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer;

import kotlin.jvm.functions.Function1;

// Passes an offer to the fragment or dialog callback chosen by caseIndex
public final class FragmentOfferMapper implements Function1 {

    public final int caseIndex;
    public final Fragment fragment;

    public FragmentOfferMapper(Fragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Case 0 needs a PaywallQuickOfferFragment; any other value, negatives included, needs a
        // PaywallQuickOfferAllPlansDialog. A mismatched fragment throws ClassCastException at
        // invoke, not at construction.
        switch (caseIndex) {
            case 0:
                return PaywallQuickOfferFragment$onCreateView$2$1$1.makePurchase((PaywallQuickOfferFragment) fragment, (SubscriptionOffer) o);
            default:
                return PaywallQuickOfferAllPlansDialog.onOfferSelected((PaywallQuickOfferAllPlansDialog) fragment, (SubscriptionOffer) o);
        }
    }
}
