/*
 * Routes a click to one of three PaywallRocketFragment handlers, chosen by an integer fixed at
 * construction, so one listener class serves the close, purchase and trial-switch views.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.rocket;

import android.view.View;

public final class PaywallRocketClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to.
    public final int kind;
    public final PaywallRocketFragment fragment;

    public PaywallRocketClickListener(PaywallRocketFragment paywallRocketFragment, int i) {
        this.kind = i;
        this.fragment = paywallRocketFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 calls onCloseClicked and kind 1 calls onMakePurchaseClicked. Every other value,
        // including a negative number, falls through to onTrialSwitchClicked, so an unexpected
        // kind is never rejected.
        switch (this.kind) {
            case 0:
                PaywallRocketFragment.onCloseClicked(this.fragment, view);
                return;
            case 1:
                PaywallRocketFragment.onMakePurchaseClicked(this.fragment, view);
                return;
            default:
                PaywallRocketFragment.onTrialSwitchClicked(this.fragment, view);
                return;
        }
    }
}
