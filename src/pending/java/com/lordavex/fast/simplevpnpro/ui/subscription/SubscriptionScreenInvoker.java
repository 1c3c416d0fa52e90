/*
 * One-argument callback with two bodies chosen by kind. Kind 0 forwards a UserAction from the
 * screen to the fragment's handler, and any other kind fills a LazyListScope with time-package
 * items from the captured list. Both the argument's expected type and the target's depend on kind,
 * so a mismatch fails a cast.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared one-argument callback; kind selects which body runs.
public final class SubscriptionScreenInvoker implements Function1 {
    public final int kind;
    public final Object target;

    public SubscriptionScreenInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return SubscriptionFragment$onCreateView$1$1$1.handleUserAction((SubscriptionFragment) this.target, (UserAction) argument);
            default:
                return SubscriptionsManageScreenKt.timePackagesContent((List) this.target, (LazyListScope) argument);
        }
    }
}
