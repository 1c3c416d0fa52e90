/*
 * Callback bound to a SubscriptionViewModel. Kinds 0 and 1 take a Throwable and clear the
 * cancellation or enable-renewal progress, and any other kind takes a String and submits it as the
 * cancel reason. Passing the wrong argument type for a kind fails the cast in invoke.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription;

import kotlin.jvm.functions.Function1;

// Shared one-argument callback on the view model; kind selects which body runs.
public final class ViewModelErrorHandler implements Function1 {
    public final int kind;
    public final SubscriptionViewModel viewModel;

    public ViewModelErrorHandler(SubscriptionViewModel subscriptionViewModel, int kind) {
        this.kind = kind;
        this.viewModel = subscriptionViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return SubscriptionViewModel.clearCancellationProgress(this.viewModel, (Throwable) argument);
            case 1:
                return SubscriptionViewModel.clearEnableRenewalProgress(this.viewModel, (Throwable) argument);
            default:
                return SubscriptionViewModel.submitCancelReason(this.viewModel, (String) argument);
        }
    }
}
