/*
 * Routes one input to one of two handlers, depending on variant. Variant 0 treats the target as a
 * PaywallTimePackFirstFragment and the input as a UserAction. Every other variant treats the
 * target as a Function1 and passes it, with the input cast to OfferData.Fixed, to
 * onFixedOfferItemSelect.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst;

import kotlin.jvm.functions.Function1;

public final class UserActionHandler
implements Function1 {
    public final int variant;
    public final Object target;

    public UserActionHandler(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.variant) {
            default: {
                return TimePackFirstScreenKt.onFixedOfferItemSelect((Function1)this.target, (OfferData.Fixed)input);
            }
            // Case 0 leaves the switch and reaches the fragment intent handler below. An input of
            // the wrong type fails at the cast with ClassCastException.
            case 0: 
        }
        return PaywallTimePackFirstFragment$onCreateView$2$1$1.onUserAction$lambda$3$handleIntent((PaywallTimePackFirstFragment)this.target, (UserAction)input);
    }
}
