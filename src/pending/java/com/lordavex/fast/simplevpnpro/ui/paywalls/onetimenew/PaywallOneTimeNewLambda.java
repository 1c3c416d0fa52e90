/*
 * Runs one of four no-argument actions on the captured target, chosen by tag. Tags 0 to 2 call
 * fragment helpers.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew;

import kotlin.jvm.functions.Function0;

public final class PaywallOneTimeNewLambda implements Function0 {

    public final int tag;
    public final Object target;

    public PaywallOneTimeNewLambda(Object target, int tag) {
        this.tag = tag; this.target = target;
    }

    @Override
    public Object invoke() {
        switch (tag) {
            case 0: return PaywallOneTimeNewFragment$onCreateView$2$1$1.invokeShowTerms((PaywallOneTimeNewFragment) target);
            case 1: return PaywallOneTimeNewFragment$onCreateView$2$1$1.invokeCloseOrReject((PaywallOneTimeNewFragment) target);
            case 2: return PaywallOneTimeNewFragment.viewModelFactoryOf((PaywallOneTimeNewFragment) target);
            // Any tag outside 0 to 2 ends here, and target must then be a Function0 rather than
            // the fragment.
            default: return OneTimeNewScreenKt.invokeClickCallback((Function0 ) target);
        }
    }
}
