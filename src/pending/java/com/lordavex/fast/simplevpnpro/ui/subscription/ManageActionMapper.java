/*
 * Stateless one-argument mapper whose kind picks the body. Kind 0 turns a
 * DevicePremiumStateResponse into button presence, and kind 1 and every other value send a
 * UserAction to one of two preview action handlers. Since nothing but kind is captured, one
 * instance per kind can be reused anywhere.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription;

import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.DevicePremiumStateResponse;

import kotlin.jvm.functions.Function1;

// Shared stateless one-argument callback; kind selects which body runs.
public final class ManageActionMapper implements Function1 {
    public final int kind;

    public ManageActionMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return SubscriptionViewModel$buttonPresence$2.toButtonPresence((DevicePremiumStateResponse) argument);
            case 1:
                return SubscriptionsManageScreenKt.onPreviewM200RuAction((UserAction) argument);
            default:
                return SubscriptionsManageScreenKt.onPreviewRuAction((UserAction) argument);
        }
    }
}
