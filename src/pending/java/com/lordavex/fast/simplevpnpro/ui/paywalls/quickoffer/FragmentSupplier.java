/*
 * Packs a fragment and a case number into a no-argument Kotlin function that calls one of six
 * static callbacks and returns that callback's result.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

// Runs one of the fragment or dialog callbacks, chosen by caseIndex
public final class FragmentSupplier implements Function0 {

    public final int caseIndex;
    public final Fragment fragment;

    /**
     * Nothing is validated here; the fragment is only cast and used once invoke runs.
     */
    public FragmentSupplier(Fragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Cases 0 through 4 cast the fragment to PaywallQuickOfferFragment, and every other value,
        // negatives included, casts it to PaywallQuickOfferAllPlansDialog. The case number must
        // therefore agree with the stored fragment's type, or invoke throws ClassCastException.
        switch (caseIndex) {
            case 0:
                return PaywallQuickOfferFragment$onCreateView$2$1$1.showTerms4((PaywallQuickOfferFragment) fragment);
            case 1:
                return PaywallQuickOfferFragment$onCreateView$2$1$1.showPrivacy3((PaywallQuickOfferFragment) fragment);
            case 2:
                return PaywallQuickOfferFragment$onCreateView$2$1$1.openAllPlans((PaywallQuickOfferFragment) fragment);
            case 3:
                return PaywallQuickOfferFragment$onCreateView$2$1$1.navigatePostPaywall((PaywallQuickOfferFragment) fragment);
            case 4:
                return PaywallQuickOfferFragment.provideViewModelFactory((PaywallQuickOfferFragment) fragment);
            default:
                return PaywallQuickOfferAllPlansDialog.provideViewModelFactory((PaywallQuickOfferAllPlansDialog) fragment);
        }
    }
}
