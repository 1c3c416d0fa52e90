/*
 * Forwards a view click to one of three PaywallBroFragment handlers, picked by an index fixed at
 * construction.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.bro;

import android.view.View;

public final class PaywallBroClickListener implements View.OnClickListener {
    // Selects which fragment handler this shared listener forwards to
    public final int handlerIndex;
    public final PaywallBroFragment fragment;

    public PaywallBroClickListener(PaywallBroFragment fragment, int handlerIndex) {
        this.handlerIndex = handlerIndex;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // Index 0 means purchase and 1 means trial switch; any other value, such as 2 or -1, means
        // close.
        if (this.handlerIndex == 0) {
            this.fragment.onMakePurchaseClicked(view);
        } else if (this.handlerIndex != 1) {
            this.fragment.onCloseClicked(view);
        } else {
            this.fragment.onTrialSwitchClicked(view);
        }
    }
}
