/*
 * Routes a click to one of three static PaywallAstroFragment methods chosen by kind, passing the
 * fragment and the clicked view.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.astro;

import android.view.View;

public final class PaywallAstroClickListener implements View.OnClickListener {
    public final int kind;
    public final PaywallAstroFragment fragment;

    public PaywallAstroClickListener(PaywallAstroFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PaywallAstroFragment.navigateBack(this.fragment, view);
                return;
            case 1:
                PaywallAstroFragment.startPurchase(this.fragment, view);
                return;
            // Any kind other than 0 or 1, including negative values, calls toggleTrialSwitch.
            default:
                PaywallAstroFragment.toggleTrialSwitch(this.fragment, view);
                return;
        }
    }
}
