/*
 * Wraps a GetPremiumV3Fragment as a no-argument function that runs one of two static fragment
 * callbacks and returns its result.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v3;

import kotlin.jvm.functions.Function0;

public final class GetPremiumV3Invoker implements Function0 {
    public final int kind;

    public final GetPremiumV3Fragment fragment;

    public GetPremiumV3Invoker(GetPremiumV3Fragment getPremiumV3Fragment, int kind) {
        this.kind = kind;
        this.fragment = getPremiumV3Fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects runPrimaryCallback, and every other kind selects runSecondaryCallback.
        switch (this.kind) {
            case 0:
                return GetPremiumV3Fragment.runPrimaryCallback(this.fragment);
            default:
                return GetPremiumV3Fragment.runSecondaryCallback(this.fragment);
        }
    }
}
