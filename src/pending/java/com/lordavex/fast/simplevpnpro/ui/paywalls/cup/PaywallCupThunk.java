/*
 * Defers one of four calls on a captured target object until invoke, with the id picking the call
 * and deciding the type the target must have.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.cup;

import kotlin.jvm.functions.Function0;

public final class PaywallCupThunk implements Function0 {
    // Selects which target this shared lambda class calls
    public final int classId;
    public final Object target;

    public PaywallCupThunk(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 2 cast the target to PaywallCupFragment; any other id treats it as a Function0
        // passed to invokeClickCallback, so a mismatched pair throws ClassCastException.
        switch (this.classId) {
            case 0:
                return PaywallCupFragment$onCreateView$2$1$1.showTerms2((PaywallCupFragment) this.target);
            case 1:
                return PaywallCupFragment$onCreateView$2$1$1.navigateAfterPaywall((PaywallCupFragment) this.target);
            case 2:
                return PaywallCupFragment.getViewModelProviderFactory((PaywallCupFragment) this.target);
            default:
                return CupScreenKt.invokeClickCallback((Function0) this.target);
        }
    }
}
