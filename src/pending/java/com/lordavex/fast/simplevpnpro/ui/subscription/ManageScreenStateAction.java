/*
 * Wraps a one-argument action handler as a no-argument click callback. invoke passes that same
 * handler to one of four click functions chosen by kind: 0 buys hours, 1 cancels renewal, 2
 * restores renewal, and any other value opens invoices.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared click callback wrapping an action handler; kind selects which body runs.
public final class ManageScreenStateAction implements Function0 {
    public final int kind;
    public final Function1 action;

    public ManageScreenStateAction(Function1 function1, int kind) {
        this.kind = kind;
        this.action = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SubscriptionsManageScreenKt.onBuyHoursClick(this.action);
            case 1:
                return SubscriptionsManageScreenKt.onCancelRenewalClick(this.action);
            case 2:
                return SubscriptionsManageScreenKt.onRestoreRenewalClick(this.action);
            // Every kind outside 0 to 2, negative values included, ends up here.
            default:
                return SubscriptionsManageScreenKt.onInvoicesClick(this.action);
        }
    }
}
