/*
 * Wraps one of two no-argument actions so they can be stored and run later. Kind 0 runs the
 * renewal-enabling confirm step on the target as a SubscriptionViewModel, and any other kind calls
 * onSubscriptionAction on the target as a SubscriptionFragment.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription;

import kotlin.jvm.functions.Function0;

// Shared no-argument callback; kind selects which body runs.
public final class DeferredUiAction implements Function0 {
    public final int kind;
    /**
     * target is typed as Object, so its real type must match kind or the cast in invoke throws
     * ClassCastException.
     */
    public final Object target;

    public DeferredUiAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SubscriptionViewModel$displayRenewalDialog$1.enableRenewalOnConfirm((SubscriptionViewModel) this.target);
            default:
                return SubscriptionFragment.onSubscriptionAction((SubscriptionFragment) this.target);
        }
    }
}
