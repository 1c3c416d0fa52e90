/*
 * Wraps three PaywallViewModel static functions as one Function1, picking by the type set at
 * construction. Type 0 passes a List to sortTrialFirstOffers, 1 passes a List to
 * limitSubscriptionOffers, and any other value passes a Throwable to clearPurchaseInProcess.
 */
package com.lordavex.fast.simplevpnpro.core;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PaywallResultHandler implements Function1 {
    public final int type;
    public final PaywallViewModel viewModel;

    public PaywallResultHandler(PaywallViewModel paywallViewModel, int i) {
        this.type = i;
        this.viewModel = paywallViewModel;
    }

    /**
     * The argument is cast to match the branch, so a value of the wrong type throws
     * ClassCastException.
     */
    public final Object invoke(Object obj) {
        int i = this.type;
        PaywallViewModel paywallViewModel = this.viewModel;
        switch (i) {
            case 0:
                return PaywallViewModel.sortTrialFirstOffers(paywallViewModel, (List) obj);
            case 1:
                return PaywallViewModel.limitSubscriptionOffers(paywallViewModel, (List) obj);
            default:
                return PaywallViewModel.clearPurchaseInProcess(paywallViewModel, (Throwable) obj);
        }
    }
}
