/*
 * Routes a view click to the fragment's close handler for tag 0, or to its purchase handler for
 * every other tag, passing along the fragment and the clicked view.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.onetime;

import android.view.View;

public final class PaywallOneTimeClickHandler implements View.OnClickListener {

    public final int tag;
    public final PaywallOneTimeFragment f;

    public PaywallOneTimeClickHandler(PaywallOneTimeFragment f, int tag) {
        this.tag = tag; this.f = f;
    }

    @Override
    public void onClick(View view) {
        switch (tag) {
            case 0: PaywallOneTimeFragment.onCloseClick(f, view); break;
            default: PaywallOneTimeFragment.onPurchaseClick(f, view); break;
        }
    }
}
